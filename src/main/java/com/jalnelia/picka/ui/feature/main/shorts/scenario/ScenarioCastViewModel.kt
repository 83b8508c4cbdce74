package com.jalnelia.picka.ui.feature.main.shorts.scenario

import app.bubble.state.ScenarioSubjects
import app.dialog2.EditCastInfo
import app.shorts.model.ShortsScenarioInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import outbound.ShortsSender

/**
 * 시나리오 등장인물 선택 화면 ViewModel
 */
class ScenarioCastViewModel(
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    
    // 선택된 시나리오 인덱스
    private var selectedScenarioIndex: Int = 
        savedStateHandle["selectedScenarioIndex"] ?: -1
    
    // 선택된 시나리오 정보
    private var selectedScenario: ShortsScenarioInfo? = null
    
    // 시나리오 리스트
    private val _scenarioList = MediatorLiveData<List<ShortsScenarioInfo>>()
    
    // 선택된 시나리오의 캐스트 정보
    private val _selectedCastInfo = MutableLiveData<List<EditCastInfo>>()
    
    // 현재 선택된 캐스트 정보
    private val _castInfoList = MutableLiveData<List<EditCastInfo>>()
    
    // AI 버디 메시지 (SavedStateHandle로 관리)
    private val _aiBuddyMessage = savedStateHandle.getLiveData("aiBuddyMessage", "")
    
    // 다음 버튼 활성화 상태 (SavedStateHandle로 관리)
    private val _nextButtonEnabled = savedStateHandle.getLiveData("isEnabledNextButton", false)
    
    // 최대 선택 가능한 등장인물 수
    private var maxCastCount = 0
    
    // 페이지 수
    private var pageCount = 0
    
    // 시나리오 스트림
    private val _scenarioStream = ScenarioSubjects.scenarios
        .toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /**
     * MediatorLiveData only listens to its source while it has active observers, so this list
     * fills only once getScenarioList() is observed.
     */
    init {
        _scenarioList.addSource(_scenarioStream) { scenarios ->
            val scenarioList = scenarios.toMutableList()
            // Appends a placeholder with index -1 after the real entries. For example, 3 scenarios
            // from the stream give 4 entries, with the placeholder at position 3.
            scenarioList.add(ShortsScenarioInfo(-1, "", "", emptyList(), false))
            _scenarioList.value = scenarioList
        }
    }

    /**
     * CastInfo 선택/해제 처리
     */
    private fun toggleCastInfoSelection(castInfo: EditCastInfo) {
        val currentList = _castInfoList.value?.toMutableList() ?: mutableListOf()
        // Matches on who rather than equality, because copies of the same cast differ in their
        // flags.
        val existingIndex = currentList.indexOfFirst { it.who == castInfo.who }
        
        if (existingIndex != -1) {
            currentList.removeAt(existingIndex)
        } else {
            currentList.add(castInfo)
        }
        
        _castInfoList.value = currentList
    }
    
    /**
     * 선택된 캐스트 정보 업데이트
     */
    private fun updateSelectedCastInfo(info: EditCastInfo) {
        val currentList = _selectedCastInfo.value
        val updatedList = currentList?.map { castInfo ->
            if (castInfo.who == info.who) {
                castInfo.copy(isSelectedToAdd = !castInfo.isSelectedToAdd)
            } else {
                castInfo
            }
        } ?: listOf()
        
        _selectedCastInfo.value = updatedList
    }

    /**
     * 시나리오 리스트가 비어 있으면 요청
     */
    fun ensureLoaded() {
        // Requests the feed only when the stream has no value or an empty list. Otherwise the
        // cached value reaches the scenario list through _scenarioStream.
        if (ScenarioSubjects.scenarios.value.isNullOrEmpty()) {
            ShortsSender.sendShortsScenariosRequest()
        }
    }

    /**
     * 선택된 등장인물 정보 삭제
     */
    fun clearSelection() {
        // Empties only the picked list. The isSelectedToAdd flags in the selected cast info keep
        // their values.
        _castInfoList.value = listOf()
    }

    /**
     * 선택된 캐스트의 who 리스트 반환
     */
    val castInfoNames: List<String>
        get() = _castInfoList.value?.map { it.who } ?: listOf()

    /**
     * 다음 버튼 활성화 상태 반환 (읽기 전용)
     */
    fun getNextButtonEnabled(): LiveData<Boolean> = _nextButtonEnabled

    /**
     * 선택된 등장인물 수 반환
     */
    val selectedCount: Int
        get() = _selectedCastInfo.value?.count { it.isSelectedToAdd } ?: 0

    /**
     * 등장인물 선택 처리
     */
    fun selectCastInfo(cast: EditCastInfo) {
        // Deselecting is always allowed. A new pick is accepted only while selectedCount is below
        // maxCastCount, and other taps are ignored. With the default limit of 0, nothing can be
        // picked until setMaxCastCount runs.
        when {
            // 이미 선택된 등장인물인 경우 해제
            cast.isSelectedToAdd -> {
                // Flips the flag in the displayed list first, then adds or removes the cast in the
                // picked list. Both match on who.
                updateSelectedCastInfo(cast)
                toggleCastInfoSelection(cast)
            }
            // 새로운 등장인물 선택 (최대 개수 미만인 경우)
            selectedCount < maxCastCount -> {
                updateSelectedCastInfo(cast)
                toggleCastInfoSelection(cast)
            }
        }
    }

    /**
     * 시나리오 선택
     */
    fun selectScenario(scenarioIndex: Int) {
        selectedScenarioIndex = scenarioIndex

        // scenarioIndex must be in 0 until list size, because List.get throws otherwise. If the
        // list has not arrived yet, nothing changes.
        _scenarioList.value?.get(scenarioIndex)?.let { data ->
            _selectedCastInfo.value = data.actorInfoList.map {
                EditCastInfo(
                    who = it.who,
                    name = it.name,
                    profileImageUrl = it.profileImageUrl ?: ""
                )
            }
            selectedScenario = data
        }
    }

    /**
     * AI 버디 메시지 업데이트
     */
    fun setAiBuddyMessage(message: String) {
        _aiBuddyMessage.value = message
    }

    /**
     * 다음 버튼 활성화 상태 설정
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        _nextButtonEnabled.value = enabled
    }

    /**
     * 페이지 수 설정
     */
    fun setPageCount(count: Int) {
        pageCount = count
    }

    /**
     * 최대 선택 가능한 등장인물 수 설정
     */
    fun setMaxCastCount(count: Int) {
        maxCastCount = count
    }

    /**
     * 메인으로 지정된 캐스트 수 조회
     */
    val selectedCastCount: Int
        get() = _castInfoList.value?.count { it.isMainActor } ?: 0

    /**
     * 메인으로 지정된 첫 번째 캐스트 정보의 who 조회
     */
    val firstSelectedCastName: String
        get() = _castInfoList.value?.find { it.isMainActor }?.who ?: ""

    /**
     * 선택된 시나리오 정보 반환
     */
    fun getSelectedScenario(): ShortsScenarioInfo? = selectedScenario

    /**
     * LiveData getter 메서드들
     */
    fun getAiBuddyMessage(): LiveData<String> = _aiBuddyMessage
    
    fun getScenarioList(): MediatorLiveData<List<ShortsScenarioInfo>> = _scenarioList
    
    fun getSelectedCastInfo(): LiveData<List<EditCastInfo>> = _selectedCastInfo
    
    fun getCastInfoList(): LiveData<List<EditCastInfo>> = _castInfoList

    /**
     * 캐스트 정보 선택 상태 변경
     */
    fun toggleCastInfoPick(cast: EditCastInfo) {
        // Only the tapped cast can end up main. Tapping it again clears it, and every other cast
        // loses both flags.
        _castInfoList.value = _castInfoList.value?.map {
            if (it.who == cast.who) {
                val newSelectedState = !it.isSelectedToAdd
                it.copy(
                    isMainActor = !it.isMainActor, 
                    isSelectedToAdd = newSelectedState
                )
            } else {
                it.copy(
                    isMainActor = false, 
                    isSelectedToAdd = false
                )
            }
        } ?: listOf()
    }
}
