/*
 * Holds one choice exchanged as JSON through OptionJsonAdapter; only selected is mutable, and it
 * becomes false when the JSON leaves it out.
 */
package com.jalnelia.picka.model.play.message.select

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "id") val id: Int,
    @Json(name = "value") val value: String,
    @Json(name = "image") val image: String?,
    @Json(name = "gold") val gold: Int,
    @Json(name = "is_free") val isFree: Boolean,
    @Json(name = "selected") var selected: Boolean = false,
)
