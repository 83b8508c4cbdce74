/*
 * Wraps the play-room DAO from the shared PlayDatabase instance, with each room addressed by its
 * scenario id and room id. Most writes hand a single DAO call to fromAction. loadRooms,
 * getActiveRooms, deleteAll and getAllList return the DAO result directly. upsert first looks up
 * the room, then chooses insert or update from how many rows came back.
 */
package com.jalnelia.picka_english.data.db.room.repository

import android.app.Application

import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.dao.PlayRoomDao
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom

import extensions.fromAction

class PlayRoomRepository(application: Application) {

    /**
     * Fetched from the database instance once, at construction, and used by every method of this
     * repository.
     */
    private val roomDao: PlayRoomDao = PlayDatabase.getInstance(application).playRoomDao()

    // inserts the room when no row exists yet, otherwise updates it
    fun upsert(playRoom: PlayRoom) {
        roomDao.getRoom(
            playRoom.scenarioId,
            playRoom.roomId
        ).e(
            bf.b_2.c()
        ).j(
            vf.a_2.d()
        ).f {
            // Any non-zero size, including several rows for the same scenario and room pair, takes
            // the update path.
            if (it.size == 0) {
                insert(playRoom)
            } else {
                update(playRoom)
            }
        }
    }

    fun loadRooms(scenarioId: Int) = roomDao.loadRooms(scenarioId)
    fun getActiveRooms(scenarioId: Int) = roomDao.loadActiveRooms(scenarioId)

    fun insert(playRoom: PlayRoom) = fromAction { roomDao.insert(playRoom) }

    fun insert(playRooms: List<PlayRoom>) = fromAction { roomDao.insert(playRooms) }

    /**
     * Passes only the key pair plus title, title lock, main image, background and the four
     * numbered images. Status, actor list, body, badge and effect background are not passed here
     * and go through the dedicated methods below.
     */
    fun update(playRoom: PlayRoom) = fromAction {
        roomDao.update(
            playRoom.scenarioId, playRoom.roomId, playRoom.title, playRoom.titleLock,
            playRoom.image, playRoom.background,
            playRoom.image1, playRoom.image2, playRoom.image3, playRoom.image4,
        )
    }

    /**
     * Every argument is passed by name, so the four image strings, status and timestamp cannot be
     * swapped by position.
     */
    fun updateActorListWith(
        scenarioId: Int, roomId: Int, actorList: String, status: Int, title: String,
        image1: String, image2: String, image3: String, image4: String, lastUpdated: Long
    ) = fromAction {
        roomDao.updateActorListWith(
            scenarioId = scenarioId,
            roomId = roomId,
            actorList = actorList,
            status = status,
            title = title,
            image1 = image1,
            image2 = image2,
            image3 = image3,
            image4 = image4,
            lastUpdated = lastUpdated
        )
    }

    fun updateStatus(scenarioId: Int, roomId: Int, status: Int, lastUpdated: Long) = fromAction {
        roomDao.updateStatus(scenarioId = scenarioId, roomId = roomId, status = status, lastUpdated = lastUpdated)
    }

    fun updateRoom(scenarioId: Int, roomId: Int, body: String, lastUpdated: Long) = fromAction {
        roomDao.updateRoom(scenarioId, roomId, body, lastUpdated)
    }

    /**
     * Takes the same arguments as updateRoom but calls the DAO's badge variant; clearBadge below
     * needs only the key pair.
     */
    fun updateRoomWithBadge(scenarioId: Int, roomId: Int, body: String, lastUpdated: Long) = fromAction {
        roomDao.updateRoomWithBadge(scenarioId, roomId, body, lastUpdated)
    }

    fun updateEffectBackground(scenarioId: Int, roomId: Int, effectBackground: String) = fromAction {
        roomDao.updateEffectBackground(scenarioId, roomId, effectBackground)
    }

    fun clearBadge(scenarioId: Int, roomId: Int) = fromAction {
        roomDao.clearBadge(scenarioId, roomId)
    }

    /**
     * Unlike deleteScenarioRooms, this returns the DAO result itself rather than a fromAction
     * block.
     */
    fun deleteAll() = roomDao.deleteAll()
    fun deleteScenarioRooms(scenarioId: Int) = fromAction { roomDao.deleteScenarioRooms(scenarioId) }

    fun getAllList() = roomDao.getAllList()

}
