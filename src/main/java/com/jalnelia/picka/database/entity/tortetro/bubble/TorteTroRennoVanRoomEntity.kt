package com.jalnelia.picka.database.entity.tortetro.bubble

import app.bubble.model.RennoVanRoom
import app.bubble.model.RennoVanRoomState
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key is torteTroId, not id, so each ending book holds at most one room. Another
 * room saved for the same book targets that same row.
 */
@Entity(tableName = "ending_book_ai_bubble_room")
data class TorteTroRennoVanRoomEntity(
    val id: Int,
    @PrimaryKey(autoGenerate = false)
    val torteTroId: Int,
    val scenarioId: Int,
    val stageId: String,
    val ackId: String,
    val subscriberCount: Int,
    val eggCount: Int,
    val state: RennoVanRoomState,
    val createdAt: Long,
) {
    /**
     * torteTroId is not carried into RennoVanRoom, so a round trip must supply it again through
     * fromExternalModel.
     */
    fun fromEntity(): RennoVanRoom = RennoVanRoom(
        id = id,
        scenarioId = scenarioId,
        stageId = stageId,
        ackId = ackId,
        subscriberCount = subscriberCount,
        eggCount = eggCount,
        state = state,
        createdAt = createdAt,
    )

    companion object {
        fun RennoVanRoom.fromExternalModel(torteTroId: Int): TorteTroRennoVanRoomEntity =
            TorteTroRennoVanRoomEntity(
                id = id,
                torteTroId = torteTroId,
                scenarioId = scenarioId,
                stageId = stageId,
                ackId = ackId,
                subscriberCount = subscriberCount,
                eggCount = eggCount,
                state = state,
                createdAt = createdAt,
            )
    }
}
