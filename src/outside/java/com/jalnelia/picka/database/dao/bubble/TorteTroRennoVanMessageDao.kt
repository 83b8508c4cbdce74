package com.jalnelia.picka.database.dao.bubble

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanMessageEntity
import ks.b_2
import ks.j_2
import nw.f_2

@Dao
interface TorteTroRennoVanMessageDao {
    @Insert
    suspend fun insert(playMessageList: List<TorteTroRennoVanMessageEntity>)

    @Query("SELECT * FROM ending_book_ai_bubble_message WHERE roomId = :scenarioId ORDER BY ordinal ASC")
    fun getMessageList(scenarioId: Int): j_2<List<TorteTroRennoVanMessageEntity>>

    @Query("SELECT * FROM ending_book_ai_bubble_message WHERE roomId = :roomId ORDER BY ordinal ASC")
    fun getMessages(roomId: Int): f_2<List<TorteTroRennoVanMessageEntity>>

    /**
     * Clears the ending-book messages of every book at once.
     */
    @Query("DELETE FROM ending_book_ai_bubble_message")
    fun deleteAll(): b_2

    /**
     * Deletes only messages whose fromTorteTroId is bookId, and returns how many were removed.
     */
    @Query("DELETE FROM ending_book_ai_bubble_message WHERE fromTorteTroId = :bookId")
    suspend fun removeByBookId(bookId: Int): Int
}
