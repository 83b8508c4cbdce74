/*
 * Stores bubble chat rooms with their state, egg count and subscriber count, looked up by roomId
 * or by scenario. Rooms are written with upsert or with a replacing insert, and are observed
 * through a Flow or read once. The update methods change single columns and return how many rows
 * changed, so 0 means no room had that roomId.
 */
package com.jalnelia.picka.database.dao.bubble

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import app.bubble.model.RennoVanRoomState
import com.jalnelia.picka.database.entity.bubble.RennoVanRoomEntity

@Dao
interface RennoVanRoomDao {

    @Upsert
    suspend fun upsert(playRoomEntity: RennoVanRoomEntity): Long

    /**
     * REPLACE deletes any row with a conflicting key and then inserts this one; unlike upsert,
     * this method is not suspend, so it blocks the calling thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playRoomEntity: RennoVanRoomEntity)

    /**
     * Deletes only rooms that match both scenarioId and createdAt.
     */
    @Query("DELETE FROM ai_bubble_room WHERE scenarioId = :scenarioId AND createdAt = :saveTimestamp")
    fun deleteAll(scenarioId: Int, saveTimestamp: Long): Completable

    @Query("SELECT * FROM ai_bubble_room WHERE roomId = :roomId ORDER BY roomId ASC")
    fun getRoomFlow(roomId: Int): Flow<RennoVanRoomEntity>

    @Query("SELECT * FROM ai_bubble_room WHERE roomId = :roomId ORDER BY roomId ASC")
    suspend fun getRoom(roomId: Int): RennoVanRoomEntity?

    @Query("SELECT * FROM ai_bubble_room WHERE scenarioId = :scenarioId AND savaSlot = :ackId AND createdAt = :createdAt ORDER BY roomId ASC")
    suspend fun getRoom(
        scenarioId: Int,
        ackId: String,
        createdAt: Long
    ): List<RennoVanRoomEntity>

    @Query("SELECT * FROM ai_bubble_room WHERE scenarioId = :scenarioId ORDER BY roomId ASC")
    fun getRoomList(scenarioId: Int): Maybe<List<RennoVanRoomEntity>>

    /**
     * Rooms whose state is in stateList are left out; an empty list leaves out nothing.
     */
    @Query("SELECT * FROM ai_bubble_room WHERE scenarioId = :scenarioId AND state NOT IN (:stateList) ORDER BY roomId ASC")
    suspend fun getRoomListFilterNotByState(
        scenarioId: Int,
        stateList: List<RennoVanRoomState>
    ): List<RennoVanRoomEntity>

    @Query("UPDATE ai_bubble_room SET state = :state WHERE roomId = :roomId")
    suspend fun updateRoomState(roomId: Int, state: RennoVanRoomState): Int

    @Query("UPDATE ai_bubble_room SET eggCount = :eggCount WHERE roomId = :roomId")
    suspend fun updateRoomEggCount(roomId: Int, eggCount: Int): Int

    @Query("UPDATE ai_bubble_room SET subscriberCount = :subscriberCount WHERE roomId = :roomId")
    suspend fun updateRoomSubscriberCount(roomId: Int, subscriberCount: Int): Int
}
