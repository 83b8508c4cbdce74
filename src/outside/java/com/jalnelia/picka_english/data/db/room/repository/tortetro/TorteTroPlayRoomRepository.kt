/*
 * Forwards play-room queries and writes to the room DAO obtained once from PlayDatabase. Reads
 * return the DAO's Flowable for every room or for one bookId.
 */
package com.jalnelia.picka_english.data.db.room.repository.tortetro

import android.app.Application
import async.fromAction
import rx.Completable
import rx.Flowable
import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayRoom

class TorteTroPlayRoomRepository(application: Application) {
    private val roomDao = PlayDatabase.getInstance(application).torteTroPlayRoomDao()

    fun getRooms(): Flowable<List<TorteTroPlayRoom>> {
        return roomDao.getRooms()
    }

    fun getRooms(bookId: Int): Flowable<List<TorteTroPlayRoom>> {
        return roomDao.getRooms(bookId)
    }

    /**
     * The whole list is handed to the DAO along with bookId inside fromAction, and the caller
     * receives no result.
     */
    fun upsert(bookId: Int, playRooms: List<TorteTroPlayRoom>) {
        fromAction {
            roomDao.upsert(bookId, playRooms)
        }
    }

    fun deleteAllRooms(): Completable {
        return roomDao.deleteAllRooms()
    }
}
