/*
 * Keeps the rooms saved with each ending book in ending_book_play_room, grouped by bookId. upsert
 * deletes the book's rooms and inserts playRoomList inside one transaction, so rows left out of
 * the new list are gone afterwards and a failed insert rolls the delete back.
 */
package com.jalnelia.picka.data.db.room.dao.tortetro

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Maybe

import com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroPlayRoom

@Dao
interface TorteTroPlayRoomDao {
    @Query("SELECT * FROM ending_book_play_room WHERE bookId = :bookId")
    fun getRooms(bookId: Int): Maybe<List<TorteTroPlayRoom>>?

    @Query("SELECT * FROM ending_book_play_room")
    fun getRooms(): Maybe<List<TorteTroPlayRoom>>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playRoomList: List<TorteTroPlayRoom>)

    @Query("DELETE FROM ending_book_play_room")
    fun deleteAllRooms(): Completable

    @Query("DELETE FROM ending_book_play_room WHERE bookId = :bookId")
    fun deleteRooms(bookId: Int)

    @Transaction
    fun upsert(bookId: Int, playRoomList: List<TorteTroPlayRoom>) {
        deleteRooms(bookId)
        insert(playRoomList)
    }
}
