/*
 * Holds the shared state of a shorts feed screen: playback status, share requests and pending undo
 * entries. It also exposes read-only LiveData views over the app-wide scenario and message
 * streams. Report, block and undo actions go straight to ShortsSender. FeedActionable.bindViews
 * observes the result and failure fields. Subclasses supply the current position and page
 * handling, and may override the action and playback methods.
 */
package com.jalnelia.picka.ui.feature.main.shorts.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.shorts.model.ShortsScenarioInfo
import app.shorts.model.ShortsStoryInfo
import com.jalnelia.picka.ui.feature.main.shorts.feed.model.ShortsPlayStatus
import reason.CreatorUndoBlockReason
import reason.CreatorBlockReason
import report.ReportReason
import reason.StoryReportReason
import reason.StoryLikeReason
import reason.StoryUndoLikeReason
import reason.StoryUndoReportReason
import io.reactivex.rxjava3.core.BackpressureStrategy
import outbound.ShortsSender
import app.shorts.model.ShortsCreatorInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.bubble.state.MessageSubjects
import app.bubble.state.ScenarioSubjects

abstract class BaseShortsFeedViewModel : ViewModel() {

    abstract val currentPosition: LiveData<Int>
    /**
     * Starts at INIT so observers get a state before any playback callback. setValue must run on
     * the main thread, so every method that changes this must too.
     */
    private val _playbackState = MutableLiveData<ShortsPlayStatus>().apply { setValue(ShortsPlayStatus.INIT) }
    val playbackState: LiveData<ShortsPlayStatus>
        get() = _playbackState

    abstract fun onPageSelected(position: Int)

    /**
     * toLiveData subscribes to the stream only while the LiveData has an active observer, which is
     * why the feed UI keeps an empty observer on it. LATEST drops intermediate lists if the UI
     * falls behind.
     */
    val stories: LiveData<List<ShortsScenarioInfo>> = ScenarioSubjects.scenarios.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /**
     * Exposed as the subject itself, so holders can read its current value or subscribe directly.
     */
    val dataSource: BehaviorSubject<ShortsCreatorInfo?> = ScenarioSubjects.creatorInfo

    /**
     * Lookups below match only on the story id.
     */
    protected val pendingUndos: MutableList<Pair<Int, ShortsStoryInfo>> = arrayListOf()

    val reportResult: LiveData<ShortsStoryInfo?> = MessageSubjects.reportResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val undoReportResult: LiveData<ShortsStoryInfo?> = MessageSubjects.undoReportResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val blockResult: LiveData<String?> = MessageSubjects.blockResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val undoBlockResult: LiveData<String?> = MessageSubjects.undoBlockResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val reportFailure: LiveData<Pair<Int, StoryReportReason>> = MessageSubjects.reportFailures.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val undoReportFailure: LiveData<Pair<Int, StoryUndoReportReason>> = MessageSubjects.undoReportFailures.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val blockFailure: LiveData<Pair<String, CreatorBlockReason>> = MessageSubjects.blockFailures.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val undoBlockFailure: LiveData<Pair<String, CreatorUndoBlockReason>> = MessageSubjects.undoBlockFailures.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val likeFailure: LiveData<Pair<Int, StoryLikeReason>> = MessageSubjects.likeFailures.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val undoLikeFailure: LiveData<Pair<Int, StoryUndoLikeReason>> = MessageSubjects.undoLikeFailures.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val _shareRequest = MutableLiveData<ShortsStoryInfo>()
    val shareRequest: LiveData<ShortsStoryInfo>
        get() = _shareRequest

    /**
     * position is not used here; only the story id and reason are sent.
     */
    open fun reportStory(position: Int, shortsStoryInfo: ShortsStoryInfo, reason: ReportReason) {
        ShortsSender.sendShortsReport(shortsStoryInfo.id, reason)
    }

    open fun undoReportStory(storyId: Int) {
        ShortsSender.sendUndoReport(storyId)
    }

    open fun undoBlockCreator(creatorId: String) {
        ShortsSender.sendUndoBlockCreator(creatorId)
    }

    open fun blockCreator(shortsStoryInfo: ShortsStoryInfo) {
        ShortsSender.sendBlockCreator(shortsStoryInfo.creatorId)
    }

    /**
     * A missing value and an empty list both count as no data and trigger a scenarios request.
     */
    fun refreshStoriesIfEmpty() {
        val hasData = ScenarioSubjects.scenarios.value?.isNotEmpty() == true
        if (!hasData) ShortsSender.sendShortsScenariosRequest()
    }

    /**
     * position is ignored in this base version.
     */
    open fun onPlaying(position: Int) {
        _playbackState.setValue(ShortsPlayStatus.PLAYING)
    }

    open fun onPaused() {
        _playbackState.setValue(ShortsPlayStatus.PAUSE)
    }

    open fun onResumed(position: Int) {
        _playbackState.setValue(ShortsPlayStatus.RESUMED)
    }

    fun requestShare(shortsStoryInfo: ShortsStoryInfo) {
        _shareRequest.setValue(shortsStoryInfo)
    }

    companion object {}

    /**
     * Removes and returns the first entry whose story id matches, or returns null and leaves the
     * list unchanged. For example, with entries for ids 3 and 5, passing 5 returns the id-5 pair
     * and leaves only id 3.
     */
    open fun removePendingUndo(storyId: Int): Pair<Int, ShortsStoryInfo>? {
        val pending = pendingUndos.find {
            it.second.id == storyId
        } ?: return null
        pendingUndos.remove(pending)
        return pending
    }

    /**
     * Same removal, without returning the entry.
     */
    open fun removePendingByStoryId(storyId: Int) {
        val pairToRemove = pendingUndos.find {
            it.second.id == storyId
        } ?: return
        pendingUndos.remove(pairToRemove)
    }
}
