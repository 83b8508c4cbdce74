/*
 * Holds the vote screen's state. It watches one of two shared vote-list subjects in
 * ChatStateHolder, re-requests vote info a few times while the wanted vote is missing, and
 * republishes the list as voteItems. Single-vote replacements from chosenVoteInfo are written back
 * into that same subject, so they come through the first subscription again. Selection is capped
 * by the first vote's voteItemCount, and a countdown marks the vote available when it ends. Every
 * Rx subscription shares one CompositeDisposable, which onCleared disposes.
 */
package com.jalnelia.picka.ui.feature.vote

import analytics.AnalyticsLogger
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import outbound.RequestSender
import app.play.PlayControl
import state.ChatStateHolder
import app.theme2.clockFormatter
import vote.UserVote
import vote.VoteInfo
import vote.VoteItem
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class VoteViewModel(
    savedStateHandle: SavedStateHandle,
    myVotesOnly: Boolean,
    voteId: Int
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val _voteItems = MutableLiveData<List<VoteInfo>>()
    val voteItems: LiveData<List<VoteInfo>> get() = _voteItems
    private val _selectedItems = MutableLiveData<List<VoteItem>>(emptyList())
    val selectedItems: LiveData<List<VoteItem>> get() = _selectedItems
    private val _limitExceeded = MutableLiveData(false)
    val limitExceeded: LiveData<Boolean> get() = _limitExceeded
    private val _countdownText = MutableLiveData<String?>()
    val countdownText: LiveData<String?> get() = _countdownText

    private var countdownDisposable: Disposable? = null

    /**
     * Each of these three wraps a ChatStateHolder stream as LiveData; LATEST backpressure keeps
     * only the newest value when observers lag.
     */
    val voteInfo = ChatStateHolder.voteItems.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val voteResult = ChatStateHolder.chosenVoteItemIds.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val voteStatus = ChatStateHolder.voteFailReason.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    init {
        // The chosen subject is also passed to subscribeVoteChanges, so replacements land in the
        // same list this screen reads.
        val controller = if (myVotesOnly) {
            ChatStateHolder.storyVoteList
        } else {
            ChatStateHolder.voteInfoList
        }

        // Shared across all emissions below and decremented only when a request is sent, so at
        // most three requests go out over the model's life.
        var retryCount = 3

        controller
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { voteInfo ->
                // 비어 있거나 voteId가 없으면 남은 횟수만큼 재요청
                if ((voteInfo.isNullOrEmpty() || voteInfo.all { it.id != voteId }) && retryCount-- > 0) {
                    RequestSender.sendVoteInfoRequest(voteId)
                } else {
                    _voteItems.postValue(voteInfo)
                }
            }
            .addToDisposables()

        subscribeVoteChanges(controller)
        logVoteEvent(voteId)
    }

    private fun Disposable.addToDisposables() {
        disposables.add(this)
    }

    private fun logVoteEvent(voteId: Int) {
        RequestSender.sendVoteItemsRequest(voteId)
    }

    /** ChatStateHolder의 refresh를 구독해 리스트에서 같은 voteId 항목을 교체 */
    private fun subscribeVoteChanges(
        dataStore: BehaviorSubject<List<VoteInfo>>
    ) {
        // Only the first element of each emission is used; it replaces the entry with the same id
        // in the subject's current value, and an unknown id or a subject with no value emits
        // nothing.
        ChatStateHolder.chosenVoteInfo
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { voteInfo ->
                if (voteInfo.isNullOrEmpty()) return@subscribe
                val item = voteInfo.firstOrNull() ?: return@subscribe
                dataStore.value?.let { current ->
                    val list = current.toMutableList()
                    val index = list.indexOfFirst { it.id == item.id }
                    if (index != -1) {
                        list[index] = item
                        dataStore.onNext(list)
                    }
                }
            }
            .addToDisposables()
    }

    /** 첫 항목의 userVote checked 설정 후 리스트 재발행 */
    private fun setVoteChecked(checked: Boolean) {
        voteItems.value?.let { items ->
            if (items.isEmpty()) return
            // Mutates the first vote's UserVote in place and pushes the same list to
            // storyVoteList; an empty list or a null userVote does nothing.
            val vote = items.first().userVote ?: return
            vote.isAvailable = checked
            ChatStateHolder.storyVoteList.onNext(items)
        }
    }

    fun toggleVoteItem(voteItem: VoteItem) {
        val selected = selectedItems.value ?: return
        val items = voteItems.value
        if (items.isNullOrEmpty()) return

        val list = selected.toMutableList()
        if (list.contains(voteItem)) {
            list.remove(voteItem)
            _selectedItems.value = list
        } else {
            // With voteItemCount 2 and two items already selected, a third tap sets limitExceeded
            // and leaves the selection unchanged.
            if (items.first().voteItemCount <= list.size) {
                _limitExceeded.value = true
                return
            }
            list.add(voteItem)
            _selectedItems.value = list
        }
    }

    /** 카운트다운 시작 */
    fun startCountdown(userVote: UserVote, voteId: Int) {
        // Any earlier countdown is stopped first, so two timers never post to countdownText.
        countdownDisposable?.dispose()
        val currentTime = System.currentTimeMillis()
        val endTimeSec = userVote.voteableDatetime / 1000
        // The remaining time is formatted as a Date, so UTC keeps the local zone offset out of the
        // displayed clock.
        val formatter = clockFormatter().apply { timeZone = TimeZone.getTimeZone("UTC") }

        // Fires at once and then every second; the tick count times 1000 is added to the start
        // time and subtracted from endTimeSec to get liveTime.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .map { it * 1000 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { elapsed ->
                val liveTime = endTimeSec - (currentTime + elapsed)
                // At or below zero the timer stops itself, marks the first vote available and
                // requests the vote items again.
                if (liveTime <= 0) {
                    countdownDisposable?.dispose()
                    setVoteChecked(true)
                    logVoteEvent(voteId)
                } else {
                    _countdownText.postValue(formatter.format(Date(liveTime)))
                }
            }
        // Registered with disposables so onCleared also stops a countdown that is still running.
        countdownDisposable!!.addToDisposables()
    }

    /** 선택된 투표 아이템들을 서버로 전송 */
    fun submitVotes() {
        val currentVoteList = voteItems.value
        val currentSelected = selectedItems.value
        if (currentVoteList.isNullOrEmpty() || currentSelected.isNullOrEmpty()) return

        // The vote id comes from the first loaded vote; ids and titles go to analytics
        // comma-joined, in selection order.
        val voteId = currentVoteList.first().id
        val selectedIds = currentSelected.map { it.id }
        val titles = currentSelected.map { it.title }

        RequestSender.sendVote(voteId, selectedIds)
        AnalyticsLogger.logVoteVoting(
            scenarioId = PlayControl.scenarioId,
            stageId = PlayControl.stageId,
            voteItemIdList = selectedIds.joinToString(","),
            voteItemTitleList = titles.joinToString(","),
            voteId = voteId,
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    class VoteViewModelFactory(
        private val myVotesOnly: Boolean,
        private val voteId: Int
    ) : AbstractSavedStateViewModelFactory() {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // Any class other than VoteViewModel throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(VoteViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return VoteViewModel(handle, myVotesOnly, voteId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
