/*
 * Loads a stored scenario by id, starts its stage in PlayControl, then loads its friends and rooms
 * into PlayControl. After that it emits an ActivateData on ChatStateHolder.scenarioActivation.
 * When no scenario is stored, it starts a default stage and emits at once with the flag set to
 * true. Friends and rooms are loaded only for a stored scenario, and the flag is then false.
 */
package app.play

import app.tortetro.PlayFriendDao2
import app.tortetro.PlayRoomDao2
import app.tortetro.PlayScenarioDao2
import app.story.catalog.VisibilityLevel
import state.ChatStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import oneshot.OneShot
import scenario5.ActivateData

/**
 * Pushes a stored scenario, its friends and its rooms into PlayControl, then emits an ActivateData
 * on scenarioActivation.
 */
class ScenarioLoader(
    private val scenarioRepository: PlayScenarioDao2,
    private val friendRepository: PlayFriendDao2,
    private val roomRepository: PlayRoomDao2,
) {

    suspend fun loadScenario(scenarioId: Int) {
        val scenario = scenarioRepository.loadScenario(scenarioId)
        // For a missing scenario, the stage starts with Normal visibility, an empty stage id and
        // status "running". No friends or rooms are loaded.
        if (scenario == null) {
            PlayControl.startStage(VisibilityLevel.Normal.value, scenarioId, "", "running")
            ChatStateHolder.scenarioActivation.onNext(OneShot(ActivateData(scenarioId, true)))
        } else {
            // The stage is started before the IO block, so it is in place before friends or rooms
            // are pushed.
            PlayControl.startStage(scenario.scenarioType, scenarioId, scenario.stageId, scenario.status)
            val dispatcher = Dispatchers.IO
            withContext(dispatcher) {
                // Friends and rooms load in parallel; the signal fires once both are done.
                val friendJob = async { loadFriends(scenarioId) }
                val roomJob = async { loadRooms(scenarioId) }
                // If either load throws, the exception leaves withContext, and the activation
                // signal below is not emitted.
                listOf(friendJob, roomJob).awaitAll()
                // This runs on the IO dispatcher, so subscribers receive it on that thread unless
                // they switch.
                ChatStateHolder.scenarioActivation.onNext(OneShot(ActivateData(scenarioId, false)))
            }
        }
    }

    private suspend fun loadFriends(scenarioId: Int) {
        val friendList = friendRepository.loadFriendList(scenarioId)
        // An empty list skips the PlayControl call and leaves its friend state as it was.
        if (friendList.isNotEmpty()) {
            PlayControl.loadFriends(friendList)
        }
    }

    private suspend fun loadRooms(scenarioId: Int) {
        val roomList = roomRepository.loadRoomList(scenarioId)
        if (roomList.isNotEmpty()) {
            PlayControl.loadRooms(roomList)
        }
    }
}
