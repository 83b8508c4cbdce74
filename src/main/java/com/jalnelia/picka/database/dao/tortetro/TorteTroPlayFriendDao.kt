/*
 * Room access to ending_book_play_friends, tied to a book by book_id: insert writes a whole list
 * in one call and replaces colliding rows, getFriends streams a book's rows as a Flow, and
 * deleteFriends removes all of them.
 */
package com.jalnelia.picka.database.dao.tortetro

import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayFriendEntity

@Dao
interface TorteTroPlayFriendDao {
    @Insert(entity = TorteTroPlayFriendEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playFriendList: List<TorteTroPlayFriendEntity>)

    @Query("SELECT * FROM ending_book_play_friends " +
            "WHERE book_id = :bookId")
    fun getFriends(bookId: Int): Flow<List<TorteTroPlayFriendEntity>>

    @Query("DELETE FROM ending_book_play_friends " +
            "WHERE book_id = :bookId")
    suspend fun deleteFriends(bookId: Int)

}
