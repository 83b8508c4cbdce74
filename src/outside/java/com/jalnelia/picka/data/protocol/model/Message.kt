/*
 * Represents a chat message that Moshi serializes to and from JSON, together with the integer
 * codes that its type and bodyType fields hold. The companion constants give names to those codes.
 */
package com.jalnelia.picka.data.protocol.model

import com.jalnelia.picka.data.db.room.entity.PlayFriend
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class. Only scenarioId and stageId use snake_case JSON
 * keys. Because actor and isFailed have defaults, JSON may leave them out.
 */
@JsonClass(generateAdapter = true)
data class Message(
    val ackId: String,
    @Json(name = "scenario_id")
    val scenarioId: Int,
    @Json(name = "stage_id")
    val stageId: String,
    val type: Int,
    val roomId: Int,
    val who: String,
    val bodyType: Int,
    var body: String,
    val timestamp: Long,
    var actor: PlayFriend? = null,
    val isFailed: Boolean = false,
) {

    companion object {
        /**
         * These codes are values for type.
         */
        @JvmStatic val MSG_TYPE_SENT = 1
        @JvmStatic val MSG_TYPE_RECV = 2
        @JvmStatic val MSG_TYPE_NARR = 3
        @JvmStatic val MSG_TYPE_SAVE = 10

        /**
         * These codes are values for bodyType, and each kind of media has its own hundred, such as
         * 200 for image and 210 for link.
         */
        @JvmStatic val BODY_TYPE_TEXT = 100
        @JvmStatic val BODY_TYPE_INFO = 110

        @JvmStatic val BODY_TYPE_IMAGE = 200
        @JvmStatic val BODY_TYPE_LINK = 210

        @JvmStatic val BODY_TYPE_SOUND = 300
        @JvmStatic val BODY_TYPE_LINE = 400
        @JvmStatic val BODY_TYPE_VIDEO = 500
        @JvmStatic val BODY_TYPE_VIDEO_SHORT_FORM = 520

        @JvmStatic val BODY_TYPE_PROMOTION = 600

        @JvmStatic val BODY_TYPE_CALLBACK = 700

        @JvmStatic val BODY_TYPE_CALL_COMPLETE = 800
        @JvmStatic val BODY_TYPE_CALL_PASS = 810
    }
}
