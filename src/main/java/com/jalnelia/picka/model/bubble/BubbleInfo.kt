/*
 * Describes one bubble entry that Moshi reads from and writes to JSON, with each property bound to
 * a snake_case key. Every field must be present and non-null except has_end, which is nullable and
 * becomes false when its key is missing from the input.
 */
package com.jalnelia.picka.model.bubble

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BubbleInfo(
    @Json(name = "scenario_id")
    val scenarioId: Int,
    @Json(name = "stage_id")
    val stageId: String,
    @Json(name = "ack_id")
    val ackId: String,
    @Json(name = "who")
    val who: String,
    @Json(name = "room_id")
    val roomId: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "sub_title")
    val subtitle: String,
    @Json(name = "message_count")
    val messageCount: Int,
    @Json(name = "subscriber_count")
    val subscriberCount: Int,
    @Json(name = "timestamp")
    val timestamp: Long,
    @Json(name = "first_message")
    val firstMessage: String,
    @Json(name = "last_message")
    val lastMessage: String,
    @Json(name = "has_end")
    val hasEnd: Boolean? = false,
)
