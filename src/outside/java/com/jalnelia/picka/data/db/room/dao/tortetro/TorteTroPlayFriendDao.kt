/*
 * Keeps the friend list saved with each ending book in ending_book_play_friend, grouped by bookId.
 * upsert swaps a book's whole list by deleting its rows and inserting the new ones in one
 * transaction, so an empty list leaves the book with no friends.
 */
package com.jalnelia.picka.data.db.room.dao.tortetro

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Maybe

import com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroPlayFriend

@Dao
interface TorteTroPlayFriendDao {
    @Query("SELECT * FROM ending_book_play_friend")
    fun getFriends(): Maybe<List<TorteTroPlayFriend>>?

    @Query("SELECT * FROM ending_book_play_friend WHERE bookId = :bookId ORDER BY ID")
    fun getFriends(bookId: Int): Maybe<List<TorteTroPlayFriend>>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playFriendList: List<TorteTroPlayFriend>)

    /**
     * Clears the friends of every book once the Completable is subscribed.
     */
    @Query("DELETE FROM ending_book_play_friend")
    fun deleteAllFriends(): Completable

    @Query("DELETE FROM ending_book_play_friend WHERE bookId = :bookId")
    fun deleteFriends(bookId: Int)

    @Transaction
    fun upsert(bookId: Int, playFriendList: List<TorteTroPlayFriend>) {
        deleteFriends(bookId)
        insert(playFriendList)
    }
}
