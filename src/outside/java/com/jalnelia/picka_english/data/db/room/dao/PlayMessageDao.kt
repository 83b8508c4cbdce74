/*
 * Stores chat messages in play_message per scenario and room and reads them oldest first or newest
 * first by timestamp. The two @Transaction methods combine getRecentSameBodyMessage, deleteById
 * and insert, so the newest message of a body_type is removed or swapped in one step. Deletes can
 * target the whole table, one scenario, a scenario and timestamp, a stage, a row id, or an exact
 * scenario/room/timestamp/body_type match.
 */
package com.jalnelia.picka_english.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cf.b_2
import cf.j_2
import cf.q_2
import com.jalnelia.picka_english.data.db.room.entity.PlayMessage

@Dao
interface PlayMessageDao {

    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId ORDER BY timestamp asc")
    fun getMessages(scenarioId: Int): j_2<List<PlayMessage>>

    /**
     * Sorts newest first and caps the result at 10 rows, so the list is in descending timestamp
     * order. Callers that need chronological order must reverse it.
     */
    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId AND room_id = :roomId ORDER BY timestamp desc limit 10")
    fun getRecentMessage(
        scenarioId: Int,
        roomId: Int,
        timestamp: Long
    ): j_2<List<PlayMessage>>

    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId AND room_id = :roomId ORDER BY timestamp ASC")
    fun getMessages(
        scenarioId: Int,
        roomId: Int
    ): j_2<List<PlayMessage>>

    /**
     * Returns a list of zero or one message: the newest message of that body_type in the room.
     */
    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId AND room_id = :roomId AND body_type = :bodyType ORDER BY timestamp DESC LIMIT 1")
    fun getRecentSameBodyMessage(scenarioId: Int, roomId: Int, bodyType: Int): List<PlayMessage>

    /**
     * Compares the body column to saveKey for exact equality within the scenario.
     */
    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId and body=:saveKey")
    fun getSaveMessage(scenarioId: Int, saveKey: String): List<PlayMessage>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(message: PlayMessage)

    /**
     * Matches any message in the scenario with exactly this timestamp, in any room.
     */
    @Query("SELECT * FROM play_message WHERE scenario_id = :scenarioId AND timestamp = :timestamp")
    fun checkDuplicatedMsg(scenarioId: Int, timestamp: Long): q_2<PlayMessage>

    @Query("DELETE FROM play_message")
    fun deleteAll(): b_2

    @Query("DELETE FROM play_message WHERE scenario_id = :scenarioId AND room_id = :roomId AND timestamp = :timestamp AND body_type = :bodyType")
    fun delete(scenarioId: Int, roomId: Int, timestamp: Long, bodyType: Int)

    @Query("DELETE FROM play_message WHERE id = :id")
    fun deleteById(id: Int)

    /**
     * Deletes only the single newest message of that body_type, and does nothing when the room has
     * none. The transaction keeps the read and the delete together.
     */
    @Transaction
    fun deleteRecentSameMessageBodyType(scenarioId: Int, roomId: Int, bodyType: Int) {
        val target = getRecentSameBodyMessage(scenarioId, roomId, bodyType)

        if (target.isNotEmpty()) {
            deleteById(target[0].id)
        }
    }

    /**
     * Replaces the newest message of newMessage.bodyType with newMessage. For example, with
     * body_type 2 messages at timestamps 100 and 200, the one at 200 is deleted and newMessage
     * inserted, while 100 stays. When no such message exists, this is a plain insert.
     */
    @Transaction
    fun upsertRecentSameMessageBodyType(scenarioId: Int, roomId: Int, newMessage: PlayMessage) {
        val target = getRecentSameBodyMessage(scenarioId, roomId, newMessage.bodyType)

        if (target.isNotEmpty()) {
            deleteById(target[0].id)
        }

        insert(newMessage)
    }

    @Query("DELETE FROM play_message WHERE scenario_id = :scenarioId")
    fun deleteScenarioMessage(scenarioId: Int)

    /**
     * Removes every message in the scenario with that timestamp, across all rooms.
     */
    @Query("DELETE FROM play_message WHERE scenario_id = :scenarioId AND timestamp = :timestamp")
    fun deleteScenarioMessage(scenarioId: Int, timestamp: Long)

    /**
     * Filters by stage only, so it deletes across all scenarios.
     */
    @Query("DELETE FROM play_message WHERE stage = :stage")
    fun deleteStageMessage(stage: String)
}
