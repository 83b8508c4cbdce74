/*
 * Mirrors RennoVanRoom as an entity with the same eight fields. It converts outward through
 * fromEntity and inward through the companion extension fromExternalModel. The state field keeps
 * the RennoVanRoomState type itself in both directions, with no mapping to another form.
 */
package com.jalnelia.picka.database.entity.bubble

import app.bubble.model.RennoVanRoom
import app.bubble.model.RennoVanRoomState

data class RennoVanRoomEntity (
    val id : Int,
    val scenarioId : Int,
    val stageId : String,
    val ackId : String,
    val subscriberCount : Int,
    val eggCount : Int,
    val state : RennoVanRoomState,
    val createdAt: Long
){
    /**
     * Copies every field unchanged, including state as the same RennoVanRoomState value.
     */
    fun fromEntity() = RennoVanRoom(
        id = id,
        scenarioId = scenarioId,
        stageId = stageId,
        ackId = ackId,
        subscriberCount = subscriberCount,
        eggCount = eggCount,
        state = state,
        createdAt = createdAt
    )
    companion object{
        // Each converter lists the fields by name, so adding a room field means updating both this
        // builder and fromEntity.
        fun RennoVanRoom.fromExternalModel() = RennoVanRoomEntity(
            id = id,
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
