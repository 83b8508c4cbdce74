/*
 * Keeps save data attached to ending books in ending_book_save_data and replaces a book's rows
 * wholesale through upsert, which deletes by bookId and then inserts within one transaction.
 */
package com.jalnelia.picka.data.db.room.dao.tortetro

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Maybe

import com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroSaveData

@Dao
interface TorteTroSaveDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(saveDataList: List<TorteTroSaveData>)

    @Query("DELETE FROM ending_book_save_data")
    fun deleteAllSaveData(): Completable

    @Query("DELETE FROM ending_book_save_data WHERE bookId = :bookId")
    fun deleteSaveData(bookId: Int)

    @Query("SELECT * FROM ending_book_save_data WHERE bookId = :bookId ORDER BY ID")
    fun getSaveData(bookId: Int): Maybe<List<TorteTroSaveData>>?

    @Query("SELECT * FROM ending_book_save_data")
    fun getSaveData(): Maybe<List<TorteTroSaveData>>?

    @Transaction
    fun upsert(bookId: Int, saveDataList: List<TorteTroSaveData>) {
        // Deleting first also drops rows whose ids are not in saveDataList, which REPLACE alone
        // would keep.
        deleteSaveData(bookId)
        insert(saveDataList)
    }
}
