/*
 * Wraps the play-scenario DAO and treats one scenario as the active one. Every activation here
 * calls offActivationAllScenariosExceptOne and then activate for the same id and timestamp. upsert
 * loads the scenario by id: in one branch it inserts and activates it, in the other it updates the
 * title and image, re-activating first only for scenario type 100. getAll, getCurrentScenario,
 * load and deleteAll return the DAO result directly; the other methods hand one DAO call to
 * fromAction.
 */
package com.jalnelia.picka_english.data.db.room.repository

import android.app.Application

import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.dao.PlayScenarioDao
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario
import com.jalnelia.picka_english.data.protocol.model.ProgressInfo

import id.AppUtils

import extensions.fromAction

class PlayScenarioRepository(application: Application) {

    private val scenarioDao: PlayScenarioDao = PlayDatabase.getInstance(application).playScenarioDao()

    fun upsert(playScenario: PlayScenario) {
        scenarioDao.load(playScenario.scenarioId)
            .e(bf.b_2.c())
            .j(vf.a_2.d())
            .b {
                // 데이터 없음 -> 저장
                fromAction {
                    // The insert runs before the activation calls, so the row exists when activate
                    // targets its id. The time is read once, so both calls write the same
                    // lastUpdated value.
                    scenarioDao.insert(roomScenario = playScenario)
                    val scenarioId = playScenario.scenarioId
                    val lastUpdated = AppUtils.currentTimeMicros()
                    scenarioDao.offActivationAllScenariosExceptOne(scenarioId, lastUpdated)
                    scenarioDao.activate(scenarioId, lastUpdated)
                }
            }
            .f {
                // 데이터 있음 -> 업데이트
                if (playScenario.scenarioType == 100) {
                    fromAction {
                        val lastUpdated = AppUtils.currentTimeMicros()
                        scenarioDao.offActivationAllScenariosExceptOne(playScenario.scenarioId, lastUpdated)
                        scenarioDao.activate(playScenario.scenarioId, lastUpdated)
                    }
                }
                // Runs for every existing scenario, after the activation block when that block
                // applies.
                update(playScenario)
            }
    }

    fun getAll() = scenarioDao.getAll()

    fun insert(playScenario: PlayScenario) = fromAction { scenarioDao.insert(playScenario) }

    fun getCurrentScenario() = scenarioDao.getCurrentScenario()

    fun setHiddenScenarios(ids: List<Int>) = fromAction {
        scenarioDao.setHiddenScenarios(ids)
    }

    fun load(scenarioId: Int) = scenarioDao.load(scenarioId)
    /**
     * Sends only id, title and image by name; type, progress, stage and status are not passed.
     */
    fun update(playScenario: PlayScenario) = fromAction {
        scenarioDao.updateScenarioInfo(
            scenarioId = playScenario.scenarioId,
            scenarioTitle = playScenario.scenarioTitle,
            scenarioImage = playScenario.scenarioImage
        )
    }

    /**
     * The arguments are positional, so total, open and user save counts must follow the DAO
     * method's parameter order.
     */
    fun updateProgress(scenarioId: Int, progressInfo: ProgressInfo) = fromAction {
        scenarioDao.updateProgress(
            scenarioId,
            progressInfo.totalSaveNum,
            progressInfo.openSaveNum,
            progressInfo.userSaveNum
        )
    }

    fun updateStage(scenarioId: Int, status: String) = fromAction {
        scenarioDao.updateStage(scenarioId, status)
    }

    fun updateStatus(scenarioId: Int, status: String) = fromAction {
        scenarioDao.updateStatus(scenarioId, status)
    }

    /**
     * Runs the same two steps as upsert, but the caller supplies the timestamp shared by both
     * calls.
     */
    fun activate(scenarioId: Int, lastUpdated: Long) = fromAction {
        scenarioDao.offActivationAllScenariosExceptOne(scenarioId, lastUpdated)
        scenarioDao.activate(scenarioId, lastUpdated)
    }

    fun deleteAll() = scenarioDao.deleteAll()

}
