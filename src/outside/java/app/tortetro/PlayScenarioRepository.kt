package app.tortetro

import clock.MicroClock
import com.jalnelia.picka.database.dao.PlayScenarioDao
import com.jalnelia.picka.database.entity.PlayScenarioEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import play.PlayScenario
import playstate.ProgressInfo

/**
 * Every write is launched in scope and the method returns before it finishes, so callers cannot
 * rely on the row existing straight after a call.
 */
internal class PlayScenarioRepository(
    private val dao: PlayScenarioDao,
    private val scope: CoroutineScope
) : PlayScenarioDao2 {
    override fun insert(playScenarioList: List<PlayScenario>) {
        scope.launch {
            val entityList = playScenarioList.map { PlayScenarioEntity.fromExternalModel(it) }
            dao.insert(entityList)
        }
    }

    override suspend fun loadScenario(scenarioId: Int): PlayScenario? {
        return dao.loadAsync(scenarioId)?.asExternalModel()
    }

    override fun insertScenario(playScenario: PlayScenario): ls.b_2 {
        return dao.load(playScenario.scenarioId)
            .f(js.b_2.d())
            .k(ct.a_2.b())
            .c {
                // 未登録のシナリオは挿入し、そのシナリオだけを有効にする
                scope.launch {
                    dao.insert(PlayScenarioEntity.fromExternalModel(playScenario))
                    val scenarioId = playScenario.scenarioId
                    // One timestamp is shared by both updates so the deactivated rows and the
                    // activated row carry the same time.
                    val now = MicroClock.nowMicros()
                    // Runs before activate so that afterwards only scenarioId is active.
                    dao.offActivationAllScenariosExceptOne(scenarioId, now)
                    dao.activate(scenarioId, now)
                }
            }
            .g(ScenarioSaveConsumer(playScenario, this))
    }

    override fun getAll(): ks.h_2<List<PlayScenario>> {
        return dao.getAll().d { list ->
            list.map { it.asExternalModel() }
        }
    }

    override fun getCurrentScenario(): ks.h_2<PlayScenario> {
        return dao.getCurrentScenario().d { scenario ->
            scenario.asExternalModel()
        }
    }

    override fun updateScenarioTime(scenarioId: Int, lastActiveDate: Long) {
        scope.launch {
            // Same order as insertScenario: clear the others first, then activate this one with
            // the caller's time.
            dao.offActivationAllScenariosExceptOne(scenarioId, lastActiveDate)
            dao.activate(scenarioId, lastActiveDate)
        }
    }

    override fun updateScenario(scenarioId: Int, progressInfo: ProgressInfo) {
        scope.launch {
            dao.updateProgress(
                scenarioId,
                progressInfo.totalSaveNum,
                progressInfo.openSaveNum,
                progressInfo.userSaveNum
            )
        }
    }

    override fun updateScenarioName(scenarioId: Int, status: String) {
        scope.launch {
            dao.updateStage(scenarioId, status)
        }
    }

    override fun updateScenarioTitle(scenarioId: Int, status: String) {
        scope.launch {
            dao.updateStatus(scenarioId, status)
        }
    }

    override fun replaceScenarios(ids: List<Int>) {
        scope.launch {
            dao.setHiddenScenarios(ids)
        }
    }

    override fun deleteAll(): ks.b_2 {
        return dao.deleteAll()
    }

    private fun updateScenario(playScenario: PlayScenario) {
        scope.launch {
            dao.updateScenarioInfo(playScenario.scenarioId, playScenario.scenarioTitle, playScenario.scenarioImage)
        }
    }

    private class ScenarioSaveConsumer(
        private val playScenario: PlayScenario,
        private val repository: PlayScenarioRepository
    ) : ns.d_2<PlayScenarioEntity> {
        /**
         * The loaded entity is not read; only the captured playScenario drives the updates.
         */
        override fun accept(t: PlayScenarioEntity?) {
            onLoaded(t)
        }

        private fun onLoaded(loaded: PlayScenarioEntity?) {
            // シナリオ種別が 100 のときは現在時刻で有効化し直す
            if (playScenario.scenarioType == 100) {
                // This re-activation leaves other scenarios' activation untouched.
                repository.scope.launch {
                    repository.dao.activate(playScenario.scenarioId, MicroClock.nowMicros())
                }
            }
            // Title and image are refreshed for every scenario type, including 100.
            repository.updateScenario(playScenario)
        }
    }
}
