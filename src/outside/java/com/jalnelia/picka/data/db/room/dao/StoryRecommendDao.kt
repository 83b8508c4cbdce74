/*
 * Stores recommendation images for a scenario in story_recommend, one row per image.
 * changeStoryRecommend replaces a scenario's rows with ones built from a ScenarioRecommend, and
 * skips the work when the stored recommendId already matches.
 */
package com.jalnelia.picka.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Maybe

import com.jalnelia.picka.data.db.room.entity.StoryRecommend
import com.jalnelia.picka.data.protocol.model.ScenarioRecommend

@Dao
interface StoryRecommendDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(storyRecommend: StoryRecommend)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(storyRecommend: StoryRecommend)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(storyRecommends: List<StoryRecommend>)

    @Query("DELETE FROM story_recommend WHERE scenarioId = :scenarioId")
    fun deleteByScenario(scenarioId: Int)

    @Query("DELETE FROM story_recommend")
    fun deleteAll(): Completable

    @Transaction
    fun changeStoryRecommend(scenarioId: Int, scenarioRecommend: ScenarioRecommend) {
        // Compares against the first stored row only; with no stored rows the comparison is
        // against null, so a non-null recommendId goes on to the rebuild.
        val originalRecommend = getByScenario(scenarioId).firstOrNull()
        if (originalRecommend?.recommendId == scenarioRecommend.recommendId) return
        // Each image becomes one row carrying its list position and the description at the same
        // index, so descriptionList must be at least as long as imageList. The list is built
        // before deleteByScenario runs, so an indexing failure here leaves the old rows in place.
        val storyRecommends =
            scenarioRecommend.imageList.mapIndexed { index, image ->
                StoryRecommend(
                    0,
                    scenarioRecommend.recommendId,
                    index,
                    image,
                    scenarioId,
                    scenarioRecommend.targetScenarioId,
                    scenarioRecommend.descriptionList[index],
                    null,
                )
            }
        // Delete then insert inside the transaction, so readers never see the scenario with
        // neither old nor new rows.
        deleteByScenario(scenarioId)
        insert(storyRecommends)
    }

    @Query("SELECT * FROM story_recommend WHERE scenarioId = :scenarioId")
    fun getByScenario(scenarioId: Int): List<StoryRecommend>

    @Query("SELECT * FROM story_recommend WHERE scenarioId = :scenarioId")
    fun getByScenarioMaybe(scenarioId: Int): Maybe<List<StoryRecommend>>

    @Query("SELECT * FROM story_recommend WHERE scenarioId = :scenarioId Limit 1")
    fun getByScenarioOnlyOne(scenarioId: Int): Maybe<StoryRecommend>
}
