/*
 * Links a reward screen to the shared scenario-activation stream, which it exposes as LiveData.
 * claimReward switches off auto-open. It then either emits the scenario id to move into or starts
 * a new play session.
 */
package app.tarot.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import app.play.PlayControl
import state.ChatStateHolder
import io.reactivex.rxjava3.core.BackpressureStrategy
import oneshot.OneShot
import offerwall.DisposableViewModel
import scenario5.ActivateData

class RewardViewModel: DisposableViewModel() {

    /**
     * Set only by claimReward, and only when the current activation has goRoom set.
     */
    private val result: MutableLiveData<OneShot<Int>> = MutableLiveData()

    /**
     * One LiveData over scenarioActivation, so claimReward reads the signal its observer was handed;
     * with LATEST, only the newest signal is kept for a slow observer.
     */
    @Suppress("UNCHECKED_CAST")
    private val rewardStatus: LiveData<OneShot<ActivateData>> = ChatStateHolder.scenarioActivation
        .map { it as OneShot<ActivateData> }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    fun getRewardStatus(): LiveData<OneShot<ActivateData>> = rewardStatus

    fun claimReward() {
        with(PlayControl) {
            isAutoOpenEnabled = false
            // toLiveData subscribes only while an observer is active. Until a signal arrives this
            // value is null, and claimReward falls through to beginSession.
            val actDataEvent = getRewardStatus().value
            val actData = actDataEvent?.peek()
            // Example: goRoom true with scenarioId 7 emits 7 to getResult observers. A missing
            // signal or goRoom false starts a session instead.
            if (actData != null && actData.goRoom) {
                // Setting value directly means claimReward must be called on the main thread.
                result.value = OneShot(actData.scenarioId)
            } else {
                beginSession()
            }
        }
    }

    fun getResult(): LiveData<OneShot<Int>> = result

}
