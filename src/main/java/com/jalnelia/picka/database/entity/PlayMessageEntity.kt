/*
 * Converts a stored play message record to and from the PlayMessage model, copying every field in
 * the same order.
 */
package com.jalnelia.picka.database.entity

import app.tortetro.play.PlayMessage

data class PlayMessageEntity(
    val id: Int,
    val ackId: String,
    val scenarioId: Int,
    val stageId: String,
    val type: Int,
    val roomId: Int,
    val who: String,
    val bodyType: Int,
    val body: String,
    val timestamp: Long,
    val failed: Boolean,
) {
    fun asExternalModel(): PlayMessage {
        // Arguments are positional, so their order must match PlayMessage's constructor; swapping
        // same-typed fields such as ackId and stageId would still compile but exchange values.
        return PlayMessage(
            id,
            ackId,
            scenarioId,
            stageId,
            type,
            roomId,
            who,
            bodyType,
            body,
            timestamp,
            failed,
        )
    }

    companion object {
        /**
         * As an extension inside the companion object, callers need PlayMessageEntity's companion
         * in scope to write message.fromExternalModel().
         */
        fun PlayMessage.fromExternalModel(): PlayMessageEntity {
            return PlayMessageEntity(
                id,
                ackId,
                scenarioId,
                stageId,
                type,
                roomId,
                who,
                bodyType,
                body,
                timestamp,
                failed,
            )
        }
    }
}
