/*
 * Carries the ack, scenario and room identifiers, max_time, a timestamp, a payment string and the
 * Option list, each bound to a snake_case key; no field has a default, so every key is required.
 */
package com.jalnelia.picka.model.play.message.select

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectInfo(
    @Json(name = "ack_id") val ackId: String,
    @Json(name = "scenario_id") val scenarioId: Int,
    @Json(name = "room_id") val roomId: Int,
    @Json(name = "max_time") val maxTime: Int,
    @Json(name = "option_list") val optionList: List<Option>,
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "payment") val paymentType: String,
)
