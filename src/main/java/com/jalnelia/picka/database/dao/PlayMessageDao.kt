/*
 * Room data-access interface for the play_message table, filtered by scenario and, for most calls,
 * by room. The Flowable queries re-emit whenever the table changes and list rows newest first. The
 * suspend and plain calls do one-off lookups, inserts and deletes. upsertRecentSameMessageBodyType
 * chains getRecentSameBodyMessage, deleteById and insert inside one transaction, so the newest
 * message of a body type is swapped for a new one without another write landing in between.
 */
package com.jalnelia.picka.database.dao

import io.reactivex.Completable
import io.reactivex.Flowable
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jalnelia.picka.database.entity.PlayMessageEntity

@Dao
interface PlayMessageDao {
    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId AND room_id = :roomId ORDER BY timestamp DESC")
    fun getMessages(scenarioId: Int, roomId: Int): Flowable<List<PlayMessageEntity>>

    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId ORDER BY timestamp DESC")
    fun getMessages(scenarioId: Int): Flowable<List<PlayMessageEntity>>

    /**
     * The bound is inclusive, so a message stamped exactly at timestamp is returned.
     */
    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId AND room_id = :roomId AND timestamp >= :timestamp ORDER BY timestamp DESC")
    fun getRecentMessage(scenarioId: Int, roomId: Int, timestamp: Long): Flowable<List<PlayMessageEntity>>

    /**
     * Returns null when nothing matches; room is not filtered, so a message with this timestamp in
     * any room of the scenario counts.
     */
    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId AND timestamp = :timestamp")
    suspend fun checkDuplicatedMsg(scenarioId: Int, timestamp: Long): PlayMessageEntity?

    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId AND room_id = :roomId AND body_type = :bodyType ORDER BY timestamp DESC LIMIT 1")
    fun getRecentSameBodyMessage(scenarioId: Int, roomId: Int, bodyType: Int): List<PlayMessageEntity>

    @Query("DELETE FROM play_message WHERE id = :id")
    fun deleteById(id: Int)

    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId AND save = :saveKey ORDER BY timestamp DESC")
    fun getSaveMessage(scenarioId: Int, saveKey: String): List<PlayMessageEntity>

    /**
     * REPLACE removes any existing row whose key conflicts and writes this one; the result is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playMessage: PlayMessageEntity): Long

    /**
     * The num argument is matched against body_type.
     */
    @Query("DELETE FROM play_message WHERE scenario_id = :scenarioId AND room_id = :roomId AND timestamp = :timestamp AND body_type = :num")
    suspend fun delete(scenarioId: Int, roomId: Int, timestamp: Long, num: Int)

    @Query("DELETE FROM play_message WHERE scenario_id = :scenarioId")
    fun deleteScenarioMessage(scenarioId: Int): Completable

    @Query("DELETE FROM play_message")
    fun deleteAll(): Completable

    /**
     * Example: if the newest type-3 message in the room has id 42, row 42 is deleted and
     * newMessage inserted; with no such row, only the insert runs.
     */
    @Transaction
    suspend fun upsertRecentSameMessageBodyType(scenarioId: Int, roomId: Int, newMessage: PlayMessageEntity) {
        val recentSameBodyMessage = getRecentSameBodyMessage(scenarioId, roomId, newMessage.bodyType)
        if (recentSameBodyMessage.isNotEmpty()) {
            deleteById(recentSameBodyMessage[0].id)
        }
        insert(newMessage)
    }

    /**
     * This overload ignores room and clears the message at this timestamp from every room in the
     * scenario.
     */
    @Query("DELETE FROM play_message WHERE scenario_id = :scenarioId AND timestamp = :timestamp")
    fun deleteScenarioMessage(scenarioId: Int, timestamp: Long): Completable

    fun deleteRecentSameMessageBodyType(scenarioId: Int, roomId: Int, bodyType: Int) {
        val recentSameBodyMessage = getRecentSameBodyMessage(scenarioId, roomId, bodyType)
        if (recentSameBodyMessage.isNotEmpty()) {
            deleteById(recentSameBodyMessage[0].id)
        }
    }
}
