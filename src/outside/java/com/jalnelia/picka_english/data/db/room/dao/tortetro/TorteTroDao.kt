/*
 * Manages torteTro book slots, each holding a title, an empty flag and optional scenario and role
 * details. upsert reads a slot by id and either inserts a new row or updates the existing one, in
 * one transaction. clearTorteTro resets every slot in place, keeping ids. getAll returns each book
 * as TorteTroWithMessage through LiveData, highest id first.
 */
package com.jalnelia.picka_english.data.db.room.dao.tortetro

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cf.b_2
import cf.j_2
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTro
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroWithMessage

@Dao
interface TorteTroDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(book: TorteTro)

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
        // This is insert-or-update rather than a REPLACE insert: an existing row is changed in
        // place by updateData instead of being deleted and rewritten. Because the check and the
        // write share one transaction, they see the same state.
        if (getById(id).isEmpty()) {
            insert(
                TorteTro(
                    id,
                    title,
                    isEmpty,
                    scenarioId,
                    scenarioTitle,
                    image,
                    roleName
                )
            )
        } else {
            updateData(id, title, isEmpty, scenarioId, scenarioTitle, image, roleName)
        }
    }

    /**
     * Nullable parameters write NULL into their columns, so passing null clears the scenario or
     * role details of that slot.
     */
    @Query(
        """UPDATE torteTro
                SET title = :title,
                is_empty = :isEmpty,
                scenario_id = :scenarioId,
                scenario_title = :scenarioTitle,
                role_image = :image,
                role_name = :roleName
            WHERE id = :id"""
    )
    fun updateData(
        id: Int,
        title: String,
        isEmpty: Boolean,
        scenarioId: Int?,
        scenarioTitle: String?,
        image: String?,
        roleName: String?
    )

    @Query(
        """UPDATE torteTro
                SET title = :title
            WHERE id = :id"""
    )
    fun updateTitle(
        id: Int,
        title: String
    )

    /**
     * Yields an empty list when the id is absent, and upsert relies on that to choose between
     * insert and update.
     */
    @Query("SELECT * FROM torteTro WHERE id = :bookId ORDER BY id ASC")
    fun getById(bookId: Int): List<TorteTro>

    @Transaction
    @Query("SELECT * FROM torteTro ORDER BY id DESC")
    fun getAll(): LiveData<List<TorteTroWithMessage>>

    @Query("SELECT * FROM torteTro ORDER BY id DESC")
    fun getAllList(): j_2<List<TorteTro>>

    /**
     * No WHERE clause: every book is reset to empty with a blank title and null details, keeping
     * its id.
     */
    @Query(
        """UPDATE torteTro
                SET title = :title,
                is_empty = :isEmpty,
                scenario_id = :scenarioId,
                scenario_title = :scenarioTitle,
                role_image = :image,
                role_name = :roleName"""
    )
    /**
     * Calling it with no arguments uses these defaults. Any values passed instead are written into
     * every row.
     */
    fun clearTorteTro(
        title: String = "",
        isEmpty: Boolean = true,
        scenarioId: Int? = null,
        scenarioTitle: String? = null,
        image: String? = null,
        roleName: String? = null,
    ): b_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(books: MutableList<TorteTro>)
}
