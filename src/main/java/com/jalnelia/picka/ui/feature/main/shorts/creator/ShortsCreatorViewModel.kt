/*
 * Holds one creator's profile state for the shorts screen by turning shared Rx subjects into
 * LiveData. Creator info arrives on a direct subscription filtered by creatorId. Created stories,
 * and on the viewer's own profile also liked stories, are merged page by page into
 * MediatorLiveData lists that also take in single-story updates. The load methods send paged
 * requests, and a loading flag blocks repeat requests until a page for this creator is accepted.
 * onCleared disposes the subscription and pushes empty pages into both page subjects.
 */
package com.jalnelia.picka.ui.feature.main.shorts.creator

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import com.jalnelia.picka.preference.auth.Account
import app.shorts.model.ShortsCreatorInfo
import app.shorts.model.ShortsStoryInfo
import outbound.ShortsSender
import app.bubble.state.MessageSubjects
import app.bubble.state.RoomSubjects
import app.bubble.state.ScenarioSubjects
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ShortsCreatorViewModel(private val creatorId: String) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * These LiveData subscribe to their subjects only while observed, and MediatorLiveData listens
     * to its sources only while it is observed itself. So pages and updates are merged only while
     * the matching story list has an active observer.
     */
    private val _scenarios = ScenarioSubjects.scenarios.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val _storyUpdates = ScenarioSubjects.storyUpdateResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val _undoLikeResults = MessageSubjects.undoLikeResults.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val _creatorInfoFailures = RoomSubjects.creatorInfoFailures.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val _likedStoryPages =
        RoomSubjects.likedStoryPages.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val _creatorStoryPages =
        RoomSubjects.creatorStoryPages.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val shortsStories = MediatorLiveData<List<ShortsStoryInfo>>()
    private val _likedShortsStories = MediatorLiveData<List<ShortsStoryInfo>>()
    private val shortsStoriesLoading = MutableLiveData(false)
    private val likedShortsStoriesLoading = MutableLiveData(false)
    /**
     * Computed once at construction. It decides whether liked stories are tracked and whether
     * blocked or unpublished created stories are kept.
     */
    val isOwnProfile = Account.userId == creatorId
    private val _shortsCreator = MutableLiveData<ShortsCreatorInfo?>()
    val shortsCreator: LiveData<ShortsCreatorInfo?>
        get() = _shortsCreator
    val shortsCreatorStories: LiveData<List<ShortsStoryInfo>>
        get() = shortsStories
    val creatorInfoFailures = _creatorInfoFailures
    val scenarios = _scenarios
    val storyUpdates = _storyUpdates
    val likedStories: LiveData<List<ShortsStoryInfo>>
        get() = _likedShortsStories

    init {
        addDisposable(subscribeToShortsCreator())
        observeShortsStories()
        if (isOwnProfile) observeLikedStories()
    }

    /**
     * Results are delivered on the main thread, so setting value directly is allowed. Results for
     * other creators are ignored.
     */
    private fun subscribeToShortsCreator(): Disposable =
        RoomSubjects.creatorInfoResults.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe { creator ->
            if (creator.creatorId != creatorId) {
                return@subscribe
            }

            _shortsCreator.value = creator
        }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun observeLikedStories() {
        // An update replaces the entry with the same id in place, keeping the order. A story not
        // already in the list is not added.
        _likedShortsStories.addSource(_storyUpdates) { story ->
            _likedShortsStories.value = _likedShortsStories.value.orEmpty().map {
                if (it.id != story.id) return@map it

                return@map story
            }
        }
        // Removes the story whose like was undone, and re-applies the de-duplication and the
        // blocked and published filter to what remains.
        _likedShortsStories.addSource(_undoLikeResults) { story ->
            _likedShortsStories.value =
                _likedShortsStories.value.orEmpty().distinctBy { it.id }.filter {
                    !it.isBlocked && (it.isPublish || it.creatorId == Account.userId) && it.id != story.id
                }
        }
        // Merged pages drop blocked stories and keep only published ones or the viewer's own.
        _likedShortsStories.addSource(_likedStoryPages) { (creatorId, stories) ->
            if (creatorId != this.creatorId) return@addSource

            val newStories =
                (_likedShortsStories.value.orEmpty() + stories).distinctBy { it.id }.filter {
                    !it.isBlocked && (it.isPublish || it.creatorId == Account.userId)
                }
            // An empty page after existing stories keeps the loading flag set, so no more pages are requested
            val isEnd = newStories.isEmpty() || stories.isNotEmpty()
            likedShortsStoriesLoading.value = !isEnd
            if (!isEnd) return@addSource

            _likedShortsStories.value = newStories
        }
    }

    private fun observeShortsStories() {
        shortsStories.addSource(_storyUpdates) { story ->
            shortsStories.value = shortsStories.value.orEmpty().map {
                if (it.id != story.id) return@map it

                return@map story
            }
        }
        shortsStories.addSource(_creatorStoryPages) { (creatorId, stories) ->
            if (creatorId != this.creatorId) return@addSource

            // Existing entries win over duplicate ids in the page, since distinctBy keeps the
            // first. On someone else's profile only published, non-blocked stories stay, while the
            // own profile keeps all of them.
            val newStories = (shortsStories.value.orEmpty() + stories).distinctBy {
                it.id
            }
                .filter { isOwnProfile || (!it.isBlocked && it.isPublish) }
            // An empty page after existing stories keeps the loading flag set, so no more pages are requested
            val isEnd = newStories.isEmpty() || stories.isNotEmpty()
            shortsStoriesLoading.value = !isEnd
            if (!isEnd) return@addSource
            shortsStories.value = newStories
        }
    }

    fun loadShortsStories() {
        // The flag stays set until a page handler accepts a page, so calls before then send
        // nothing. The current list size and a page size of 20 are sent; with 40 stories loaded,
        // it sends 40 and 20.
        if (shortsStoriesLoading.value == true) return
        shortsStoriesLoading.value = true
        val shortsSize = shortsStories.value?.size ?: 0
        Log.d("ShortsCreatorViewModel", "loadCreatedShortsStories: $shortsSize")
        ShortsSender.sendCreatorShortsStoryListRequest(creatorId, shortsSize, 20)
    }

    /**
     * Same gating as loadShortsStories, but using the liked list's size and its own flag.
     */
    fun loadLikedShortsStories() {
        if (likedShortsStoriesLoading.value == true) return
        likedShortsStoriesLoading.value = true
        val shortsSize = _likedShortsStories.value?.size ?: 0
        Log.d("ShortsCreatorViewModel", "loadLikedShortsStories: $shortsSize")
        ShortsSender.sendLikeShortsStoryListRequest(creatorId, shortsSize, 20)
    }

    /**
     * Only sends a creator info request; neither story list is cleared or re-requested.
     */
    fun refreshShortsStories() {
        ShortsSender.sendCreatorInfoRequest(creatorId)
    }

    override fun onCleared() {
        disposables.dispose()
        RoomSubjects.creatorStoryPages.onNext("" to emptyList())
        RoomSubjects.likedStoryPages.onNext("" to emptyList())
        super.onCleared()
    }
}
