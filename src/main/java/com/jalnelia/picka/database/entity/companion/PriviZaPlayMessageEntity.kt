/*
 * Maps a stored play message to the PlayMessage model and back, field by field, renaming id to
 * messageId and who to sender, and carrying the message type as its string value.
 */
package com.jalnelia.picka.database.entity.companion

import app.priviza.MessageType
import app.priviza.PlayMessage

data class PriviZaPlayMessageEntity(
    val id: Int,
    val roomId: Int,
    val who: String,
    val type: String,
    val content: String, //실제 내용
    val timestamp: Long
){
    fun asExternalModel() = PlayMessage(
        messageId = id,
        sender = who,
        type = MessageType.fromValue(type.uppercase()),
        content = content,
        timestamp = timestamp,
        roomId = roomId
    )

    companion object {
        fun PlayMessage.fromExternalModel() : PriviZaPlayMessageEntity{
            return PriviZaPlayMessageEntity(
                id = messageId,
                who = sender,
                type = type.value,
                content = content,
                timestamp = timestamp,
                roomId = roomId
            )
        }
    }
}
