/*
 * Room access to ending_book_play_rooms, tied to a book by book_id: insert writes a list and
 * replaces on key conflicts, getRooms streams a book's rooms as a Flow that re-emits on table
 * changes, and deleteRooms removes all of that book's rooms.
 */
package com.jalnelia.picka.database.dao.tortetro

import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayRoomEntity

@Dao
interface TorteTroPlayRoomDao {
    @Insert(entity = TorteTroPlayRoomEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playRoomList: List<TorteTroPlayRoomEntity>)

    @Query("SELECT * FROM ending_book_play_rooms " +
            "WHERE book_id = :bookId")
    fun getRooms(bookId: Int): Flow<List<TorteTroPlayRoomEntity>>

    @Query("DELETE FROM ending_book_play_rooms " +
            "WHERE book_id = :bookId")
    suspend fun deleteRooms(bookId: Int)

}
