/*
 * Keeps chat rooms in play_room, one row per scenarioId and roomId pair, and updates their
 * list-screen fields in place. Inserts and upsert all use REPLACE, so a repeated key overwrites
 * the whole row. The UPDATE queries change only the columns they name and leave a missing room
 * untouched. loadActiveRooms and getAll are Flowables that emit again after each change to the
 * table, whereas the Maybe queries read once.
 */
package com.jalnelia.picka.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

import com.jalnelia.picka.data.db.room.entity.PlayRoom

@Dao
interface PlayRoomDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playRooms: List<PlayRoom>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playRoom: PlayRoom)

    @Query("DELETE FROM play_room WHERE scenarioId = :scenarioId")
    fun deleteScenarioRooms(scenarioId: Int)

    @Query("DELETE FROM play_room")
    fun deleteAll(): Completable

    @Query("SELECT * FROM play_room WHERE scenarioId = :scenarioId")
    fun loadRooms(scenarioId: Int): Maybe<List<PlayRoom>>

    @Query("SELECT * FROM play_room WHERE scenarioId = :scenarioId")
    fun loadRoomsOnce(scenarioId: Int): Maybe<List<PlayRoom>>

    /**
     * Writes timestamp along with status, so a status change also moves the room's stored time.
     */
    @Query("UPDATE play_room SET status = :status, timestamp = :timestamp WHERE scenarioId = :scenarioId AND roomId = :roomId")
    fun updateStatus(scenarioId: Int, roomId: Int, status: Int, timestamp: Long)

    /**
     * Rooms with status 0 are excluded; every other value counts as active.
     */
    @Query("SELECT * FROM play_room WHERE scenarioId = :scenarioId AND status != 0")
    fun loadActiveRooms(scenarioId: Int): Flowable<List<PlayRoom>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(playRoom: PlayRoom)

    @Query("SELECT * FROM play_room")
    fun getAll(): Flowable<List<PlayRoom>>

    /**
     * Same rows as getAll but read once instead of observed.
     */
    @Query("SELECT * FROM play_room")
    fun getAllList(): Maybe<List<PlayRoom>>

    @Query("SELECT * FROM play_room WHERE scenarioId = :scenarioId AND roomId = :roomId")
    fun getRoom(scenarioId: Int, roomId: Int): Maybe<List<PlayRoom>>

    /**
     * Sets hasBadge to 1 as well as the preview text; updateRoom below writes the same two fields
     * but leaves hasBadge as it is.
     */
    @Transaction
    @Query(
        "UPDATE play_room SET hasBadge = 1, lastMessage = :lastMessage, timestamp = :timestamp " +
                "WHERE scenarioId = :scenarioId AND roomId = :roomId"
    )
    fun updateRoomWithBadge(scenarioId: Int, roomId: Int, lastMessage: String, timestamp: Long)

    @Transaction
    @Query(
        "UPDATE play_room SET lastMessage = :lastMessage, timestamp = :timestamp " +
                "WHERE scenarioId = :scenarioId AND roomId = :roomId"
    )
    fun updateRoom(scenarioId: Int, roomId: Int, lastMessage: String, timestamp: Long)

    /**
     * Only clears the badge; lastMessage and timestamp stay.
     */
    @Transaction
    @Query(
        "UPDATE play_room SET hasBadge = 0" +
                " WHERE scenarioId = :scenarioId AND roomId = :roomId"
    )
    fun clearBadge(scenarioId: Int, roomId: Int)

    /**
     * Overwrites the actor list, its count, the four effect columns, stage and timestamp in one
     * statement; actorCount is stored as given and is not computed from actorList here.
     */
    @Transaction
    @Query(
        "UPDATE play_room SET effectName = :name, effectMessage = :message, effectImage = :image, " +
                "effectBackground = :background, actorList = :actorList, actorCount = :actorCount, stage = :stage, timestamp = :timestamp " +
                "WHERE scenarioId = :scenarioId AND roomId = :roomId"
    )
    fun updateActorListWith(
        scenarioId: Int,
        roomId: Int,
        actorList: String,
        actorCount: Int,
        name: String,
        message: String,
        image: String,
        background: String,
        stage: String,
        timestamp: Long
    )

    @Transaction
    @Query(
        "UPDATE play_room SET effectBackground = :background "
                + "WHERE scenarioId = :scenarioId AND roomId = :roomId"
    )
    fun updateEffectBackground(
        scenarioId: Int,
        roomId: Int, background: String
    )

    /**
     * Rewrites title, badge, preview and effect columns plus status and stage, but not timestamp
     * or actorCount, so those keep their old values.
     */
    @Transaction
    @Query(
        "UPDATE play_room SET title = :title, effectName = :effectName, hasBadge = :hasBadge, " +
                "lastMessage = :lastMessage, actorList = :actorList, effectMessage = :effectMessage, " +
                "effectBackground = :effectBackground, effectImage = :effectImage, status = :status, stage = :stage " +
                "WHERE scenarioId = :scenarioId AND roomId = :roomId"
    )
    fun update(
        scenarioId: Int,
        roomId: Int,
        title: String,
        hasBadge: Boolean,
        effectName: String,
        lastMessage: String,
        actorList: String,
        effectMessage: String,
        effectBackground: String,
        effectImage: String,
        status: String,
        stage: String,
    )
}
