/*
 * Stores the friend list saved with each torteTro book, grouped by book_id. upsert replaces one
 * book's whole list by deleting its rows and then inserting the new ones in a single transaction.
 * The other methods read by book or across all books, or clear the table.
 */
package com.jalnelia.picka_english.data.db.room.dao.tortetro

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cf.b_2
import cf.j_2
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayFriend

@Dao
interface TorteTroPlayFriendDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(friend: MutableList<TorteTroPlayFriend>)

    /**
     * Deleting first removes friends that are absent from the new list, and an empty list leaves
     * the book with none. Only rows of book id are deleted, while the new rows keep whatever
     * book_id they carry.
     */
    @Transaction
    fun upsert(id: Int, playFriendList: MutableList<TorteTroPlayFriend>) {
        deleteFriends(id)
        insert(playFriendList)
    }

    @Query("DELETE FROM torteTro_play_friend WHERE book_id = :bookId")
    fun deleteFriends(bookId: Int)

    @Query("DELETE FROM torteTro_play_friend")
    fun deleteAllFriends(): b_2

    @Query("SELECT * FROM torteTro_play_friend WHERE book_id = :bookId")
    fun getFriends(bookId: Int): j_2<List<TorteTroPlayFriend>>

    @Query("SELECT * FROM torteTro_play_friend")
    fun getFriends(): j_2<List<TorteTroPlayFriend>>
}
