/*
 * Wraps the PlayMessageDao from the shared PlayDatabase for messages of a scenario, optionally
 * narrowed to a room. Writes and deletes are queued on BackgroundExecutor and return before they
 * run. Queries return the DAO results directly. getSaveMessage is the only one that hands back a
 * plain list.
 */
package com.jalnelia.picka_english.data.db.room.repository

import android.app.Application
import cf.b_2
import cf.j_2
import cf.q_2
import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.dao.PlayMessageDao
import com.jalnelia.picka_english.data.db.room.entity.PlayMessage
import util.BackgroundExecutor

class PlayMessageRepository(application: Application) {
    private val messageDao: PlayMessageDao

    init {
        val db = PlayDatabase.getInstance(application)
        this.messageDao = db.playMessageDao()
    }

    /**
     * Looks up a message by scenario id and timestamp, and the result shows whether that timestamp
     * is already stored.
     */
    fun checkDuplicatedMsg(scenarioId: Int, timestamp: Long): q_2<PlayMessage> {
        return this.messageDao.checkDuplicatedMsg(scenarioId, timestamp)
    }

    /**
     * The row to remove is matched on scenario, room, timestamp and body type together.
     */
    fun delete(scenarioId: Int, roomId: Int, timestamp: Long, bodyType: Int) {
        BackgroundExecutor.execute { this.messageDao.delete(scenarioId, roomId, timestamp, bodyType) }
    }

    fun deleteAll(): b_2 {
        return this.messageDao.deleteAll()
    }

    fun deleteRecentSameMessageBodyType(scenarioId: Int, roomId: Int, bodyType: Int) {
        BackgroundExecutor.execute { this.messageDao.deleteRecentSameMessageBodyType(scenarioId, roomId, bodyType) }
    }

    fun getMessages(scenarioId: Int): j_2<List<PlayMessage>> {
        return this.messageDao.getMessages(scenarioId)
    }

    fun getMessages(scenarioId: Int, roomId: Int): j_2<List<PlayMessage>> {
        return this.messageDao.getMessages(scenarioId, roomId)
    }

    fun getRecentMessages(
        scenarioId: Int,
        roomId: Int,
        timestamp: Long
    ): j_2<List<PlayMessage>> {
        return this.messageDao.getRecentMessage(scenarioId, roomId, timestamp)
    }

    /**
     * Returns a plain list straight from the DAO with no background executor, so the query runs on
     * the calling thread.
     */
    fun getSaveMessage(scenarioId: Int, saveKey: String): List<PlayMessage> {
        return this.messageDao.getSaveMessage(scenarioId, saveKey)
    }

    fun insert(playMessage: PlayMessage) {
        BackgroundExecutor.execute { this.messageDao.insert(playMessage) }
    }

    /**
     * Scenario and room are passed separately from the message, and the DAO call runs on the
     * background executor.
     */
    fun upsertRecentSameMessageBodyType(
        scenarioId: Int,
        roomId: Int,
        playMessage: PlayMessage
    ) {
        BackgroundExecutor.execute { this.messageDao.upsertRecentSameMessageBodyType(scenarioId, roomId, playMessage) }
    }
}
