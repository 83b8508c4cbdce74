/*
 * Forwards save-data reads and writes to the save-data DAO kept from construction. Reads return
 * the DAO's Flowable for all rows or one bookId.
 */
package com.jalnelia.picka_english.data.db.room.repository.tortetro

import android.app.Application
import async.fromAction
import rx.Completable
import rx.Flowable
import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroSaveData

class TorteTroSaveDataRepository(application: Application) {
    private val torteTroSaveDataDao = PlayDatabase.getInstance(application).torteTroSaveDataDao()

    fun getSaveData(): Flowable<List<TorteTroSaveData>> {
        return torteTroSaveDataDao.getSaveData()
    }

    fun getSaveData(bookId: Int): Flowable<List<TorteTroSaveData>> {
        return torteTroSaveDataDao.getSaveData(bookId)
    }

    /**
     * The list and bookId go to the DAO together inside fromAction, and this method returns
     * nothing to wait on.
     */
    fun upsert(bookId: Int, saveDataList: List<TorteTroSaveData>) {
        fromAction {
            torteTroSaveDataDao.upsert(bookId, saveDataList)
        }
    }

    fun deleteAllSaveData(): Completable {
        return torteTroSaveDataDao.deleteAllSaveData()
    }
}
