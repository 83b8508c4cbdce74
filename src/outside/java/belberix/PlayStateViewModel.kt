/*
 * Bridges ten DataHolder streams into LiveData so a play screen can observe each with
 * lifecycle-aware updates. The streams cover selection, waiting and its updates and completion,
 * select text, OK messages, input mode, timer, play completion and scenario opening.
 */
package belberix

import androidx.lifecycle.ViewModel
import app.extensions.publisherToLiveData
import app.protocol.request.DataHolder

class PlayStateViewModel : ViewModel() {
    val selectInfo = publisherToLiveData(DataHolder.selectInfo)
    val waitInfo = publisherToLiveData(DataHolder.waitInfo)
    val updatedWaitInfo = publisherToLiveData(DataHolder.updatedWaitInfo)
    val doneWaitInfo = publisherToLiveData(DataHolder.doneWaitInfo)
    val selectText = publisherToLiveData(DataHolder.selectText)
    val okMsg = publisherToLiveData(DataHolder.okMsg)
    val inputMode = publisherToLiveData(DataHolder.inputMode)
    val timerInfo = publisherToLiveData(DataHolder.timerInfo)
    val updatedPlayDone = publisherToLiveData(DataHolder.updatedPlayDone)
    val openScenario = publisherToLiveData(DataHolder.openScenario)
}
