/*
 * Moshi-serialized record where only id and title are required; isEmpty defaults to true and every
 * other field defaults to null.
 */
package com.jalnelia.picka.model.tortetro

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorteTro(
    val id: Int,
    val title: String,
    val isEmpty: Boolean? = true,
    val scenarioId: Int? = null,
    val scenarioTitle: String? = null,
    val image: String? = null,
    val roleName: String? = null,
)
