/*
 * Room access to ending_book_play_messages, where each row carries a book_id and a room_id: insert
 * writes a list and replaces on key conflicts, and the two getMessages overloads stream either one
 * room of a book or the whole book as Flows.
 */
package com.jalnelia.picka.database.dao.tortetro

import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayMessageEntity

@Dao
interface TorteTroPlayMessageDao {
    @Insert(entity = TorteTroPlayMessageEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playMessages: List<TorteTroPlayMessageEntity>)

    /**
     * Neither select has ORDER BY, so message order is whatever SQLite returns.
     */
    @Query("SELECT * FROM ending_book_play_messages " +
            "WHERE book_id = :bookId AND room_id = :roomId")
    fun getMessages(bookId: Int, roomId: Int): Flow<List<TorteTroPlayMessageEntity>>

    @Query("SELECT * FROM ending_book_play_messages " +
            "WHERE book_id = :bookId")
    fun getMessages(bookId: Int): Flow<List<TorteTroPlayMessageEntity>>

    /**
     * Clears every room's messages for the book at once.
     */
    @Query("DELETE FROM ending_book_play_messages " +
            "WHERE book_id = :bookId")
    suspend fun deleteMessage(bookId: Int)

}
