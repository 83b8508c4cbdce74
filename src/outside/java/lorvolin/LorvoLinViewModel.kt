/*
 * Keeps the save-slot list for the LorvoLin rows, built from AppState's save list. It also keeps
 * the selected slot, the last tapped row position and a reset result taken from AppState. Each
 * slot's LOCK/PAST/CURRENT type comes from the experienced and playing flags of its SaveData.
 * reset clears a scenario on Dispatchers.IO, then on Main notifies PlayControl and requests the
 * save list again. selectLorvoLin builds a SaveSlotItem from a stored message for the slot, or
 * from the item alone when no message is stored, and sets it on Main.
 */
package lorvolin

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.x_2
import app.extensions.publisherToLiveData
import app.play.PlayControl
import app.protocol.request.AppState
import app.protocol.request.RequestSender
import app.save.SaveSlotItem
import app.ui.base.BaseViewModel
import com.jalnelia.picka_english.data.db.DBControl
import com.jalnelia.picka_english.data.protocol.model.SaveData
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.model.LorvoLin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LorvoLinViewModel(application: Application) : BaseViewModel(application) {
    val saveList: x_2<List<LorvoLin>> = x_2()
    private val _selectedLorvoLin: x_2<SaveSlotItem> = x_2()
    /**
     * Read-only view of _selectedLorvoLin, which only selectLorvoLin writes.
     */
    val selectedLorvoLin: LiveData<SaveSlotItem>
        get() = _selectedLorvoLin
    /**
     * Written only by setCurrentPosition, which LorvoLinViewHolder calls after a tap on the
     * description area.
     */
    val currentPosition: x_2<Int> = x_2()
    val resetResult: LiveData<Boolean> = AppState.instance.resetResult.publisherToLiveData()

    /**
     * Each SaveData becomes a LorvoLin, and the whole list replaces saveList. The subscription is
     * registered with addDisposable.
     */
    init {
        val disposable = AppState.instance.saveList
            .t(vf.a_2.d())
            .m(bf.b_2.c())
            .p { list ->            /* 저장 기록 설정 */
                val saves = list.map { data ->
                    LorvoLin(
                        data.id,
                        data.title,
                        data.description,
                        data.saveKey,
                        data.gold,
                        toLorvoLinType(data)
                    )
                }

                saveList.o(saves)
            }
        addDisposable(disposable)
    }

    /**
     * The experienced flag is checked first, so a save that was never experienced is LOCK even if
     * it is marked as currently playing. Example: experienced true and playing false gives PAST.
     */
    private fun toLorvoLinType(data: SaveData): LorvoLin.LorvoLinType {
        return when {
            !data.isExperienced -> LorvoLin.LorvoLinType.LOCK
            !data.isCurrentPlaying -> LorvoLin.LorvoLinType.PAST
            else -> LorvoLin.LorvoLinType.CURRENT
        }
    }

    fun setCurrentPosition(position: Int) {
        currentPosition.o(position)
    }

    /**
     * resetScenario and then setRetryCount run off the main thread. Only after both finish do
     * onScenarioChange and requestSaveList run on Main, all with the same position.
     */
    fun reset(position: Int) {                                                      // 타임리프 리셋
        viewModelScope.launch(Dispatchers.IO) {
            DBControl.resetScenario(position)
            AppState.instance.setRetryCount(position)
            withContext(Dispatchers.Main) {
                PlayControl.instance.onScenarioChange()
                RequestSender.requestSaveList(position)
            }
        }
    }

    fun selectLorvoLin(lorvoLin: LorvoLin) {
        // An id of 0 marks the slot as new. isNew only reaches the SaveSlotItem built when no
        // message is stored.
        val isNew = lorvoLin.id == 0
        val saveKey = lorvoLin.saveKey
        val gold = lorvoLin.gold
        viewModelScope.launch(Dispatchers.IO) {
            val message =
                DBControl.getSaveMessage(PlayControl.instance.scenarioId, lorvoLin.saveKey)
            val currentLorvoLin: SaveSlotItem? =
                if (message.isEmpty()) {
                    SaveSlotItem(
                        PlayControl.instance.scenarioId,
                        saveKey = saveKey,
                        gold = gold,
                        isNew = isNew
                    )
                } else {
                    val playMessage = bg.j_2.D(message)
                    SaveSlotItem(
                        playMessage.scenarioId,
                        playMessage.roomId,
                        saveKey = saveKey,
                        gold = gold
                    )
                }
            // The result is set on Main once the IO lookup is done.
            withContext(Dispatchers.Main) {
                _selectedLorvoLin.o(currentLorvoLin)
            }
        }
        // This runs right away on the calling thread, without waiting for the launched lookup.
        AnalyticsLogger.logLorvolinMoveClick(
            PlayControl.instance.scenarioId,
            lorvoLin.title,
            lorvoLin.saveKey
        )
    }
}
