/*
 * Maps rows of the ending_book_ai_bubble_message table to and from RennoVanMessage. fromEntity
 * copies every column except torteTroId. The companion extension fromExternalModel takes that
 * value as an argument to rebuild the row.
 */
package com.jalnelia.picka.database.entity.tortetro.bubble

import app.bubble.model.RennoVanMessage
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the key and is not generated, so the message's own id is stored unchanged, and two
 * messages with the same id address one row.
 */
@Entity(tableName = "ending_book_ai_bubble_message")
data class TorteTroRennoVanMessageEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val torteTroId: Int,
    val scenarioId: Int,
    val roomId: Int,
    val who: String,
    val message: String,
    val timestamp: Long,
) {
    /**
     * torteTroId is dropped here, so turning the result back into an entity needs it passed to
     * fromExternalModel again.
     */
    fun fromEntity(): RennoVanMessage = RennoVanMessage(
        id = id,
        scenarioId = scenarioId,
        roomId = roomId,
        who = who,
        message = message,
        timestamp = timestamp,
    )

    companion object {
        fun RennoVanMessage.fromExternalModel(torteTroId: Int): TorteTroRennoVanMessageEntity =
            TorteTroRennoVanMessageEntity(
                id = id,
                torteTroId = torteTroId,
                scenarioId = scenarioId,
                roomId = roomId,
                who = who,
                message = message,
                timestamp = timestamp,
            )
    }
}
