/*
 * Holds one chat message as a role and its text content.
 */
package com.jalnelia.picka.model.tarot

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TarotMessageHistory(
    val role: String,
    val content: String
)
