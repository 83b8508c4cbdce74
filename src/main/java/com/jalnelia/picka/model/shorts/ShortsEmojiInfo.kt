/*
 * Holds an emoji set for one scenario: a key, a scenario id, a name, and emoji entries that each
 * carry a key and an image URL.
 */
package com.jalnelia.picka.model.shorts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortsEmojiInfo(
    @Json(name = "key") val key: String,
    @Json(name = "scenario_id") val scenarioId: Int,
    @Json(name = "name") val name: String,
    @Json(name = "emoji_list") val emojiList: List<ShortsEmoji>
) {
    @JsonClass(generateAdapter = true)
    data class ShortsEmoji(
        @Json(name = "key") val key: String,
        @Json(name = "image_url") val imageUrl: String,
        var isSelected: Boolean = true
    )
}
