/*
 * Loads play scenarios from the repository, drops tutorial ones and ids 161 and 162, sorts them
 * newest first and publishes a new list adapter with a formatted count. A shared selectionMap from
 * scenario id to checked flag is refilled on each non-empty load and updated by the adapter's
 * check listener. applySelection and deleteSelected read it, and setActive resets it.
 * applySelection posts the checked scenarios once through OneShot, while deleteSelected hides them
 * through the repository and then leaves selection mode.
 */
package app.myinfo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tortetro.PlayScenarioDao2
import app.story.catalog.VisibilityLevel
import com.jalnelia.picka.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import offerwall.DisposableViewModel
import oneshot.OneShot
import play.PlayScenario

/**
 * 스토리 기록 리스트 viewModel
 */
class ScenarioHistoryViewModel(
    context: Context,
    private val scenarioRepository: PlayScenarioDao2,
) : DisposableViewModel() {
    /**
     * Each non-empty load replaces the adapter with a new instance rather than updating the old
     * one.
     */
    private val stateLiveData: MutableLiveData<ScenarioListAdapter>
    private val countLiveData: MutableLiveData<String>
    private val activeLiveData: MutableLiveData<Boolean>
    /**
     * Last filtered and sorted list; applySelection picks checked scenarios from here.
     */
    private var scenarioList: ArrayList<PlayScenario> = ArrayList()
    private val selectedLiveData = MutableLiveData<OneShot<ArrayList<PlayScenario>>>()

    /**
     * Keys follow the sorted order of the last non-empty load, all starting unchecked.
     */
    private val selectionMap = LinkedHashMap<Int, Boolean>()

    init {
        stateLiveData = MutableLiveData(ScenarioListAdapter())
        countLiveData = MutableLiveData()
        activeLiveData = MutableLiveData()
        // The subscription starts at construction, so observers first see the empty adapter set
        // just above.
        loadScenarios(context)
    }

    private fun loadScenarios(context: Context) {
        val subscription = scenarioRepository.getAll()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<List<PlayScenario>> { scenarios ->
                if (scenarios != null) {
                    // 튜토리얼과 161, 162번 시나리오는 기록에서 제외
                    val list: List<PlayScenario> = scenarios.filter {
                        it.scenarioType != VisibilityLevel.Tutorial.value &&
                                it.scenarioId != 161 && it.scenarioId != 162
                    }.sortedWith(DescendingComparator())
                    if (list.isNotEmpty()) {
                        val adapter = ScenarioListAdapter()
                        scenarioList = ArrayList(list)
                        adapter.setScenarios(list)
                        selectionMap.clear()
                        selectionMap.putAll(list.map { it.scenarioId to false })
                        adapter.setCheckedMap(selectionMap)
                        adapter.setOnCheckListener { scenarioId, isChecked, scenarioType ->
                            selectionMap[scenarioId] = isChecked
                            adapter.setChecked(scenarioId, isChecked, scenarioType)
                        }
                        stateLiveData.postValue(adapter)
                        // The count is the filtered size: for example, five rows including one
                        // tutorial give 4.
                        countLiveData.postValue(context.getString(R.string.main_history_count, list.count()))
                    } else {
                        scenarioList.clear()
                        stateLiveData.postValue(ScenarioListAdapter())
                        countLiveData.postValue(context.getString(R.string.main_history_count, 0))
                    }
                }
            })
        addDisposable(subscription)
    }


    fun applySelection() {
        val selectedIdList = ArrayList(selectionMap.filter { it.value }.map { it.key })
        if (selectedIdList.isNotEmpty()) {
            // Keeps scenarioList's newest-first order; nothing is posted when no id is checked.
            val list = ArrayList(scenarioList.filter { scenario ->  selectedIdList.any { it == scenario.scenarioId } })
            selectedLiveData.postValue(OneShot(list))
        }


    }

    fun deleteSelected() {
        // The ids are read before setActive below unchecks every scenario.
        val deleteTargetId = selectionMap.filter { it.value }.keys.toList()
        scenarioRepository.hideScenarios(deleteTargetId)
        setActive(false)
    }

    fun getSelectedScenarios(): LiveData<OneShot<ArrayList<PlayScenario>>> = selectedLiveData

    fun getScenarioState(): LiveData<ScenarioListAdapter> = stateLiveData

    fun getHistoryCount(): LiveData<String> = countLiveData

    fun getActiveState(): LiveData<Boolean> = activeLiveData

    fun setActive(isActive: Boolean) {
        activeLiveData.postValue(isActive)
        // Like the adapter, entering or leaving selection mode unchecks every scenario.
        selectionMap.entries.forEach { it.setValue(false) }
        // Mode is pushed to the current adapter only, after the map is reset.
        stateLiveData.value?.setSelectionMode(isActive)
    }
}
