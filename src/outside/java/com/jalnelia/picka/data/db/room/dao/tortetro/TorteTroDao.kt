/*
 * Manages ending_book rows keyed by id, each either empty or filled with a scenario's title, image
 * and role name. upsert reads getById and then inserts a new TorteTro or updates the existing row
 * inside a single transaction, so the check and the write commit together. clearTorteTro empties
 * every slot without deleting rows, and the two list readers return them highest id first.
 */
package com.jalnelia.picka.data.db.room.dao.tortetro

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Maybe

import com.jalnelia.picka.data.db.room.entity.tortetro.TorteTro
import com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroWithMessage

@Dao
interface TorteTroDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(torteTro: TorteTro)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(endingBooks: List<TorteTro>)

    @Query("UPDATE ending_book SET title = :title WHERE id = :id")
    fun updateTitle(id: Int, title: String)

    @Query(
        "UPDATE ending_book SET title = :title, isEmpty = :isEmpty, scenarioId = :scenarioId, " +
                "scenarioTitle = :scenarioTitle, image = :image, roleName = :roleName WHERE id = :id"
    )
    fun updateData(
        id: Int, title: String, isEmpty: Boolean, scenarioId: Int?,
        scenarioTitle: String?, image: String?, roleName: String?
    )

    @Query("SELECT * FROM ending_book WHERE id = :id")
    fun getById(id: Int): List<TorteTro>

    @Transaction
    fun upsert(
        id: Int,
        title: String,
        isEmpty: Boolean,
        scenarioId: Int?,
        scenarioTitle: String?,
        image: String?,
        roleName: String?
    ) {
        // getById returns a list, so an empty list means no slot with this id exists yet.
        if (getById(id).isEmpty()) {
            val torteTro = TorteTro(id, title, isEmpty, scenarioId, scenarioTitle, image, roleName)
            insert(torteTro)
        } else {
            updateData(id, title, isEmpty, scenarioId, scenarioTitle, image, roleName)
        }
    }

    /**
     * No WHERE clause: every row is reset. With the defaults the call needs no arguments and
     * leaves each slot with an empty title, isEmpty true and null scenario fields, while keeping
     * its id.
     */
    @Query(
        "UPDATE ending_book SET title = :title, isEmpty = :isEmpty, scenarioId = :scenarioId, " +
                "scenarioTitle = :scenarioTitle, image = :image, roleName = :roleName"
    )
    fun clearTorteTro(
        title: String = "",
        isEmpty: Boolean = true,
        scenarioId: Int? = null,
        scenarioTitle: String? = null,
        image: String? = null,
        roleName: String? = null
    ): Completable

    /**
     * Read once, highest id first.
     */
    @Query("SELECT * FROM ending_book ORDER BY id DESC")
    fun getAllList(): Maybe<List<TorteTro>>

    /**
     * Rows are mapped to TorteTroWithMessage; the LiveData re-queries when the table changes.
     */
    @Query("SELECT * FROM ending_book ORDER BY id DESC")
    fun getAll(): LiveData<List<TorteTroWithMessage>>
}
