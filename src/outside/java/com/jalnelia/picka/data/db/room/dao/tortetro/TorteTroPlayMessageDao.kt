/*
 * Keeps messages copied into an ending book in ending_book_play_message, readable for all books,
 * one book, or one room of a book. upsert replaces a book's entire message set atomically by
 * calling deleteMessage and then insert, so messages missing from playMessages disappear.
 */
package com.jalnelia.picka.data.db.room.dao.tortetro

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Maybe

import com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroPlayMessage

@Dao
interface TorteTroPlayMessageDao {
    /**
     * Lowest id first here and in the by-book query; the room query below has no ORDER BY, so its
     * order is not fixed.
     */
    @Query("SELECT * FROM ending_book_play_message ORDER BY id ASC")
    fun getMessages(): Maybe<List<TorteTroPlayMessage>>?

    @Query("SELECT * FROM ending_book_play_message WHERE bookId = :bookId ORDER BY ID ASC")
    fun getMessages(bookId: Int): Maybe<List<TorteTroPlayMessage>>?

    @Query("SELECT * FROM ending_book_play_message WHERE bookId = :bookId AND roomId = :roomId")
    fun getMessages(bookId: Int, roomId: Int): Maybe<List<TorteTroPlayMessage>>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playMessages: List<TorteTroPlayMessage>)

    @Query("DELETE FROM ending_book_play_message")
    fun deleteAllMessages(): Completable

    @Query("DELETE FROM ending_book_play_message WHERE bookId = :bookId")
    fun deleteMessage(bookId: Int)

    @Transaction
    fun upsert(bookId: Int, playMessages: List<TorteTroPlayMessage>) {
        deleteMessage(bookId)
        insert(playMessages)
    }
}
