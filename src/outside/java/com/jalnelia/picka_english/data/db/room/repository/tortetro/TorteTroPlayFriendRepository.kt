/*
 * Gives access to stored play-friend rows through a DAO taken from PlayDatabase at construction
 * and kept for the repository's lifetime. Reads return the DAO's Flowable for all rows or for one
 * bookId, and writes go through fromAction.
 */
package com.jalnelia.picka_english.data.db.room.repository.tortetro

import android.app.Application
import async.fromAction
import rx.Completable
import rx.Flowable
import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayFriend

class TorteTroPlayFriendRepository(application: Application) {
    private val friendDao = PlayDatabase.getInstance(application).torteTroPlayFriendDao()

    fun getFriends(): Flowable<List<TorteTroPlayFriend>> {
        return friendDao.getFriends()
    }

    fun getFriends(bookId: Int): Flowable<List<TorteTroPlayFriend>> {
        return friendDao.getFriends(bookId)
    }

    /**
     * Returns nothing, so the caller gets no signal of when or whether the DAO write finished,
     * unlike deleteAllFriends, which hands back the DAO's Completable.
     */
    fun upsert(bookId: Int, playFriend: List<TorteTroPlayFriend>) {
        fromAction {
            friendDao.upsert(bookId, playFriend)
        }
    }

    fun deleteAllFriends(): Completable {
        return friendDao.deleteAllFriends()
    }
}
