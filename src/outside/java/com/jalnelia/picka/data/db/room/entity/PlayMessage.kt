/*
 * Room entity for one chat message in a scenario stage and room, which can copy itself into a
 * TorteTroPlayMessage attached to a book.
 */
package com.jalnelia.picka.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroPlayMessage

@Entity
data class PlayMessage (
    @PrimaryKey(autoGenerate = true)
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
    val failed: Boolean
) {
    /**
     * Copies every column unchanged except id, which is left null for the new row, and adds
     * parentBookId from bookId.
     */
    fun playMessageToTorteTroMessage(bookId: Int): TorteTroPlayMessage {
        return TorteTroPlayMessage(
            id = null,
            ackId = ackId, scenarioId = scenarioId, stageId = stageId,
            type = type, roomId = roomId, who = who, bodyType = bodyType,
            body = body, timestamp = timestamp, parentBookId = bookId, failed = failed
        )
    }
}
