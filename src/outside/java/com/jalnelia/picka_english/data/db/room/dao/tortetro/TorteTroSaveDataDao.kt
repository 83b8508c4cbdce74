/*
 * Stores the save-data rows of each torteTro book, grouped by book_id. upsert deletes the book's
 * rows and then inserts the new list in one transaction, so a book holds only the latest set.
 * Reads cover one book or all books, and deleteAllSaveData empties the table.
 */
package com.jalnelia.picka_english.data.db.room.dao.tortetro

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cf.b_2
import cf.j_2
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroSaveData

@Dao
interface TorteTroSaveDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(saveData: MutableList<TorteTroSaveData>)

    /**
     * An empty saveDataList leaves the book with no save data, because the delete still runs.
     */
    @Transaction
    fun upsert(id: Int, saveDataList: MutableList<TorteTroSaveData>) {
        deleteSaveData(id)
        insert(saveDataList)
    }

    @Query("DELETE FROM torteTro_savedata WHERE book_id = :bookId")
    fun deleteSaveData(bookId: Int)

    @Query("DELETE FROM torteTro_savedata")
    fun deleteAllSaveData(): b_2

    @Query("SELECT * FROM torteTro_savedata WHERE book_id = :bookId")
    fun getSaveData(bookId: Int): j_2<List<TorteTroSaveData>>

    @Query("SELECT * FROM torteTro_savedata")
    fun getSaveData(): j_2<List<TorteTroSaveData>>
}
