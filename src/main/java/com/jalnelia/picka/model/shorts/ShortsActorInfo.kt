/*
 * Serializable Moshi model of one shorts actor, where only the profile image URL may be null.
 */
package com.jalnelia.picka.model.shorts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ShortsActorInfo(
    val who: String,
    val name: String,
    @Json(name = "profile_image_url") val profileImageUrl: String?
) : Serializable {
    companion object {
        /**
         * Pins the Java serialization version so it is not computed from the class shape.
         */
        private const val serialVersionUID = 4206653892153606081L
    }
}
