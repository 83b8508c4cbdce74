/*
 * Wraps the story-recommendation DAO from the shared PlayDatabase. The two reads return DAO
 * results as is, and every write, deleteAll included, is passed to DbExecutor.execute, so none of
 * the writes returns a result to the caller.
 */
package com.jalnelia.picka.data.db.room.repository

import android.app.Application
import cg.j_2
import com.jalnelia.picka.data.db.room.PlayDatabase
import com.jalnelia.picka.data.db.room.dao.StoryRecommendDao
import com.jalnelia.picka.data.db.room.entity.StoryRecommend
import com.jalnelia.picka.data.protocol.model.ScenarioRecommend
import xd.DbExecutor

class StoryRecommendRepository(application: Application) {
    private val storyRecommendDao: StoryRecommendDao = PlayDatabase.getInstance(application).storyRecommendDao()

    fun getByScenario(scenarioId: Int): j_2<List<StoryRecommend>> {
        // Delegates to getByScenarioMaybe; getByScenarioOnlyOne below returns one StoryRecommend
        // rather than a list.
        return storyRecommendDao.getByScenarioMaybe(scenarioId)
    }

    fun getByScenarioOnlyOne(scenarioId: Int): j_2<StoryRecommend> {
        return storyRecommendDao.getByScenarioOnlyOne(scenarioId)
    }

    fun insert(storyRecommend: StoryRecommend) {
        DbExecutor.execute { storyRecommendDao.insert(storyRecommend) }
    }

    fun insert(storyRecommend: List<StoryRecommend>) {
        DbExecutor.execute { storyRecommendDao.insert(storyRecommend) }
    }

    fun deleteByScenario(scenarioId: Int) {
        DbExecutor.execute { storyRecommendDao.deleteByScenario(scenarioId) }
    }

    fun deleteAll() {
        DbExecutor.execute { storyRecommendDao.deleteAll() }
    }

    fun upsert(storyRecommend: StoryRecommend) {
        DbExecutor.execute { storyRecommendDao.upsert(storyRecommend) }
    }

    fun init(scenarioId: Int, scenarioRecommend: ScenarioRecommend) {
        // Hands the scenario id and the ScenarioRecommend model unchanged to changeStoryRecommend
        // in one DAO call.
        DbExecutor.execute { storyRecommendDao.changeStoryRecommend(scenarioId, scenarioRecommend) }
    }
}
