/*
 * Wraps the PlayFriendDao from the shared PlayDatabase for friend rows keyed by scenario id and
 * actor. Reads and deleteAll return the DAO's result directly. Inserts and updates are handed to
 * BackgroundExecutor, so they return before the write has run. upsert first queries the existing
 * rows for the key and then chooses insert or update.
 */
package com.jalnelia.picka_english.data.db.room.repository

import android.app.Application
import cf.b_2
import cf.f_2
import cf.j_2
import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.dao.PlayFriendDao
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
import util.BackgroundExecutor
import vf.a_2

class PlayFriendRepository(application: Application) {
    private val friendDao: PlayFriendDao

    init {
        // getInstance gives the database for this application, and every repository here takes its
        // DAO from it.
        val db = PlayDatabase.getInstance(application)
        this.friendDao = db.playFriendDao()
    }

    fun getActiveFriends(scenarioId: Int): f_2<List<PlayFriend>> {
        return this.friendDao.loadActiveFriends(scenarioId)
    }

    /**
     * The write runs later on BackgroundExecutor, so a read made right after this call may not see
     * the new row yet.
     */
    fun insert(playFriend: PlayFriend) {
        BackgroundExecutor.execute { this.friendDao.insert(playFriend) }
    }

    fun insert(playFriend: List<PlayFriend>) {
        BackgroundExecutor.execute { this.friendDao.insert(playFriend) }
    }

    fun loadFriends(scenarioId: Int): j_2<List<PlayFriend>> {
        return this.friendDao.loadFriends(scenarioId)
    }

    // Inserts when no friend exists for this scenario and actor, otherwise updates it
    fun upsert(playFriend: PlayFriend) {
        // The query returns a list, and its size picks the branch, for example an empty list
        // inserts and a list of one row updates.
        this.friendDao.getFriend(playFriend.scenarioId, playFriend.actor)
            .e(bf.b_2.c())
            .j(a_2.d())
            .f { list ->
                if (list.size == 0) {
                    // insert and update queue their own BackgroundExecutor tasks, so the write
                    // runs after the check, not inside it.
                    this.insert(playFriend)
                } else {
                    this.update(playFriend)
                }
            }
    }

    /**
     * scenarioId and actor select the row, and the other nine values passed here overwrite its
     * columns.
     */
    fun update(playFriend: PlayFriend) {
        BackgroundExecutor.execute { this.friendDao.update(
            playFriend.scenarioId, playFriend.actor, playFriend.name,
            playFriend.message, playFriend.image, playFriend.background1,
            playFriend.background2, playFriend.type, playFriend.gold,
            playFriend.order, playFriend.description) }
    }

    /**
     * Each effect setter writes one column for the row matched by scenarioId and actor, on the
     * background executor.
     */
    fun updateEffectBackground(scenarioId: Int, actor: String, effectBackground: String) {
        BackgroundExecutor.execute { this.friendDao.updateEffectBackground(scenarioId, actor, effectBackground) }
    }

    fun updateEffectImage(scenarioId: Int, actor: String, effectImage: String) {
        BackgroundExecutor.execute { this.friendDao.updateEffectImage(scenarioId, actor, effectImage) }
    }

    fun updateEffectMessage(scenarioId: Int, actor: String, effectMessage: String) {
        BackgroundExecutor.execute { this.friendDao.updateEffectMessage(scenarioId, actor, effectMessage) }
    }

    fun updateEffectName(scenarioId: Int, actor: String, effectName: String) {
        BackgroundExecutor.execute { this.friendDao.updateEffectName(scenarioId, actor, effectName) }
    }

    fun updateStatus(scenarioId: Int, actor: String, status: Int) {
        BackgroundExecutor.execute { this.friendDao.updateStatus(scenarioId, actor, status) }
    }

    /**
     * deleteAll is not queued on BackgroundExecutor and returns the DAO result as it is.
     */
    fun deleteAll(): b_2 {
        return this.friendDao.deleteAll()
    }
}
