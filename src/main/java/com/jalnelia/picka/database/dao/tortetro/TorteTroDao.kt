/*
 * Room access to ending_book. insert replaces any row with the same key, getAll streams every book
 * as TorteTroWithMessageEntity through a Flowable that re-emits on changes, ordered by storyType
 * then id, and the two UPDATE queries change chosen columns of one row while leaving the rest as
 * stored.
 */
package com.jalnelia.picka.database.dao.tortetro

import io.reactivex.rxjava3.core.Flowable
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.picka.database.entity.tortetro.TorteTroEntity
import com.jalnelia.picka.database.entity.tortetro.TorteTroWithMessageEntity

@Dao
interface TorteTroDao {
    @Insert(entity = TorteTroEntity::class, onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(torteTroEntity: TorteTroEntity)

    @Query("SELECT * FROM ending_book ORDER BY storyType, id")
    fun getAll() : Flowable<List<TorteTroWithMessageEntity>>

    /**
     * Returns a list even though it filters on id; an unknown id gives an empty list rather than
     * null.
     */
    @Query("SELECT * FROM ending_book WHERE id = :bookId")
    suspend fun getById(bookId: Int) : List<TorteTroEntity>

    @Query("UPDATE ending_book " +
            "SET title = :title, isTextBlur = :isEmpty, playScenarioId = :scenarioId, playScenarioTitle = :scenarioTitle, " +
            "titleImage = :image, roleName = :roleName " +
            "WHERE id = :id")
    /**
     * The isEmpty argument is written into the isTextBlur column, null arguments store NULL, and
     * an id with no row changes nothing.
     */
    suspend fun updateData(
        id: Int,
        title: String,
        isEmpty: Boolean,
        scenarioId: Int?,
        scenarioTitle: String?,
        image: String?,
        roleName: String?,
    )
    @Query("UPDATE ending_book " +
            "SET title = :title " +
            "WHERE id = :id")
    suspend fun updateTitle(
        id: Int,
        title: String,
    )
}
