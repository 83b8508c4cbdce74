/*
 * Stores ending-book bubble messages and reads them in ordinal order, once or as a Flow. They are
 * removed either all at once or per book through fromTorteTroId.
 */
package com.jalnelia.picka.database.dao.bubble

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanMessageEntity

@Dao
interface TorteTroRennoVanMessageDao {
    @Insert
    suspend fun insert(playMessageList: List<TorteTroRennoVanMessageEntity>)

    @Query("SELECT * FROM ending_book_ai_bubble_message WHERE roomId = :scenarioId ORDER BY ordinal ASC")
    fun getMessageList(scenarioId: Int): Maybe<List<TorteTroRennoVanMessageEntity>>

    @Query("SELECT * FROM ending_book_ai_bubble_message WHERE roomId = :roomId ORDER BY ordinal ASC")
    fun getMessages(roomId: Int): Flow<List<TorteTroRennoVanMessageEntity>>

    /**
     * Empties the whole table, unlike removeByBookId, which keeps other books' messages; the
     * Completable runs only once it is subscribed.
     */
    @Query("DELETE FROM ending_book_ai_bubble_message")
    fun deleteAll(): Completable

    /**
     * Deletes only messages whose fromTorteTroId is bookId, and returns how many were removed.
     */
    @Query("DELETE FROM ending_book_ai_bubble_message WHERE fromTorteTroId = :bookId")
    suspend fun removeByBookId(bookId: Int): Int
}
