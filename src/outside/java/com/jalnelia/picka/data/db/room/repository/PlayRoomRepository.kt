/*
 * Wraps the play-room DAO from the shared PlayDatabase. Reads return the DAO's query results
 * unchanged, and each write is passed as a lambda to DbExecutor.execute instead of being called
 * directly; deleteAll is the one write returned straight from the DAO. upsert reads the room first
 * and then calls this class's own insert or update, so both paths still go through DbExecutor.
 */
package com.jalnelia.picka.data.db.room.repository

import android.app.Application
import bg.c_2
import cg.b_2
import cg.f_2
import cg.j_2
import com.jalnelia.picka.data.db.room.PlayDatabase
import com.jalnelia.picka.data.db.room.dao.PlayRoomDao
import com.jalnelia.picka.data.db.room.entity.PlayRoom
import wg.a_2
import xd.DbExecutor

class PlayRoomRepository(application: Application) {
    /**
     * Every method here reads or writes through this one DAO, obtained once per repository
     * instance.
     */
    private val roomDao: PlayRoomDao = PlayDatabase.getInstance(application).playRoomDao()

    fun getActiveRooms(scenarioId: Int): f_2<List<PlayRoom>> {
        return roomDao.loadActiveRooms(scenarioId)
    }

    fun getAllList(): j_2<List<PlayRoom>> {
        return roomDao.getAllList()
    }

    fun loadRooms(scenarioId: Int): j_2<List<PlayRoom>> {
        return roomDao.loadRooms(scenarioId)
    }

    fun insert(playRoom: PlayRoom) {
        DbExecutor.execute { roomDao.insert(playRoom) }
    }

    fun insert(playRooms: List<PlayRoom>) {
        DbExecutor.execute { roomDao.insert(playRooms) }
    }

    fun updateStatus(scenarioId: Int, roomId: Int, status: Int, updatedAt: Long) {
        DbExecutor.execute { roomDao.updateStatus(scenarioId, roomId, status, updatedAt) }
    }

    fun updateRoom(scenarioId: Int, roomId: Int, body: String, updatedAt: Long) {
        DbExecutor.execute { roomDao.updateRoom(scenarioId, roomId, body, updatedAt) }
    }

    fun updateRoomWithBadge(scenarioId: Int, roomId: Int, body: String, updatedAt: Long) {
        DbExecutor.execute { roomDao.updateRoomWithBadge(scenarioId, roomId, body, updatedAt) }
    }

    fun clearBadge(scenarioId: Int, roomId: Int) {
        DbExecutor.execute { roomDao.clearBadge(scenarioId, roomId) }
    }

    fun deleteScenarioRooms(scenarioId: Int) {
        DbExecutor.execute { roomDao.deleteScenarioRooms(scenarioId) }
    }

    /**
     * Writes the actor list, status, title and all four image fields of one room in a single DAO
     * call.
     */
    fun updateActorListWith(
        scenarioId: Int,
        roomId: Int,
        actorList: String,
        status: Int,
        title: String,
        image1: String,
        image2: String,
        image3: String,
        image4: String,
        updatedAt: Long
    ) {
        DbExecutor.execute {
            roomDao.updateActorListWith(
                scenarioId,
                roomId,
                actorList,
                status,
                title,
                image1,
                image2,
                image3,
                image4,
                updatedAt
            )
        }
    }

    fun updateEffectBackground(scenarioId: Int, roomId: Int, effectBackground: String) {
        DbExecutor.execute { roomDao.updateEffectBackground(scenarioId, roomId, effectBackground) }
    }

    fun deleteAll(): b_2 {
        return roomDao.deleteAll()
    }

    /**
     * Copies only the listed fields, so other stored values stay as they are: status changes
     * through updateStatus or updateActorListWith, and body through updateRoom or
     * updateRoomWithBadge.
     */
    fun update(playRoom: PlayRoom) {
        DbExecutor.execute {
            roomDao.update(
                playRoom.scenarioId,
                playRoom.roomId,
                playRoom.title,
                playRoom.titleLock,
                playRoom.image,
                playRoom.background,
                playRoom.image1,
                playRoom.image2,
                playRoom.image3,
                playRoom.image4,
                playRoom.theme,
                playRoom.group
            )
        }
    }

    /**
     * Looks up the room by scenario and room id and branches on the row count in the callback
     * given to f. Zero rows, as for a room never stored, goes to insert; one or more rows go to
     * update.
     */
    fun upsert(playRoom: PlayRoom) {
        roomDao.getRoom(playRoom.scenarioId, playRoom.roomId)
            .e(c_2.e())
            .j(a_2.d())
            .f { list ->
                if (list.size == 0) {
                    insert(playRoom)
                } else {
                    update(playRoom)
                }
            }
    }
}
