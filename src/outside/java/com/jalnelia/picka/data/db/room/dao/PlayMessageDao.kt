/*
 * Stores chat messages in play_message, grouped by scenarioId and often roomId, with several
 * delete paths: by id, by scenario, by scenario after a timestamp, by an exact four-column match,
 * and by stage. The two @Transaction default methods read the latest message of a body type
 * through getRecentSameBodyMessage and delete it by id. The second then inserts its replacement,
 * so the read, delete and insert commit together or not at all.
 */
package com.jalnelia.picka.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import com.jalnelia.picka.data.db.room.entity.PlayMessage

@Dao
interface PlayMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playMessage: PlayMessage)

    @Query("DELETE FROM play_message WHERE id = :id")
    fun deleteById(id: Int)

    @Query("DELETE FROM play_message WHERE scenarioId = :scenarioId")
    fun deleteScenarioMessage(scenarioId: Int)

    /**
     * Strictly greater: messages stamped exactly at timestamp are kept, so passing a message's own
     * timestamp removes only what came after it.
     */
    @Query("DELETE FROM play_message WHERE scenarioId = :scenarioId AND timestamp > :timestamp")
    fun deleteScenarioMessage(scenarioId: Int, timestamp: Long)

    @Query("DELETE FROM play_message WHERE scenarioId = :scenarioId AND roomId = :roomId AND timestamp = :timestamp AND messageType = :messageType")
    fun delete(scenarioId: Int, roomId: Int, timestamp: Long, messageType: Int)

    @Query("DELETE FROM play_message WHERE stage = :stage")
    fun deleteStageMessage(stage: String)

    @Query("DELETE FROM play_message")
    fun deleteAll(): Completable

    @Transaction
    @Query("SELECT * FROM play_message WHERE scenarioId = :scenarioId ORDER BY timestamp DESC")
    fun getMessages(scenarioId: Int): Maybe<List<PlayMessage>>

    @Transaction
    @Query("SELECT * FROM play_message WHERE scenarioId = :scenarioId AND roomId = :roomId")
    fun getMessages(scenarioId: Int, roomId: Int): Maybe<List<PlayMessage>>

    /**
     * Matches on scenario and timestamp only, ignoring room; Room's Single signals an error
     * instead of a value when no row matches.
     */
    @Query("SELECT * FROM play_message WHERE scenarioId = :scenarioId AND timestamp = :timestamp LIMIT 1")
    fun checkDuplicatedMsg(scenarioId: Int, timestamp: Long): Single<PlayMessage>

    /**
     * LIMIT 1 makes the list hold zero or one message, the newest of that bodyType in the room.
     */
    @Query("SELECT * FROM play_message WHERE scenarioId = :scenarioId AND roomId = :roomId AND bodyType = :bodyType ORDER BY timestamp DESC LIMIT 1")
    fun getRecentSameBodyMessage(scenarioId: Int, roomId: Int, bodyType: Int): List<PlayMessage>

    @Transaction
    fun deleteRecentSameMessageBodyType(scenarioId: Int, roomId: Int, bodyType: Int) {
        val recentMessages = getRecentSameBodyMessage(scenarioId, roomId, bodyType)
        if (recentMessages.isNotEmpty()) {
            val recentMessage = recentMessages[0]
            deleteById(recentMessage.id)
        }
    }

    // Replaces the latest message of the same body type in the room with newMessage.
    @Transaction
    fun upsertRecentSameMessageBodyType(scenarioId: Int, roomId: Int, newMessage: PlayMessage) {
        val recentMessages = getRecentSameBodyMessage(scenarioId, roomId, newMessage.bodyType)
        if (recentMessages.isNotEmpty()) {
            val recentMessage = recentMessages[0]
            deleteById(recentMessage.id)
        }
        // Runs whether or not an older message existed, so with none it is a plain insert.
        insert(newMessage)
    }

    @Query("SELECT * FROM play_message WHERE scenarioId = :scenarioId AND roomId = :roomId AND timestamp > :timestamp ORDER BY timestamp")
    fun getRecentMessage(scenarioId: Int, roomId: Int, timestamp: Long): Maybe<List<PlayMessage>>

    /**
     * Rows qualify when messageType is 0 or the separate type column is 6, and saveId equals
     * saveKey; oldest first.
     */
    @Query("SELECT * FROM play_message WHERE scenarioId = :scenarioId AND (messageType = 0 OR type = 6) AND saveId = :saveKey ORDER BY timestamp ASC")
    fun getSaveMessage(scenarioId: Int, saveKey: String): List<PlayMessage>
}
