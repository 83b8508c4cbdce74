/*
 * Represents one stored play message as a Moshi-serializable data class and turns it into a
 * protocol Message paired with an actor. id is the only nullable, mutable property.
 */
package com.jalnelia.picka.data.db.room.entity.tortetro

import com.jalnelia.picka.data.db.room.entity.PlayFriend
import com.jalnelia.picka.data.protocol.model.Message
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
     * Passes fields by position, so their order must match Message's constructor; id and bookId
     * are dropped, and the given actor goes between timestamp and failed.
     */
    fun torteTroPlayMessageToMessageWithActor(actor: PlayFriend): Message {
        return Message(
                ackId, scenarioId, stageId, type, roomId, who, bodyType, body, timestamp, actor, failed
        )
    }
}
