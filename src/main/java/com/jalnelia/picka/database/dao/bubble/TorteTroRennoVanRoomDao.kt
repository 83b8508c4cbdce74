/*
 * Stores ending-book bubble rooms, writes them in batches that replace rows with clashing keys,
 * and deletes all the rooms linked to one book.
 */
package com.jalnelia.picka.database.dao.bubble

import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanRoomEntity

@Dao
interface TorteTroRennoVanRoomDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(playRoomEntity: List<TorteTroRennoVanRoomEntity>)

    @Query("SELECT * FROM ending_book_ai_bubble_room WHERE id = :roomId ORDER BY roomId ASC")
    fun getRoomFlow(roomId: Int): Flow<TorteTroRennoVanRoomEntity>

    @Query("SELECT * FROM ending_book_ai_bubble_room WHERE scenarioId = :scenarioId AND saveSlot = :ackId AND createdAt = :createdAt ORDER BY roomId ASC")
    suspend fun getRoom(
        scenarioId: Int,
        ackId: String,
        createdAt: Long
    ): List<TorteTroRennoVanRoomEntity>

    /**
     * Works through two lookups: libId picks ai_bubble_library rows, their libraryId picks
     * ai_bubble_message_library rows, and the roomIds found there are deleted. Returns the number
     * of rooms removed.
     */
    @Query("DELETE FROM ending_book_ai_bubble_room WHERE roomId IN (SELECT roomId FROM ai_bubble_message_library WHERE libraryId IN (SELECT libraryId FROM ai_bubble_library WHERE libId = :bookId))")
    suspend fun removeByBookId(bookId: Int): Int

}
