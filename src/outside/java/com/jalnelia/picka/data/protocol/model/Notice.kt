/*
 * Holds a notice's maintenance flag, title and message, all required.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notice(
    val maintenance: Boolean,
    val title: String,
    val message: String,
)
