/*
 * Maps PlayScenario objects to and from PlayScenarioEntity rows through PlayScenarioDao. Writes
 * run as coroutines launched on the given scope, so callers return at once and never see
 * completion or errors. Reads come back as Rx Flowables mapped to the external model.
 * insertScenario first loads the stored row on the IO scheduler. Its completion handler inserts
 * and activates the scenario, and each loaded entity goes to ScenarioSaveConsumer. Activation
 * always clears every other scenario before activating the chosen one, with both calls stamped
 * with the same time.
 */
package app.tortetro

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import clock.MicroClock
import com.jalnelia.picka.database.dao.PlayScenarioDao
import com.jalnelia.picka.database.entity.PlayScenarioEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import play.PlayScenario
import playstate.ProgressInfo

internal class PlayScenarioRepository(
    private val dao: PlayScenarioDao,
    private val scope: CoroutineScope
) : PlayScenarioDao2 {
    override fun insert(playScenarioList: List<PlayScenario>) {
        scope.launch {
            val entityList = playScenarioList.map { with(PlayScenarioEntity) { it.fromExternalScenarioModel() } }
            dao.insert(entityList)
        }
    }

    override suspend fun loadScenario(scenarioId: Int): PlayScenario? {
        return dao.loadAsync(scenarioId)?.asExternalModel()
    }

    /**
     * Disposing the returned Disposable stops the Rx chain, but coroutines already launched on
     * scope keep running.
     */
    override fun insertScenario(playScenario: PlayScenario): Disposable {
        return dao.load(playScenario.scenarioId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // 未登録のシナリオは挿入し、そのシナリオだけを有効にする
                scope.launch {
                    dao.insert(with(PlayScenarioEntity) { playScenario.fromExternalScenarioModel() })
                    val scenarioId = playScenario.scenarioId
                    val now = MicroClock.INSTANCE.nowMicros()
                    // Other scenarios are switched off before this one is switched on, both with
                    // one shared `now`, so exactly one active row remains.
                    dao.offActivationAllScenariosExceptOne(scenarioId, now)
                    dao.activate(scenarioId, now)
                }
            }
            .subscribe(ScenarioSaveConsumer(playScenario, this))
    }

    override fun getAll(): Flowable<List<PlayScenario>> {
        // Each emission of the DAO list is converted element by element, so an empty list stays
        // empty.
        return dao.getAll().map { list ->
            list.map { it.asExternalModel() }
        }
    }

    override fun getCurrentScenario(): Flowable<PlayScenario> {
        return dao.getCurrentScenario().map { scenario ->
            scenario.asExternalModel()
        }
    }

    /**
     * The caller supplies the timestamp here, unlike insertScenario, which reads it from
     * MicroClock.
     */
    override fun activateScenario(scenarioId: Int, lastActiveDate: Long) {
        scope.launch {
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

    override fun updateScenarioStage(scenarioId: Int, stageId: String) {
        scope.launch {
            dao.updateStage(scenarioId, stageId)
        }
    }

    override fun updateScenarioStatus(scenarioId: Int, status: String) {
        scope.launch {
            dao.updateStatus(scenarioId, status)
        }
    }

    override fun hideScenarios(ids: List<Int>) {
        scope.launch {
            dao.setHiddenScenarios(ids)
        }
    }

    /**
     * Unlike the other writes, this one is not launched on scope; the DAO's Completable is
     * returned unchanged.
     */
    override fun deleteAll(): Completable {
        return dao.deleteAll()
    }

    /**
     * Only title and image are refreshed, and progress, stage and status are left untouched. This
     * overload is private and is called only from ScenarioSaveConsumer.
     */
    private fun updateScenario(playScenario: PlayScenario) {
        scope.launch {
            dao.updateScenarioInfo(playScenario.scenarioId, playScenario.scenarioTitle, playScenario.scenarioImage)
        }
    }

    /**
     * Keeps a reference to the repository so it can reach its scope and dao.
     */
    private class ScenarioSaveConsumer(
        private val playScenario: PlayScenario,
        private val repository: PlayScenarioRepository
    ) : Consumer<PlayScenarioEntity> {
        override fun accept(t: PlayScenarioEntity) {
            onLoaded(t)
        }

        private fun onLoaded(loaded: PlayScenarioEntity?) {
            // シナリオ種別が 100 のときは現在時刻で有効化し直す
            if (playScenario.scenarioType == 100) {
                // Like a first insert, the others are switched off so that only this one stays
                // active.
                repository.scope.launch {
                    val now = MicroClock.INSTANCE.nowMicros()
                    repository.dao.offActivationAllScenariosExceptOne(playScenario.scenarioId, now)
                    repository.dao.activate(playScenario.scenarioId, now)
                }
            }
            // Runs for every loaded entity, whatever its scenario type, and after the type-100
            // coroutine has been launched.
            repository.updateScenario(playScenario)
        }
    }
}
