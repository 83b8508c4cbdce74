package com.jalnelia.picka.ui.feature.play.suggest

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import analytics.AnalyticsLogger
import app.play.PlayControl
import state.ChatStateHolder
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import io.reactivex.rxjava3.core.BackpressureStrategy
import outbound.RequestSender
import scenario3.ScenarioSuggestInfo
import scenario3.SuggestedScenarioInfo

class StorySuggestViewModel : ViewModel() {
    // 다음 시나리오 제출 버튼 클릭 여부
    private val _submitted = MutableLiveData(false)
    val submitted: LiveData<Boolean>
        get() = _submitted

    /**
     * LATEST keeps only the newest signal when the observer is behind. A null signal throws at the
     * !! below. Scenarios with roleType 20 get Account.userName as roleName, and others pass
     * through unchanged.
     */
    val suggestionState: LiveData<ScenarioSuggestInfo> =
        ChatStateHolder.scenarioSuggestInfo.ofType(ScenarioSuggestInfo::class.java).toFlowable(BackpressureStrategy.LATEST).toLiveData().map {
            // replace scenarioList roleName
            it!!.copy(scenarioList = it.scenarioList.map { item ->
                if (item.roleType == 20) item.copy(roleName = Account.userName)
                else item
            })
        }

    init {
        // 제안 상태에 시나리오가 없는 경우에만 시나리오 리스트 불러오기
        val value = ChatStateHolder.scenarioSuggestInfo.value as? ScenarioSuggestInfo

        if (value?.scenarioList.isNullOrEmpty()) {
            val seriesScenarioId = DeepLinkManager.storyShareScenarioId
            // A positive id is sent alone. Zero or a negative id sends an empty list, e.g.
            // seriesScenarioId 0 gives [].
            val scenarioIds = if (seriesScenarioId > 0) listOf(seriesScenarioId) else emptyList()
            RequestSender.sendSuggestInfoRequest(scenarioIds)
        }
    }

    fun submitScenario(context: Context, suggestedScenarioInfo: SuggestedScenarioInfo) {
        // This is set first so the bottom sheet refuses further state changes. LiveData.setValue
        // must run on the main thread.
        _submitted.value = true

        // 트래킹용 번들
        val bundle = bundleOf(
            "scenario_id" to suggestedScenarioInfo.scenarioId,
            "scenario_title" to suggestedScenarioInfo.title,
            "current_scenario_id" to PlayControl.scenarioId
        )

        ChatStateHolder.currentScenarioId.onNext(suggestedScenarioInfo.scenarioId)

        AnalyticsLogger.logStoryRegistered(context, bundle)
        // This runs after the analytics event, so the bundle still reads the current
        // PlayControl.scenarioId.
        PlayControl.finishScenario()
    }
}
