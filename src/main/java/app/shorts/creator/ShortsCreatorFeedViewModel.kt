/*
 * Keeps the list of shorts for one creator's created or liked tab and tracks which item is
 * playing. Incoming pages, story edits and like or undo-like results all feed one unfiltered
 * mediator, which rebuilds from the filtered output. A second mediator drops duplicate ids and,
 * off the user's own profile, blocked or unpublished items; the view sees only that list. Playback
 * callbacks move the saved index and request the next page near the end, and an isLoading flag
 * allows one request at a time.
 */
package app.shorts.creator

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.toLiveData
import app.bubble.state.MessageSubjects
import app.bubble.state.RoomSubjects
import app.bubble.state.ScenarioSubjects
import app.shorts.model.ShortsStoryInfo
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorTab
import com.jalnelia.picka.ui.feature.main.shorts.feed.BaseShortsFeedViewModel
import io.reactivex.rxjava3.core.BackpressureStrategy
import outbound.ShortsSender
import report.ReportReason
import kotlin.math.max

class ShortsCreatorFeedViewModel(
    private val creatorId: String,
    private val type: ShortsCreatorTab,
    private val startIndex: Int,
    private val initialShortsList: List<ShortsStoryInfo>,
    savedStateHandle: SavedStateHandle,
) : BaseShortsFeedViewModel() {

    /**
     * Read once at construction, so the filter in _shortsList never changes for this instance.
     */
    private val isOwnProfile = Account.userId == creatorId

    private val shortsPages = when (type) {
        ShortsCreatorTab.CREATED -> RoomSubjects.creatorStoryPages
        ShortsCreatorTab.LIKED -> RoomSubjects.likedStoryPages
    }.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val insertedShorts = MutableLiveData<Pair<Int, ShortsStoryInfo>>()
    private val undoLikeResults =
        MessageSubjects.undoLikeResults.toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
    private val likeResults =
        MessageSubjects.likeResults.toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
    private val storyUpdates =
        ScenarioSubjects.storyUpdateResults.toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    /**
     * Each handler builds on _shortsList's filtered value, not its own, so an item removed by the
     * filter is also gone from this list after the next emission.
     */
    private val shortsListSource: MediatorLiveData<List<ShortsStoryInfo>> =
        MediatorLiveData<List<ShortsStoryInfo>>().apply {
            this.value = initialShortsList
            addSource(shortsPages) {
                // Each page is a pair of creator id and stories; pages for another creator are
                // ignored.
                if (it.first != creatorId) {
                    return@addSource
                }
                val updatedList = _shortsList.value.orEmpty().toMutableList()
                updatedList.addAll(it.second)
                // A non-empty page clears the loading flag so paging can continue; an empty page
                // leaves it true, so every later loadShortsList call returns early and paging
                // stops.
                isLoading.value = it.second.isEmpty()
                value = updatedList
            }
            addSource(insertedShorts) {
                val updatedList = _shortsList.value.orEmpty().toMutableList().apply {
                    add(it.first, it.second)
                }
                value = updatedList
            }
            // Swaps in the updated story with the same id, keeping its position; an unknown id
            // leaves the list unchanged. The undo-like and like handlers below work the same way.
            addSource(storyUpdates) { shortsStoryInfo ->
                val oldList = _shortsList.value.orEmpty()
                val updatedList = oldList.map { if (it.id == shortsStoryInfo.id) shortsStoryInfo else it }
                value = updatedList
            }
            addSource(undoLikeResults) { shortsStoryInfo ->
                val oldList = _shortsList.value.orEmpty()
                val updatedList = oldList.map { if (it.id == shortsStoryInfo.id) shortsStoryInfo else it }
                value = updatedList
            }
            addSource(likeResults) { shortsStoryInfo ->
                val oldList = _shortsList.value.orEmpty()
                val updatedList = oldList.map { if (it.id == shortsStoryInfo.id) shortsStoryInfo else it }
                value = updatedList
            }
        }

    private val _shortsList: MediatorLiveData<List<ShortsStoryInfo>> =
        MediatorLiveData<List<ShortsStoryInfo>>().apply {
            addSource(shortsListSource) { shortsList ->
                // Drop duplicates and, unless this is the user's own profile, blocked or unpublished shorts
                val list = shortsList.distinctBy { it.id }
                    .filter { isOwnProfile || (!it.isBlocked && it.isPublish) }

                if (list.isNotEmpty() && shortsList.isEmpty()) {
                    return@addSource
                }
                value = list
            }
        }

    val shortsList: LiveData<List<ShortsStoryInfo>>
        get() = _shortsList

    private val _selectedShort = MutableLiveData<ShortsStoryInfo>()

    val selectedShort: LiveData<ShortsStoryInfo>
        get() = _selectedShort

    /**
     * Stored in the SavedStateHandle so it survives process recreation; startIndex is only the
     * default when nothing is saved.
     */
    private val _currentIndex: MutableLiveData<Int> =
        savedStateHandle.getLiveData(S_CURRENT_SHORTS_INDEX, startIndex)

    override val currentPosition: LiveData<Int>
        get() = _currentIndex

    /**
     * Set true before a request is sent and reset only by a page arriving through shortsPages.
     */
    private val isLoading = MutableLiveData(false)

    /**
     * offset is the index of the first story to request and count the page size; the tab decides
     * whether the created or liked list is requested.
     */
    private fun loadShortsList(offset: Int, count: Int = 10) {
        Log.d("ShortsCreatorFeedVM", "loadShortsList: loading: ${isLoading.value}")
        // Stops overlapping requests. Only a page arriving through shortsPages clears the flag.
        if (isLoading.value == true) return
        isLoading.value = true
        Log.d("ShortsCreatorFeedVM", "loadShortsList: type:\t$type offset:\t$offset")
        when (type) {
            ShortsCreatorTab.CREATED -> {
                ShortsSender.sendCreatorShortsStoryListRequest(
                    creatorId = creatorId,
                    index = offset,
                    count = count
                )
            }
            ShortsCreatorTab.LIKED -> {
                ShortsSender.sendLikeShortsStoryListRequest(
                    creatorId = creatorId,
                    index = offset,
                    count = count
                )
            }
        }
    }

    override fun onPlaying(position: Int) {
        super.onPlaying(position)
        val shortsList = shortsList.value.orEmpty()
        // -1 is the paused value written by onPaused.
        val currentIndex = _currentIndex.value ?: -1
        if (shortsList.isEmpty()) return
        // Out-of-range positions, such as position + 1 past the end from reportStory, change
        // nothing and load nothing.
        if (position < 0 || shortsList.size <= position) return
        val playPosition = position % shortsList.size
        if (currentIndex != playPosition) {
            _currentIndex.value = playPosition
        }
        // Load the next page when playback gets close to the end of the list
        if (shortsList.size - 3 <= playPosition) {
            // Example: with 10 items, playing index 7 gives 10 - 3 <= 7, so a request starts at
            // offset 10; index 6 loads nothing.
            val endIndex = _shortsList.value?.size ?: 0
            loadShortsList(endIndex)
        }
    }

    override fun onPaused() {
        super.onPaused()
        // -1 marks that nothing is playing; the check avoids re-emitting the same value.
        if (_currentIndex.value != -1) {
            _currentIndex.value = -1
        }
    }

    override fun reportStory(
        position: Int,
        shortsStoryInfo: ShortsStoryInfo,
        reason: ReportReason,
    ) {
        super.reportStory(position, shortsStoryInfo, reason)
        // Moves playback to the next item; at the last item this is out of range and does nothing.
        onPlaying(position + 1)
    }

    override fun onResumed(position: Int) {
        super.onResumed(position)
        // Unlike onPlaying, the position is not checked against the list size.
        if (_currentIndex.value != position) {
            _currentIndex.value = position
        }
    }

    override fun onPageSelected(id: Int) {
        // Searches the unfiltered source, so a story hidden by the filter can still be selected;
        // an unknown id keeps the current selection.
        val shortsStoryInfo = shortsListSource.value?.find { it.id == id } ?: return
        _selectedShort.value = shortsStoryInfo
    }

    companion object {
        private const val S_CURRENT_SHORTS_INDEX = "currentShortsIndex"
    }

    /**
     * Requests from the start with enough items to pass startIndex: startIndex 25 gives count 35,
     * startIndex 0 gives 10. Stories already held come back again and are removed by distinctBy id
     * in _shortsList.
     */
    fun loadMore() {
        loadShortsList(0, max(10, startIndex + 10))
    }
}
