/*
 * Mirrors RennoVanMessage field for field, so a message can be turned into this entity and back.
 * fromEntity converts outward, the companion extension converts inward, and a round trip keeps all
 * six fields as they were.
 */
package com.jalnelia.picka.database.entity.bubble

import app.bubble.model.RennoVanMessage

data class RennoVanMessageEntity(
    val id: Int,
    val scenarioId : Int,
    val roomId : Int,
    val who : String,
    val message : String,
    val timestamp: Long
){
    /**
     * Maps this row to the external RennoVanMessage, copying every field unchanged.
     */
    fun fromEntity() = RennoVanMessage (
        id = id,
        scenarioId = scenarioId,
        roomId = roomId,
        who = who,
        message = message,
        timestamp = timestamp
    )

    companion object{
        // Because it is declared inside the companion, callers outside this class must import it
        // from the companion before calling it on a RennoVanMessage.
        fun RennoVanMessage.fromExternalModel() = RennoVanMessageEntity(
            id = id,
            scenarioId = scenarioId,
            roomId = roomId,
            who = who,
            message = message,
            timestamp = timestamp
        )
    }
}
