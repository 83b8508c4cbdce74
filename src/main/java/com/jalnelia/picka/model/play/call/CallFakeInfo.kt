/*
 * Carries a required voicetalk_type string and an optional voicetalk_time string, mapped from JSON
 * by Moshi.
 */
package com.jalnelia.picka.model.play.call

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallFakeInfo(
    @Json(name = "voicetalk_type")
    val type: String,

    @Json(name = "voicetalk_time")
    val time: String?
)
