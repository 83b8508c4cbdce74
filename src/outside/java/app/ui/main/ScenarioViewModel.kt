/*
 * Activates a scenario for play by loading its stored scenario, friends and rooms from DBControl
 * one after another and pushing each into PlayControl. Every load step subscribes with callbacks
 * that either continue the chain or end it. Each path ends in postActivateData, which publishes a
 * ConsumableEvent on activateResult. completeActivation then consumes that event and either
 * exposes the scenario id on goRoomScenarioId or starts play. Every subscription is passed to
 * addDisposable.
 */
package app.ui.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.x_2
import app.event.ConsumableEvent
import app.extensions.flowableToLiveData
import app.play.PlayControl
import app.protocol.request.AppState
import app.ui.base.BaseViewModel
import bf.b_2
import com.jalnelia.picka_english.data.db.DBControl
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario
import com.jalnelia.picka_english.data.protocol.model.ActivateData
import com.jalnelia.picka_english.data.protocol.model.Friend
import com.jalnelia.picka_english.data.protocol.model.PlayStatus
import com.jalnelia.picka_english.data.protocol.model.Room
import com.jalnelia.picka_english.data.protocol.model.Scenario
import vf.a_2

class ScenarioViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Built from AppState.scenarioAssetFlow() with an isNotEmpty test applied to each emitted
     * value.
     */
    val scenarioAssetAvailable = flowableToLiveData(AppState.scenarioAssetFlow().l { it.isNotEmpty() })
    private val _noUserInfo = x_2<Boolean>()
    private val _activateResult = x_2<ConsumableEvent<ActivateData>>()
    private val _goRoomScenarioId = x_2<Int>()

    val noUserInfo: LiveData<Boolean> get() = _noUserInfo
    val activateResult: LiveData<ConsumableEvent<ActivateData>> get() = _activateResult
    val goRoomScenarioId: LiveData<Int> get() = _goRoomScenarioId

    /**
     * Without userInfo nothing is loaded and noUserInfo receives true. Otherwise the active
     * scenario id both starts the load chain and is written back through
     * DBControl.updateActiveScenario.
     */
    fun activateCurrentScenario() {
        val userInfo = AppState.userInfo

        if (userInfo == null) {
            _noUserInfo.o(true)
        } else {
            loadScenario(userInfo.activeScenarioId)
            DBControl.updateActiveScenario(userInfo.activeScenarioId)
        }
    }

    /**
     * The block given to b calls onScenarioCreated, which ends the chain at once. The block given
     * to f passes the loaded PlayScenario on to the friends and rooms steps.
     */
    fun loadScenario(scenarioId: Int) {
        val disposable = DBControl.loadScenario(scenarioId)
            .j(a_2.d())
            .e(b_2.c())
            .b { onScenarioCreated(scenarioId) }
            .f { onScenarioLoaded(scenarioId, it) }

        addDisposable(disposable)
    }

    private fun onScenarioLoaded(scenarioId: Int, playScenario: PlayScenario) {
        PlayControl.initScenario(playScenario.scenarioType, scenarioId, playScenario.stageId, playScenario.status)
        loadFriends(scenarioId)
    }

    /**
     * Initialises PlayControl as a TYPE_NORMAL scenario in RUNNING state and skips friends and
     * rooms. It is the only caller that builds ActivateData with true.
     */
    private fun onScenarioCreated(scenarioId: Int) {
        PlayControl.initScenario(Scenario.TYPE_NORMAL, scenarioId, "", PlayStatus.RUNNING)
        postActivateData(ActivateData(scenarioId, true))
    }

    /**
     * Both callbacks lead to loadRooms: the b block calls it directly, and the f block calls it
     * after updating PlayControl's friends. So rooms are loaded on either path.
     */
    private fun loadFriends(scenarioId: Int) {
        val disposable = DBControl.loadFriends(scenarioId)
            .j(a_2.d())
            .e(b_2.c())
            .b { loadRooms(scenarioId) }
            .f { onFriendsLoaded(scenarioId, it) }

        addDisposable(disposable)
    }

    private fun onFriendsLoaded(scenarioId: Int, friends: List<Friend>) {
        PlayControl.updateFriends(friends)
        loadRooms(scenarioId)
    }

    /**
     * The b block, the data callback and the error callback all post ActivateData(scenarioId,
     * false). Activation therefore finishes even when the room query fails.
     */
    private fun loadRooms(scenarioId: Int) {
        val disposable = DBControl.loadRooms(scenarioId)
            .j(a_2.d())
            .e(b_2.c())
            .b { onRoomsEmpty(scenarioId) }
            .g({ onRoomsLoaded(scenarioId, it) }, { onRoomsError(scenarioId, it) })

        addDisposable(disposable)
    }

    /**
     * An empty list is not passed to PlayControl.updateRooms, so PlayControl keeps whatever rooms
     * it already held.
     */
    private fun onRoomsLoaded(scenarioId: Int, rooms: List<Room>) {
        if (rooms.size > 0) {
            PlayControl.updateRooms(rooms)
        }
        postActivateData(ActivateData(scenarioId, false))
    }

    private fun onRoomsError(scenarioId: Int, throwable: Throwable) {
        postActivateData(ActivateData(scenarioId, false))
    }

    private fun onRoomsEmpty(scenarioId: Int) {
        postActivateData(ActivateData(scenarioId, false))
    }

    private fun postActivateData(data: ActivateData) {
        _activateResult.o(ConsumableEvent(data))
    }

    /**
     * Clears PlayControl's pending report first, then consumes the posted activation data. If
     * goRoom is true, the scenario id goes to goRoomScenarioId. If the data is null or goRoom is
     * false, PlayControl.startPlay runs instead.
     */
    fun completeActivation() {
        PlayControl.setPendingReport(false)

        val data = _activateResult.f()?.consume()
        when {
            data?.goRoom == true -> _goRoomScenarioId.o(data.scenarioId)
            else -> PlayControl.startPlay()
        }
    }
}
