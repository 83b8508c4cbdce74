/*
 * Stores the room list saved with each torteTro book, grouped by book_id. upsert deletes the
 * book's rooms and then inserts the new list in one transaction. Reads cover one book or the whole
 * table, and deleteAllRooms empties it.
 */
package com.jalnelia.picka_english.data.db.room.dao.tortetro

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cf.b_2
import cf.j_2
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayRoom

@Dao
interface TorteTroPlayRoomDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(room: MutableList<TorteTroPlayRoom>)

    /**
     * Rooms missing from the new list are gone after this call. The new rows are inserted with
     * whatever book_id they carry.
     */
    @Transaction
    fun upsert(id: Int, playRoomList: MutableList<TorteTroPlayRoom>) {
        deleteRooms(id)
        insert(playRoomList)
    }

    @Query("DELETE FROM torteTro_play_room WHERE book_id = :bookId")
    fun deleteRooms(bookId: Int)

    @Query("DELETE FROM torteTro_play_room")
    fun deleteAllRooms(): b_2

    @Query("SELECT * FROM torteTro_play_room WHERE book_id = :bookId")
    fun getRooms(bookId: Int): j_2<List<TorteTroPlayRoom>>

    @Query("SELECT * FROM torteTro_play_room")
    fun getRooms(): j_2<List<TorteTroPlayRoom>>
}
