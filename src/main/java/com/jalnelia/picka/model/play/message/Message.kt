/*
 * Holds one message's ids, speaker, body and timestamp as a value that Moshi maps to JSON and Java
 * can serialize. actor and isFailed have defaults, so JSON may omit them.
 */
package com.jalnelia.picka.model.play.message

import com.jalnelia.picka.model.play.friend.PlayFriend
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Message(
    val ackId: String,
    @Json(name = "scenario_id") val scenarioId: Int,
    @Json(name = "stage_id") val stageId: String,
    val type: Int,
    val roomId: Int,
    val who: String,                // 화자 이름
    val bodyType: Int,
    var body: String,
    val timestamp: Long,
    var actor: PlayFriend? = null,
    val isFailed: Boolean = false,
) : Serializable {
    companion object {
        /**
         * A fixed ID stops Java serialization from deriving one from the class shape, which would
         * change with every edit.
         */
        private const val serialVersionUID: Long = 2034377626507372549L
    }
}
