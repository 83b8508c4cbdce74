package com.jalnelia.picka.ui.feature.main.shorts.feed

import analytics.AnalyticsLogger
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.bubble.state.MessageSubjects
import app.bubble.state.ScenarioSubjects
import app.shorts.content.ShortsEmojiRepository
import app.shorts.model.ShortsStoryInfo
import androidx.lifecycle.map
import com.jalnelia.picka.model.shorts.ShortsActorInfo
import com.jalnelia.picka.model.shorts.ShortsMessage
import com.jalnelia.picka.preference.auth.Account
import kotlin.math.ceil
import outbound.ShortsSender
import com.jalnelia.picka.ui.feature.main.shorts.feed.model.ShortsPlayStatus
import io.reactivex.rxjava3.core.BackpressureStrategy

class ShortsPlayerViewModel(
    initialShortsStoryInfo: ShortsStoryInfo,
    private val isPreview: Boolean = false
) : ViewModel() {

    private val shortsStoryInfo = initialShortsStoryInfo

    private val undoLikeResultLiveData: LiveData<ShortsStoryInfo> =
        MessageSubjects.undoLikeResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val likeResultLiveData: LiveData<ShortsStoryInfo> =
        MessageSubjects.likeResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val storyUpdateLiveData: LiveData<ShortsStoryInfo> =
        ScenarioSubjects.storyUpdateResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val _storyState = MediatorLiveData<ShortsStoryInfo>()
    val storyState: LiveData<ShortsStoryInfo>
        get() = _storyState

    private val _playState = MediatorLiveData<ShortsPlayStatus>()
    val playState: LiveData<ShortsPlayStatus>
        get() = _playState

    val messageList: List<ShortsMessage> =
        initialShortsStoryInfo.shortsDialogInfo?.shortsMessageList ?: emptyList()
    val castList: List<ShortsActorInfo> = initialShortsStoryInfo.actorList
    val actorInfo = initialShortsStoryInfo.mainActor

    private val messageIndex = MutableLiveData<Int>()

    /**
     * Only the emoji list whose scenarioId matches this story is kept; no match gives an empty
     * list.
     */
    val emojiMessages =
        ShortsEmojiRepository.getEmojisByType(initialShortsStoryInfo.scenarioId)
            .firstOrNull { it.scenarioId == shortsStoryInfo.scenarioId }?.emojiList ?: emptyList()
    val visibleMessages: LiveData<List<ShortsMessage>> = messageIndex.map {
        getVisibleMessageList(it)
    }

    init {
        // Seeded before the sources are added: every handler returns early while this value is
        // null, so without it no update would ever apply.
        _storyState.value = initialShortsStoryInfo
        _storyState.addSource(storyUpdateLiveData) {
            handleShortsUpdate(_storyState, it)
        }
        _storyState.addSource(undoLikeResultLiveData) {
            handleStoryUpdate(_storyState, it)
        }
        _storyState.addSource(likeResultLiveData) {
            handleStoryChange(_storyState, it)
        }
    }

    private fun shouldSendView(index: Int): Boolean {
        // Fires when the index reaches the middle message, rounded up: 5 messages gives index 3, 4
        // messages gives index 2. A single message, a negative id, preview mode or the creator's
        // own story never triggers it.
        return messageList.size > 1 && index == ceil(messageList.size / 2.0)
            .toInt() && shortsStoryInfo.id >= 0 && !isPreview && Account.userId != shortsStoryInfo.creatorId
    }

    private fun getVisibleMessageList(index: Int): List<ShortsMessage> {
        Log.d("ShortsPlayerViewModel", "shortsId: ${shortsStoryInfo.id}\tcurrentShortsMessageList: index = $index")
        // The index is inclusive and capped at the list size, so -1 shows nothing and size - 1 or
        // more shows every message.
        return messageList.subList(0, (index + 1).coerceAtMost(messageList.size))
    }

    private fun sendStoryView() {
        ShortsSender.sendViewStory(shortsStoryInfo.id)
    }

    private fun trackMessageProgress(index: Int) {
        if (isPreview) return
        when {
            index == 0 -> AnalyticsLogger.logStartPlayingShortsApp(shortsStoryInfo.scenarioId,
                shortsStoryInfo.shortsDialogInfo?.shortsMessageList?.size ?: 0, shortsStoryInfo.id)

            // Treats any index at or past the last message as the end, so ending is logged even if
            // the index overshoots.
            messageList.isNotEmpty() && messageList.lastIndex <= index -> {
                AnalyticsLogger.logEndPlayingShortsApp(shortsStoryInfo.scenarioId,
                    shortsStoryInfo.shortsDialogInfo?.shortsMessageList?.size ?: 0, shortsStoryInfo.id)
            }
        }
    }

    // 상태 초기화
    private fun resetMessageIndex() {
        if (messageList.isEmpty()) {
            return
        }
        // -1 empties the visible list so playback restarts from the first message. An empty list
        // leaves the index untouched.
        messageIndex.value = -1
    }

    fun likeStory() {
        ShortsSender.sendShortsLike(shortsStoryInfo.id)
        AnalyticsLogger.logLikeShortsApp(shortsStoryInfo.scenarioId,
            shortsStoryInfo.shortsDialogInfo?.shortsMessageList?.size ?: 0, shortsStoryInfo.id)
    }

    private fun handleShortsUpdate(
        storyLive: MediatorLiveData<ShortsStoryInfo>,
        story: ShortsStoryInfo
    ) {
        // Updates for other stories are ignored.
        if (story.id != shortsStoryInfo.id) return

        // The old value is copied before the overwrite so the fields below can be compared against
        // the incoming one.
        val value = storyLive.value?.copy() ?: return

        storyLive.value = story

        // Only a change to description, background color or publish flag restarts playback; other
        // field changes just replace the stored story.
        if (value.description != story.description || value.backgroundColor != story.backgroundColor || value.isPublish != story.isPublish) {
            resetMessageIndex()

            if (_playState.value == ShortsPlayStatus.COMPLETED) {
                _playState.postValue(ShortsPlayStatus.PLAYING)
            }
        }
    }

    private fun handleStoryUpdate(
        storyLive: MediatorLiveData<ShortsStoryInfo>,
        story: ShortsStoryInfo
    ) {
        val value = storyLive.value?.copy() ?: return
        if (story.id != value.id) return
        storyLive.value = story
    }

    private fun handleStoryChange(
        storyLive: MediatorLiveData<ShortsStoryInfo>,
        story: ShortsStoryInfo
    ) {
        val value = storyLive.value?.copy() ?: return
        if (story.id != value.id) return
        storyLive.value = story
    }

    fun showNextMessage() {
        // Returns unless the current state reports isCompleted(); a null state also returns.
        if (_playState.value?.isCompleted() != true) {
            return
        }

        // The count of visible messages is the index of the next one: with 3 shown, index 3 is
        // revealed.
        val currentIndex = visibleMessages.value?.size ?: 0

        Log.d("ShortsPlayerViewModel", "showNextMessage: ${shortsStoryInfo.id} -> ${_playState.value} $currentIndex")

        if (currentIndex < messageList.size) {
            messageIndex.value = currentIndex // 다음 메시지로 이동
        }

        // postValue applies later, so _playState.value still holds the old state for the rest of
        // this call.
        if (messageList.size - 1 <= currentIndex) {
            _playState.postValue(ShortsPlayStatus.COMPLETED)
        }

        trackMessageProgress(currentIndex)

        if (shouldSendView(currentIndex)) {
            sendStoryView()
        }
    }

    fun undoLikeStory() {
        ShortsSender.sendUndoLike(shortsStoryInfo.id)
    }

    fun updatePlayState(currentShorts: ShortsStoryInfo, feedPlayStatus: ShortsPlayStatus) {
        // With no messages, feed state changes are ignored and the play state stays null.
        if (messageList.isEmpty()) return

        val currentPlayState = _playState.value ?: ShortsPlayStatus.INIT

        Log.d("ShortsPlayerViewModel", "updateState: ${shortsStoryInfo.id} ->$currentPlayState -> $currentPlayState")

        // Another story became current, so this one stops and rewinds.
        if (currentShorts.id != shortsStoryInfo.id) {
            _playState.value = ShortsPlayStatus.STOP
            resetMessageIndex()
        } else {
            // Repeated states are skipped, and nothing changes once this story is COMPLETED.
            if (feedPlayStatus != currentPlayState && currentPlayState != ShortsPlayStatus.COMPLETED) {
                if (feedPlayStatus.isCompleted() && listOf(
                    ShortsPlayStatus.INIT,
                    ShortsPlayStatus.STOP,
                    ShortsPlayStatus.COMPLETED
                ).contains(currentPlayState)) {
                    resetMessageIndex()
                } else if (feedPlayStatus.isCompleted() && currentPlayState == ShortsPlayStatus.PAUSE) {
                    showNextMessage()
                }

                _playState.value = feedPlayStatus
            }
        }
    }

    fun likeIfNotLiked() {
        // A null isHasLiked does not trigger this.
        if (shortsStoryInfo.hasLiked == false) {
            likeStory()
        }
    }

    companion object
}
