/*
 * Wraps the scenario DAO from the shared PlayDatabase. Reads return DAO results as is, writes are
 * passed to DbExecutor.execute, and deleteAll returns the DAO result directly. Activation is a
 * two-step rule used by activate and by both upsert branches: every other scenario is switched off
 * first, then the given one is switched on with the same timestamp, so a single scenario is left
 * active. upsert loads the scenario, inserts it when none is found, and otherwise refreshes its
 * title and image.
 */
package com.jalnelia.picka.data.db.room.repository

import android.app.Application
import bg.c_2
import cg.b_2
import cg.f_2
import cg.j_2
import com.jalnelia.picka.data.db.room.PlayDatabase
import com.jalnelia.picka.data.db.room.dao.PlayScenarioDao
import com.jalnelia.picka.data.db.room.entity.PlayScenario
import com.jalnelia.picka.data.protocol.model.ProgressInfo
import td.GenreNames
import wg.a_2
import xd.DbExecutor

class PlayScenarioRepository(application: Application) {
    private val scenarioDao: PlayScenarioDao = PlayDatabase.getInstance(application).playScenarioDao()

    fun getAll(): f_2<List<PlayScenario>> {
        return scenarioDao.getAll()
    }

    fun getCurrentScenario(): f_2<PlayScenario> {
        return scenarioDao.getCurrentScenario()
    }

    fun load(scenarioId: Int): j_2<PlayScenario> {
        return scenarioDao.load(scenarioId)
    }

    fun insert(playScenario: PlayScenario) {
        DbExecutor.execute { scenarioDao.insert(playScenario) }
    }

    fun activate(scenarioId: Int, modifiedAt: Long) {
        // Both steps share one execute block and one modifiedAt, clearing the others before
        // setting the target.
        DbExecutor.execute {
            scenarioDao.offActivationAllScenariosExceptOne(scenarioId, modifiedAt)
            scenarioDao.activate(scenarioId, modifiedAt)
        }
    }

    fun updateStatus(scenarioId: Int, status: String) {
        DbExecutor.execute { scenarioDao.updateStatus(scenarioId, status) }
    }

    /**
     * Passes the three ProgressInfo counts in the order total, open, user.
     */
    fun updateProgress(scenarioId: Int, progressInfo: ProgressInfo) {
        DbExecutor.execute {
            scenarioDao.updateProgress(
                scenarioId,
                progressInfo.totalSaveNum,
                progressInfo.openSaveNum,
                progressInfo.userSaveNum
            )
        }
    }

    fun deleteAll(): b_2 {
        return scenarioDao.deleteAll()
    }

    fun setHiddenScenarios(ids: List<Int>) {
        DbExecutor.execute { scenarioDao.setHiddenScenarios(ids) }
    }

    fun updateStage(scenarioId: Int, status: String) {
        DbExecutor.execute { scenarioDao.updateStage(scenarioId, status) }
    }

    /**
     * Writes only title and image; values set by updateStatus, updateStage or updateProgress are
     * not touched here.
     */
    fun update(playScenario: PlayScenario) {
        DbExecutor.execute {
            scenarioDao.updateScenarioInfo(
                playScenario.scenarioId,
                playScenario.scenarioTitle,
                playScenario.scenarioImage
            )
        }
    }

    fun upsert(playScenario: PlayScenario) {
        scenarioDao.load(playScenario.scenarioId)
            .e(c_2.e())
            .j(a_2.d())
            .b {
                // Not stored yet: insert it and make it the only active scenario
                DbExecutor.execute {
                    scenarioDao.insert(playScenario)
                    val scenarioId = playScenario.scenarioId
                    val modifiedAt = GenreNames.clock.currentTimeMillis()
                    scenarioDao.offActivationAllScenariosExceptOne(scenarioId, modifiedAt)
                    scenarioDao.activate(scenarioId, modifiedAt)
                }
            }
            .f { scenarios ->
                if (playScenario.scenarioType == 100) {
                    DbExecutor.execute {
                        val modifiedAt = GenreNames.clock.currentTimeMillis()
                        scenarioDao.offActivationAllScenariosExceptOne(playScenario.scenarioId, modifiedAt)
                        scenarioDao.activate(
                            playScenario.scenarioId,
                            modifiedAt
                        )
                    }
                }
                // Runs for every found scenario, type 100 included, as a DbExecutor task separate
                // from the activation block.
                update(playScenario)
            }
    }
}
