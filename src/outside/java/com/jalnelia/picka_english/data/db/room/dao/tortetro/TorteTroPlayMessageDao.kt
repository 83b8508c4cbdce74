/*
 * Stores the messages saved with each torteTro book, grouped by book_id and room_id. upsert swaps
 * a book's whole message set in one transaction by deleting first and then inserting. Reads return
 * messages oldest first by timestamp for one room of a book, for a whole book, or for the whole
 * table.
 */
package com.jalnelia.picka_english.data.db.room.dao.tortetro

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cf.b_2
import cf.j_2
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayMessage

@Dao
interface TorteTroPlayMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(message: MutableList<TorteTroPlayMessage>)

    /**
     * The delete runs before the insert so that old messages of the book do not mix with the new
     * set. An empty list leaves the book with no messages.
     */
    @Transaction
    fun upsert(id: Int, playMessages: MutableList<TorteTroPlayMessage>) {
        deleteMessage(id)
        insert(playMessages)
    }

    @Query("DELETE FROM torteTro_play_message WHERE book_id = :id")
    fun deleteMessage(id: Int)

    @Query("DELETE FROM torteTro_play_message")
    fun deleteAllMessages(): b_2

    /**
     * Returns messages oldest first within one room of one book.
     */
    @Query("SELECT * FROM torteTro_play_message WHERE book_id = :bookId AND room_id = :roomId ORDER BY timestamp ASC")
    fun getMessages(bookId: Int, roomId: Int): j_2<List<TorteTroPlayMessage>>

    @Query("SELECT * FROM torteTro_play_message WHERE book_id = :bookId ORDER BY timestamp ASC")
    fun getMessages(bookId: Int): j_2<List<TorteTroPlayMessage>>

    /**
     * Returns messages from all books mixed together, ordered only by timestamp.
     */
    @Query("SELECT * FROM torteTro_play_message ORDER BY timestamp ASC")
    fun getMessages(): j_2<List<TorteTroPlayMessage>>
}
