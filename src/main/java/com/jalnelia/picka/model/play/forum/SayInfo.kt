/*
 * Optional text and image reference for what a forum message says.
 */
package com.jalnelia.picka.model.play.forum

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SayInfo(
    @Json(name = "text") val text: String?,
    @Json(name = "image") val imageUrl: String?,
)
