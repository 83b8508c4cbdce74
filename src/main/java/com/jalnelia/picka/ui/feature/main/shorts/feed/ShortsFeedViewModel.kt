/*
 * Builds the shorts feed list by merging several RxJava streams, turned into LiveData, with local
 * events into one MediatorLiveData. Each source handler rebuilds a list from the currently
 * published storyListLiveData by appending, replacing, inserting or removing stories, then sets it
 * on mergedStoriesLiveData. publishStories observes that list, pins the initial story, filters the
 * result and publishes it as storyListLiveData, so every change makes a full loop. Playback
 * progress stores the current index in the SavedStateHandle and asks ShortsSender for more stories
 * near the end of the list. The initial story is requested by id first, and a failure of that
 * request falls back to paging through other stories.
 */
package com.jalnelia.picka.ui.feature.main.shorts.feed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import app.bubble.state.MessageSubjects
import app.bubble.state.ScenarioSubjects
import app.shorts.model.ShortsStoryInfo
import com.jalnelia.picka.preference.auth.Account
import outbound.ShortsSender
import report.ReportReason
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ShortsFeedViewModel(
    private val initialShortsStoryId: Int?,
    private val initialShorts: ShortsStoryInfo?,
    savedStateHandle: SavedStateHandle
) : BaseShortsFeedViewModel() {

    /**
     * Holds the direct subscription to storyFailures, which onCleared disposes.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each stream becomes a Flowable that keeps only the latest item under backpressure, then
     * becomes LiveData. That LiveData subscribes only while observed, here by the mediator below.
     */
    private val fetchedStoriesLiveData = MessageSubjects.storyList.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val _reinsertLiveData = MutableLiveData<Pair<Int, ShortsStoryInfo>>()
    val reinsertLiveData: LiveData<Pair<Int, ShortsStoryInfo>>
        get() = _reinsertLiveData
    private val undoLikeResultLiveData = MessageSubjects.undoLikeResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val likeResultLiveData = MessageSubjects.likeResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val storyUpdateLiveData = ScenarioSubjects.storyUpdateResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val currentStoryLiveData = MessageSubjects.storyFetched.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val storyFailureSubject = MessageSubjects.storyFailures
    val storyFailureLiveData = storyFailureSubject.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /**
     * Only filterStories reads it, and it is not a mediator source, so setting it changes the list
     * only at the next republish.
     */
    private val lastStoryFailureLiveData = MutableLiveData<Pair<Int, String>?>()
    /**
     * Holds the stories that removeStories takes out of the list. filterByUser sets it.
     */
    private val filteredStoriesLiveData = MutableLiveData<List<ShortsStoryInfo>>()

    private val _removedStoryLiveData = MutableLiveData<ShortsStoryInfo>()
    val removedStoryLiveData: LiveData<ShortsStoryInfo>
        get() = _removedStoryLiveData
    private val mergedStoriesLiveData = MediatorLiveData<List<ShortsStoryInfo>>()

    private val _storyListLiveData = MediatorLiveData<List<ShortsStoryInfo>>()
    val storyListLiveData: LiveData<List<ShortsStoryInfo>>
        get() = _storyListLiveData
    private val _selectedStoryLiveData = MutableLiveData<ShortsStoryInfo>()
    val selectedStoryLiveData: LiveData<ShortsStoryInfo>
        get() = _selectedStoryLiveData

    /**
     * Kept in the SavedStateHandle under CURRENT_SHORTS_INDEX, so the index survives recreation.
     * The value -1 means no story has played yet.
     */
    private val currentIndexLiveData = savedStateHandle.getLiveData(CURRENT_SHORTS_INDEX, -1)

    init {
        mergedStoriesLiveData.addSource(fetchedStoriesLiveData, Observer { fetchedStories ->
            appendStories(mergedStoriesLiveData, fetchedStories)
        })
        mergedStoriesLiveData.addSource(reinsertLiveData, Observer { reinsert ->
            insertStory(mergedStoriesLiveData, reinsert)
        })
        mergedStoriesLiveData.addSource(storyUpdateLiveData, Observer { story ->
            refreshStory(mergedStoriesLiveData, story)
        })
        mergedStoriesLiveData.addSource(undoLikeResultLiveData, Observer { story ->
            updateStoryInList(mergedStoriesLiveData, story)
        })
        mergedStoriesLiveData.addSource(likeResultLiveData, Observer { story ->
            replaceStoryInList(mergedStoriesLiveData, story)
        })
        mergedStoriesLiveData.addSource(currentStoryLiveData, Observer { story ->
            handleInitialStory(mergedStoriesLiveData, story)
        })
        mergedStoriesLiveData.addSource(filteredStoriesLiveData, Observer { stories ->
            removeStories(mergedStoriesLiveData, stories)
        })
        mergedStoriesLiveData.addSource(removedStoryLiveData, Observer { story ->
            removeStory(mergedStoriesLiveData, story)
        })
        _storyListLiveData.addSource(mergedStoriesLiveData, Observer { rawList ->
            publishStories(rawList)
        })
        subscribeToStoryEvents()
    }

    override val currentPosition: LiveData<Int> get() {
        return currentIndexLiveData
    }

    // Puts the initial story first and drops its other copies
    private fun filterStories(rawList: List<ShortsStoryInfo>): List<ShortsStoryInfo> {
        val pinnedStory = currentStoryLiveData.value ?: initialShorts

        // When nothing was passed in and the last story failure names the initial id, the list is
        // returned unchanged instead of pinning the initial story.
        val scrollToTop = (initialShorts == null &&
                lastStoryFailureLiveData.value?.first == initialShortsStoryId)

        // When an initial story is expected but neither currentStoryLiveData nor initialShorts
        // holds one, the result is empty whatever rawList holds. For example, initial id 5 with
        // initialShorts null gives an empty list until story 5 arrives.
        return if (hasInitialStory() && !scrollToTop) {
            pinnedStory?.let {
                listOf(it) + rawList.filter {
                    it.id != initialShortsStoryId
                }
            } ?: emptyList()
        } else {
            rawList
        }
    }

    /**
     * A null id counts as -1, so only a non-negative id or a passed-in story makes this true.
     */
    private fun hasInitialStory(): Boolean {
        return (initialShortsStoryId ?: -1) >= 0 || initialShorts != null
    }

    /**
     * Passes the size of the published list and 10 to sendShortsStoryListRequest.
     */
    private fun loadMore() {
        val size = storyListLiveData.value?.size ?: 0
        ShortsSender.sendShortsStoryListRequest(size, 10)
    }

    private fun requestStory(storyId: Int) {
        ShortsSender.sendShortsStoryRequest(storyId)
    }

    /**
     * Subscribes to the subject directly rather than through LiveData, so failures are handled
     * even with no observers. A failure of the initial id triggers loadMore, which fills the feed
     * with other stories. The (-1, "") event from requestRefresh reaches loadMore here only when
     * initialShortsStoryId is -1, not when it is null.
     */
    private fun subscribeToStoryEvents() {
        val disposable = storyFailureSubject.subscribe({ failure ->
                val storyId = failure.first
                if (initialShortsStoryId == storyId) loadMore()
            }, { throwable ->
                Log.e("ShortsFeedViewModel", "failShortsStoryInfo", throwable)
            })

        disposables.add(disposable)
    }

    /**
     * Nothing happens before a list is published. Otherwise the creator's stories go out through
     * filteredStoriesLiveData, and its handler removeStories drops them all.
     */
    private fun filterByUser(creatorId: String) {
        val sourceStories = storyListLiveData.value ?: return
        val filteredStories = sourceStories.filter { it.creatorId == creatorId }
        filteredStoriesLiveData.setValue(filteredStories)
    }

    /**
     * MessageSubjects.storyList also feeds fetchedStoriesLiveData. While that source is observed,
     * the list comes back through appendStories, and distinctBy in publishStories then drops the
     * repeated ids.
     */
    private fun sendStoriesForPrefetch() {
        val storyList = storyListLiveData.value ?: emptyList()
        if (storyList.isEmpty()) return
        MessageSubjects.storyList.onNext(storyList)
    }

    /**
     * Stores the story in pendingUndos, keyed by the id of the story after it, so an undo can put
     * it back before that story. It then removes the story through removedStoryLiveData.
     */
    private fun recordPreviousStory(story: ShortsStoryInfo) {
        val currentPosition = storyListLiveData.value?.indexOf(story) ?: -1
        val nextStory = storyListLiveData.value?.getOrNull(currentPosition + 1)
        if (nextStory != null) {
            pendingUndos.add(nextStory.id to story)
        }
        _removedStoryLiveData.setValue(story)
    }

    /**
     * The index is stored only when it changes. With 10 stories, position 9 resends the list for
     * prefetch and stops, positions 7 and 8 call loadMore, and 6 or lower does neither.
     */
    override fun onPlaying(position: Int) {
        super.onPlaying(position)
        val storyList = storyListLiveData.value ?: emptyList()
        val oldIndex = currentIndexLiveData.value ?: -1
        if (storyList.isEmpty() || position < 0 || storyList.size <= position) return
        if (oldIndex != position % storyList.size) {
            currentIndexLiveData.setValue(position % storyList.size)
        }
        if (storyList.size - 1 <= (position % storyList.size)) {
            sendStoriesForPrefetch()
            return
        }
        if (storyList.size - 3 <= (position % storyList.size)) {
            loadMore()
        }
    }

    /**
     * Searches the merged list for a story whose id equals the given value. With no match,
     * selectedStoryLiveData keeps its old value.
     */
    override fun onPageSelected(position: Int) {
        val storyList = mergedStoriesLiveData.value ?: return
        val shorts = storyList.find { it.id == position }
        if (shorts == null) return
        _selectedStoryLiveData.setValue(shorts)
    }

    /**
     * recordPreviousStory must run first because it finds the story's neighbour in the published
     * list before removing the story.
     */
    override fun reportStory(position: Int, shortsStoryInfo: ShortsStoryInfo, reason: ReportReason) {
        recordPreviousStory(shortsStoryInfo)
        super.reportStory(position, shortsStoryInfo, reason)
    }

    /**
     * A found undo goes to reinsertLiveData. Its handler insertStory puts the story back before
     * the story whose id is the pair's first value.
     */
    override fun removePendingUndo(targetStoryId: Int): Pair<Int, ShortsStoryInfo>? {
        val insertEvent = super.removePendingUndo(targetStoryId)
        if (insertEvent != null) {
            _reinsertLiveData.setValue(insertEvent)
        }
        return insertEvent
    }

    fun requestRefresh() {
        // Pushes a (-1, "") event on the shared storyFailures stream, which also feeds
        // storyFailureLiveData.
        MessageSubjects.storyFailures.onNext(-1 to "")
    }

    /**
     * A non-negative initial id requests that story, and handleInitialStory accepts only a story
     * with that id. Otherwise paging starts at once.
     */
    fun resumeAtInitialStory() {
        val targetStoryId = initialShortsStoryId ?: -1
        if (targetStoryId >= 0) {
            requestStory(targetStoryId)
            return
        }
        loadMore()
    }

    fun updateLastStoryFailure(storyId: Int, reason: String) {
        // Without an initial id the pair resets to (-1, ""), and a failure of another story keeps
        // the previous pair. Only a failure of the initial story can make filterStories stop
        // pinning it.
        val updatedPair = when {
            (initialShortsStoryId ?: -1) < 0 -> -1 to ""
            initialShortsStoryId == storyId -> storyId to reason
            else -> lastStoryFailureLiveData.value
        }
        lastStoryFailureLiveData.setValue(updatedPair)
    }

    /**
     * All of the creator's stories leave the list before the base class handles the block.
     */
    override fun blockCreator(shortsStoryInfo: ShortsStoryInfo) {
        filterByUser(shortsStoryInfo.creatorId)
        super.blockCreator(shortsStoryInfo)
    }

    override fun onCleared() {
        // Disposing stops the failure subscription before the shared subject is cleared below.
        disposables.dispose()
        // Clears the shared storyList list that sendStoriesForPrefetch filled.
        MessageSubjects.storyList.onNext(emptyList())
        super.onCleared()
    }

    // The merged list is rebuilt from the published story list
    private fun replaceStoryInList(mergedStoriesLiveData: MediatorLiveData<List<ShortsStoryInfo>>, story: ShortsStoryInfo) {
        // A story not in the list leaves the content as it was, but the list is still set and
        // therefore republished.
        val storyList = storyListLiveData.value ?: emptyList()
        val replacedMergedList = storyList.map { item ->
            if (item.id == story.id) story else item
        }
        mergedStoriesLiveData.setValue(replacedMergedList)
    }

    /**
     * Example: list [1, 2, 3] with pair (3, story 7) gives [1, 2, 7, 3]. When no story has the
     * first id, indexOfFirst returns -1 and nothing changes.
     */
    private fun insertStory(mergedStoriesLiveData: MediatorLiveData<List<ShortsStoryInfo>>, pair: Pair<Int, ShortsStoryInfo>) {
        val story = pair.second
        val nextStoryId = pair.first
        val storyList = (storyListLiveData.value ?: emptyList()).toMutableList()
        val nextIndex = storyList.indexOfFirst { item -> item.id == nextStoryId }
        if (nextIndex !in 0..storyList.size) return
        storyList.add(nextIndex, story)
        mergedStoriesLiveData.setValue(storyList)
    }

    /**
     * Drops every story whose id appears in the given list.
     */
    private fun removeStories(mergedStoriesLiveData: MediatorLiveData<List<ShortsStoryInfo>>, stories: List<ShortsStoryInfo>) {
        val storyList = storyListLiveData.value ?: emptyList()
        val removedMergedList = storyList.filterNot { item ->
            stories.any { it.id == item.id }
        }
        mergedStoriesLiveData.setValue(removedMergedList)
    }

    /**
     * Ignored unless the story is the initial one. loadMore runs before the list is replaced, so
     * its size comes from the old published list, and the new list holds only this story.
     */
    private fun handleInitialStory(mergedStoriesLiveData: MediatorLiveData<List<ShortsStoryInfo>>, story: ShortsStoryInfo) {
        val storyId = initialShortsStoryId
        Log.d(TAG, "initialShortsStoryId: $storyId, initialShorts.id: ${story.id}\n${story.description}")
        if ((initialShortsStoryId ?: -1) < 0 || story.id != initialShortsStoryId) return

        val initialStories = listOf(story)
        loadMore()
        mergedStoriesLiveData.setValue(initialStories)
    }

    /**
     * Uses the same replacement by id as replaceStoryInList, here for undo-like results.
     */
    private fun updateStoryInList(mergedStoriesLiveData: MediatorLiveData<List<ShortsStoryInfo>>, story: ShortsStoryInfo) {
        val storyList = storyListLiveData.value ?: emptyList()
        val updatedMergedList = storyList.map { item ->
            if (item.id == story.id) story else item
        }
        mergedStoriesLiveData.setValue(updatedMergedList)
    }

    /**
     * Removes by id, so every copy with that id goes.
     */
    private fun removeStory(mergedStoriesLiveData: MediatorLiveData<List<ShortsStoryInfo>>, story: ShortsStoryInfo) {
        val storyList = storyListLiveData.value ?: emptyList()
        val removedMergedList = storyList.filterNot { it.id == story.id }
        mergedStoriesLiveData.setValue(removedMergedList)
    }

    /**
     * Uses the same replacement by id, here for story update results.
     */
    private fun refreshStory(mergedStoriesLiveData: MediatorLiveData<List<ShortsStoryInfo>>, story: ShortsStoryInfo) {
        val storyList = storyListLiveData.value ?: emptyList()
        val replacedList = storyList.map { item ->
            if (item.id == story.id) story
            else item
        }
        mergedStoriesLiveData.setValue(replacedList)
    }

    /**
     * Appends without checking ids, and publishStories drops the duplicates.
     */
    private fun appendStories(mergedStoriesLiveData: MediatorLiveData<List<ShortsStoryInfo>>, stories: List<ShortsStoryInfo>) {
        val storyList = (storyListLiveData.value ?: emptyList()).toMutableList()
        storyList.addAll(stories)
        mergedStoriesLiveData.setValue(storyList)
    }

    /**
     * distinctBy keeps the first story for each id, so the pinned story at the head wins over any
     * later copies.
     */
    private fun publishStories(rawList: List<ShortsStoryInfo>) {
        // Blocked stories are always hidden. Unpublished ones stay only when their creatorId
        // equals Account.userId.
        val filtered = filterStories(rawList)
            .filterNot { it.isBlocked }
            .filter { it.isPublish || it.creatorId == Account.userId }
        _storyListLiveData.setValue(filtered.distinctBy { it.id })
    }

    /**
     * TAG is used for debug logging, and CURRENT_SHORTS_INDEX is the SavedStateHandle key for the
     * played index.
     */
    companion object {
        private const val TAG = "ShortsExploreFeedVM"
        private const val CURRENT_SHORTS_INDEX = "currentShortsIndex"
    }
}
