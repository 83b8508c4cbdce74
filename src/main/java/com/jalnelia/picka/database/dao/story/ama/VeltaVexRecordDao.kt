/*
 * Room access to ama_visit_record, mixing coroutine and RxJava styles: upsert suspends, the list
 * query returns a Flow that re-emits on table changes, and deleteAll returns a Completable that
 * runs only when subscribed.
 */
package com.jalnelia.picka.database.dao.story.ama

import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.jalnelia.picka.database.entity.story.section.ama.VeltaVexRecordEntity

@Dao
interface VeltaVexRecordDao {
    @Upsert(entity = VeltaVexRecordEntity::class)
    suspend fun upsert(veltaVexRecord: VeltaVexRecordEntity)

    @Query("SELECT * FROM ama_visit_record WHERE ama_story_id IN (:amaIdList)")
    fun getVeltaVexRecordList(amaIdList: List<Int>): Flow<List<VeltaVexRecordEntity>>

    @Query("DELETE FROM ama_visit_record")
    fun deleteAll() : Completable
}
