/*
 * A serializable chat message with an index, a sender, text and a content type that defaults to
 * TEXT. fromValue maps a string to a ContentType and treats null and unknown strings as TEXT.
 */
package com.jalnelia.picka.model.shorts

import app.shorts.model.ContentType
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ShortsMessage(
    val index: Int,
    val who: String,
    val message: String,
    val type: ContentType? = ContentType.TEXT,
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 6064332551849348852L

        fun fromValue(value: String?) = when (value) {
            ContentType.TEXT.value -> ContentType.TEXT
            ContentType.EMOJI.value -> ContentType.EMOJI
            else -> ContentType.TEXT
        }
    }
}
