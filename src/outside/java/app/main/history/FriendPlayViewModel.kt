/*
 * Loads played scenarios from PlayScenarioRepository once, when the view model is built. It
 * filters and sorts them, then keeps the list screen's state in LiveData: a PlayData of items, a
 * count text and the edit-mode flag. A selection map keyed by scenario id is rebuilt on each load
 * and updated through PlayData's select listener. The emit and hide methods read that map to send
 * the chosen scenarios to the screen as one-shot events or to hide them in the repository.
 */
package app.main.history

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario
import com.jalnelia.picka_english.data.db.room.repository.PlayScenarioRepository
import com.jalnelia.picka_english.data.protocol.model.Scenario
import event.ConsumableEvent
import id.AppUtils
import vf.a_2

class FriendPlayViewModel(application: Application) : BaseViewModel(application) {

    private val repository = PlayScenarioRepository(application)

    /**
     * Starts as an empty PlayData, so observers have a value before the first load finishes.
     */
    private val _itemsState = MutableLiveData(PlayData(this))
    val itemsState: LiveData<PlayData>
        get() = _itemsState

    /**
     * Filtered, timestamp-sorted copy of the last load. emitSelectedScenarios picks from it by id,
     * so it must match the keys of selectedMap.
     */
    private var scenarios = ArrayList<PlayScenario>()
    private val _scenariosEvent = MutableLiveData<ConsumableEvent<List<PlayScenario>>>()
    val scenariosEvent: LiveData<ConsumableEvent<List<PlayScenario>>>
        get() = _scenariosEvent
    private val _changeScenarioEvent = MutableLiveData<ConsumableEvent<Pair<String, Bundle>>>()
    val changeScenarioEvent: LiveData<ConsumableEvent<Pair<String, Bundle>>>
        get() = _changeScenarioEvent

    private val _countText = MutableLiveData<String>()
    val countText: LiveData<String>
        get() = _countText
    private val _editMode = MutableLiveData<Boolean>()
    val editMode: LiveData<Boolean>
        get() = _editMode
    private val _editModeEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val editModeEvent: LiveData<ConsumableEvent<Boolean>>
        get() = _editModeEvent
    /**
     * Maps scenario id to its selected flag. LinkedHashMap keeps the list order, and duplicate ids
     * in one load share a single entry.
     */
    private var selectedMap: MutableMap<Int, Boolean> = LinkedHashMap()

    init {
        //데이터 로딩
        loadScenarios()
    }

    private fun loadScenarios() {
        addDisposable(repository.getAll()
            .i(a_2.d())
            .o {
              // Results are handled on the main thread, so the state fields are only touched
              // there.
              Handler(Looper.getMainLooper()).post {
                // An empty load leaves the previous items and count in place. A load whose entries
                // are all filtered out resets them in the else branch instead.
                if (it.isEmpty()) return@post
                // Newest first: timestamps 30, 10, 20 come out as 30, 20, 10.
                val filtered = it
                    .filter { scenario ->
                        // tutorials and the scenarios with ids 161 and 162 are never listed
                        (scenario.scenarioType != Scenario.TYPE_TUTORIAL &&
                                scenario.scenarioId != 161 && scenario.scenarioId != 162)
                    }
                    .sortedByDescending { data -> data.timestamp }

                if (filtered.isNotEmpty()) {
                    val newItems = PlayData(this)
                    scenarios = ArrayList(filtered)
                    newItems.setItems(filtered)

                    // Every listed scenario starts unselected, so selections from an earlier load
                    // are dropped.
                    selectedMap.run {
                        clear()
                        putAll(filtered.map { Pair(it.scenarioId, false) })
                    }
                    newItems.setSelectedMap(selectedMap)
                    // Keeps this map and PlayData's own selection state in step. The emit and hide
                    // methods read this map.
                    newItems.setOnSelectChangeListener { seq, isSelected, last ->
                        selectedMap[seq] = isSelected
                        newItems.updateSelection(seq, isSelected, last)
                    }
                    _itemsState.m(newItems)
                    _countText.m(
                        AppUtils.formatStringWithInt(R.string.main_history_count, filtered.size)
                    )
                } else {
                    scenarios.clear()
                    _itemsState.m(PlayData(this))
                    _countText.m(AppUtils.formatStringWithInt(R.string.main_history_count, 0))
                }
              }
            })
    }

    /** 이벤트 관련 함수 **/
    fun emitSelectedScenarios() {
        // Example: {5: true, 7: false, 9: true} gives keys [5, 9], and the event carries those two
        // scenarios in list order.
        val keys: ArrayList<Int> =
            selectedMap.filter { it.value }.entries.mapTo(arrayListOf()) { it.key }
        if (keys.isEmpty()) return
        _scenariosEvent.m(ConsumableEvent(scenarios.filter { keys.contains(it.scenarioId) }))

    }

    fun hideSelectedScenarios() {
        val ids =
            selectedMap.filter { it.value }.entries.mapTo(arrayListOf()) { it.key }
        // Unlike emitSelectedScenarios there is no empty check here, so an empty id list is passed
        // on as well. Edit mode is then turned off.
        repository.setHiddenScenarios(ids)
        setEditMode(false)
    }

    fun postEditModeEvent(value: Boolean) {
        _editModeEvent.o(ConsumableEvent(value))
    }

    fun setEditMode(value: Boolean) {
        _editMode.m(value)
        // Edit mode is also pushed into the PlayData returned by f. This step is skipped when that
        // is null.
        _itemsState.f()?.setEditMode(value)
    }

    fun postChangeScenario(pairData: Pair<String, Bundle>) {
        _changeScenarioEvent.o(ConsumableEvent(pairData))
    }
}
