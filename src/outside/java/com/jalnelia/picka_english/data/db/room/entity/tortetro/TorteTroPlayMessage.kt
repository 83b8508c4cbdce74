/*
 * Holds a chat message record for a scenario and Moshi serialises it through a generated adapter.
 * The class converts that record into a protocol Message that is linked to its speaker.
 */
package com.jalnelia.picka_english.data.db.room.entity.tortetro

import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
import com.jalnelia.picka_english.data.protocol.model.Message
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
    val bookId: Int
) {
    /**
     * Arguments are passed by position, so they must follow Message's constructor order; id and
     * bookId are dropped and the given actor is attached.
     */
    fun torteTroPlayMessageToMessageWithActor(actor: PlayFriend): Message {
        return Message(
            ackId,
            scenarioId,
            stageId,
            type,
            roomId,
            who,
            bodyType,
            body,
            timestamp,
            actor
        )
    }
}
