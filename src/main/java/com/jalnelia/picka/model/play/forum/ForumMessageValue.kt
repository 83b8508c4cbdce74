/*
 * One forum message from JSON: an optional nickname plus optional say and select payloads, each
 * possibly absent or null.
 */
package com.jalnelia.picka.model.play.forum

import com.jalnelia.picka.model.play.message.select.SelectInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForumMessageValue(
    @Json(name = "nickname")
    val nickname: String?,
    @Json(name = "say_info")
    val sayInfo: SayInfo?,
    @Json(name = "select_info")
    val selectInfo: SelectInfo?,
)
