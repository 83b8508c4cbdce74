package com.jalnelia.picka.ui.feature.main.shorts.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jalnelia.picka.model.shorts.ShortsTutorialMessage
import com.jalnelia.picka.preference.user.UserTutorialStatus
import joyguide.ShortsEditorJoyGuideType
import app.shorts.content.ShortsTutorialRepository

/**
 * 메시지 리스트: Repository에서 메시지 리스트 정보 가져오기
 * 선택지 리스트: 메시지 마다 추천되는 선택지 정보 가져오기
 * hasTutorialEnd: 튜토리얼 끝났다면 다음 페이지로 넘어가는 버튼 보여주기, tutorial type에 따라 진행 여부 기록하기
 *  */
class ShortsEditorTutorialViewModel(
    private val shortsEditorJoyGuideType: ShortsEditorJoyGuideType,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    companion object {
        private const val KEY_CURRENT_MESSAGES = "current_message_list"
        private const val KEY_CURRENT_OPTION_LIST = "current_option_list"
        private const val KEY_HAS_TUTORIAL_END = "has_tutorial_end"
    }

    /** 전체 메시지 리스트 */
    private val currentMessages = MutableLiveData<List<ShortsTutorialMessage>>()

    /**
     * The full script is held only in memory and is reloaded from the repository on each creation.
     * The shown messages, options and end flag live in savedStateHandle and survive process death.
     */
    init {
        initMessages()
    }

    /** 메시지 리스트 초기화 */
    private fun initMessages() {
        currentMessages.value = ShortsTutorialRepository.loadTutorialMessages(shortsEditorJoyGuideType)
    }

    /** 현재 메시지 리스트 */
    fun getMessageList(): LiveData<List<ShortsTutorialMessage>> {
        // Unset keys start as an empty list or false, so the screen begins empty until
        // ensureFirstMessage runs.
        return savedStateHandle.getLiveData(KEY_CURRENT_MESSAGES, emptyList<ShortsTutorialMessage>())
    }

    /** 현재 메시지의 선택지 리스트 */
    fun getOptionList(): LiveData<List<String>> {
        return savedStateHandle.getLiveData(KEY_CURRENT_OPTION_LIST, emptyList<String>())
    }

    /** 튜토리얼이 종료되었는지 확인 */
    fun getHasTutorialEnd(): LiveData<Boolean> {
        return savedStateHandle.getLiveData(KEY_HAS_TUTORIAL_END, false)
    }

    /** 사용자 인풋 입력 */
    fun fillUserInput(message: String) {
        // Options are cleared first, so the option list slides away when an answer is filled in.
        savedStateHandle.set(KEY_CURRENT_OPTION_LIST, emptyList<String>())
        savedStateHandle.set(
            KEY_CURRENT_MESSAGES,
            (getMessageList().value ?: emptyList()).map { storedMessage ->
                if (storedMessage.isSelect()) {
                    // Every message flagged isSelect, not only the latest, receives the typed text
                    // and becomes plain text.
                    storedMessage.copy(message = message, type = "text")
                } else {
                    storedMessage
                }
            },
        )
    }

    /** 튜토리얼 타입에 따라 완료 여부 기록 */
    fun markTutorialSeen(tutorialType: ShortsEditorJoyGuideType) {
        when (tutorialType) {
            ShortsEditorJoyGuideType.WELCOME_SHORTS -> {
                UserTutorialStatus.hasCompleteJoyWelcomeOnShorts = true
            }
            ShortsEditorJoyGuideType.HOW_TO_GEN_AI_ON_SHORTS -> {
                UserTutorialStatus.hasCompleteJoyHowToUseGenAiOnShorts = true
            }
        }
    }

    /** 보여준 메시지가 없다면 첫번째 메시지 추가 */
    fun ensureFirstMessage() {
        if ((getMessageList().value ?: emptyList()).isEmpty()) {
            currentMessages.value?.firstOrNull()?.let { firstMessage ->
                savedStateHandle.set(KEY_CURRENT_MESSAGES, listOf(firstMessage))
            }
        }
    }

    /** 다음 메시지 추가, 모든 메시지를 보여주었다면 튜토리얼 종료로 표시 */
    fun advanceMessage() {
        // With a 5-message script and 3 shown, index 3 is appended. Once all 5 are shown, the call
        // sets the end flag instead and adds nothing.
        val currentMessageCount = (getMessageList().value ?: emptyList()).size
        val allMessages = (currentMessages.value ?: emptyList())

        if (allMessages.size == currentMessageCount) {
            savedStateHandle.set(KEY_HAS_TUTORIAL_END, true)
        } else {
            savedStateHandle.set(
                KEY_CURRENT_MESSAGES,
                (getMessageList().value ?: emptyList()) + (currentMessages.value ?: emptyList())[currentMessageCount],
            )
        }
    }

    /** "* " 로 구분된 선택지 문자열을 선택지 리스트로 저장 */
    fun parseOptions(message: String) {
        // Text before the first marker also counts as an option: "Hi* Yes * No" gives ["Hi",
        // "Yes", "No"]. Blank pieces are dropped.
        savedStateHandle.set(
            KEY_CURRENT_OPTION_LIST,
            message.split("* ")
                .map { it.trim() }
                .filter { it.isNotEmpty() },
        )
    }
}
