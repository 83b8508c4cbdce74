/*
 * Holds one chat message record that Moshi can read and write, and turns it into the app's Message
 * with a sender supplied by the caller.
 */
package com.jalnelia.picka.model.tortetro.play

import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorteTroPlayMessage(
    var id: Int?,
    val ackId: String,
    val scenarioId: Int,
    val stageId: String,
    val type: Int,
    val roomId: Int,
    val who: String,
    val bodyType: Int,
    val body: String,
    val timestamp: Long,
    val bookId: Int,
    val failed: Boolean
) {
    /**
     * id and bookId are not passed on to Message. actor may be null and is forwarded as given.
     */
    fun toMessage(actor: PlayFriend?): Message {
        return Message(
            ackId, scenarioId, stageId, type, roomId, who, bodyType, body, timestamp, actor, failed
        )
    }
}
