/*
 * Room access to ending_book_save_data by book_id: insert writes a list and replaces on key
 * conflicts, getSaveData returns an RxJava Maybe that reads once per subscription instead of
 * observing changes, and deleteSaveData removes a book's rows.
 */
package com.jalnelia.picka.database.dao.tortetro

import io.reactivex.rxjava3.core.Maybe
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.picka.database.entity.tortetro.TorteTroSaveDataEntity

@Dao
interface TorteTroSaveDataDao {
    @Insert(entity = TorteTroSaveDataEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(saveDataList: List<TorteTroSaveDataEntity>)

    @Query("SELECT * FROM ending_book_save_data " +
            "WHERE book_id = :bookId")
    fun getSaveData(bookId: Int): Maybe<List<TorteTroSaveDataEntity>>

    @Query("DELETE FROM ending_book_save_data " +
            "WHERE book_id = :bookId")
    suspend fun deleteSaveData(bookId: Int)

}
