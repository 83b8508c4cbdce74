/*
 * Passes play-message reads and writes straight to the message DAO held since construction. Reads
 * narrow from all messages, to one bookId, to one bookId and roomId pair, each returned as the
 * DAO's Flowable unchanged.
 */
package com.jalnelia.picka_english.data.db.room.repository.tortetro

import android.app.Application
import async.fromAction
import rx.Completable
import rx.Flowable
import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayMessage

class TorteTroPlayMessageRepository(application: Application) {
    private val messageDao = PlayDatabase.getInstance(application).torteTroPlayMessageDao()

    fun getMessages(): Flowable<List<TorteTroPlayMessage>> {
        return messageDao.getMessages()
    }

    fun getMessages(bookId: Int): Flowable<List<TorteTroPlayMessage>> {
        return messageDao.getMessages(bookId)
    }

    fun getMessages(bookId: Int, roomId: Int): Flowable<List<TorteTroPlayMessage>> {
        return messageDao.getMessages(bookId, roomId)
    }

    /**
     * The DAO upsert runs inside fromAction and nothing is returned. deleteAllMessages instead
     * gives the caller the DAO's Completable to run or observe.
     */
    fun upsert(bookId: Int, playMessages: List<TorteTroPlayMessage>) {
        fromAction {
            messageDao.upsert(bookId, playMessages)
        }
    }

    fun deleteAllMessages(): Completable {
        return messageDao.deleteAllMessages()
    }
}
