/*
 * Tracks one call screen: its status, a 30-second countdown, a playback position that keeps
 * growing across media restarts, and the dialog lines shown so far. Scripted lines arrive through
 * appendScripts once the given playback time reaches theirs. The user's pick arrives through
 * submitChoice, which sends it, echoes it as a user line and stops the countdown. Both paths merge
 * into one list with unique ids, where only the newest line is enabled.
 */
package com.jalnelia.picka.ui.feature.play.call

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.call.model.CallDialogScript
import app.call.model.CallInfo
import app.call.model.CallSelectOption
import app.play.PlayControl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import offerwall.DisposableViewModel
import oneshot.OneShot
import outbound.CallSender
import scenario.CallDialogLine
import state.ChatStateHolder
import java.util.UUID
import java.util.concurrent.TimeUnit

class CallViewModel : DisposableViewModel() {
    /**
     * Each signal item is cast and bridged to LiveData; the LATEST strategy keeps only the newest
     * item when the observer falls behind.
     */
    val ackEvents: LiveData<OneShot<Boolean>> = ChatStateHolder.themeSignal.map { it as OneShot<Boolean> }.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val selectedEvents: LiveData<OneShot<CallInfo>> = ChatStateHolder.callInfoSignal.map { it as OneShot<CallInfo> }.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val _callStatus = MutableLiveData<CallState>(CallState.CALLING)
    private val _countdown = MutableLiveData<Int>()
    private val _playbackPosition = MutableLiveData<Int>(0)
    private val _dialogScripts = MutableLiveData<List<CallDialogLine>>(emptyList())

    val scriptStatus: LiveData<Boolean> = ChatStateHolder.callCompleted.map { it as Boolean }.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    val callStatus: LiveData<CallState> get() = _callStatus

    val countdown: LiveData<Int> get() = _countdown

    val playbackPosition: LiveData<Int> get() = _playbackPosition

    val dialogScripts: LiveData<List<CallDialogLine>> get() = _dialogScripts

    fun setCallStatus(callStatus: CallState) {
        _callStatus.value = callStatus
    }

    fun startCountdown() {
        // Clears the held disposables first so that an earlier countdown stops before the new one
        // starts.
        clearDisposables()

        _countdown.value = 30
        val disposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                // From 30 the value reaches -1 after 31 ticks; the next tick reads -1 and disposes
                // the timer, so -1 is the last value observers get.
                _countdown.value?.let {
                    if (it < 0) {
                        clearDisposables()
                        return@let
                    }

                    _countdown.postValue(it - 1)
                }
            }
        addDisposable(disposable)
    }

    /**
     * Example: progress 5000, then 8000, then 1000 sets the offset to 8000 and posts 9000.
     */
    private var lastProgress = 0
    private var accumulatedOffset = 0

    // A smaller progress means playback restarted, so the previous length is carried over
    fun updateProgress(progress: Int) {
        if (progress < lastProgress) {
            accumulatedOffset += lastProgress
        }
        lastProgress = progress
        _playbackPosition.postValue(accumulatedOffset + progress)
    }

    private fun appendUserMessage(text: String) {
        // A fresh random id keeps mergeScripts from dropping this line as a duplicate.
        val id = UUID.randomUUID()
        val userSay = CallDialogLine(id, "user", text)
        val merged = mergeScripts(_dialogScripts.value.orEmpty(), listOf(userSay))
        _dialogScripts.postValue(merged)
    }

    fun appendScripts(currentTime: Int, currentCallDialogScriptList: List<CallDialogScript>) {
        // Returns every due script, not only new ones; mergeScripts discards those already listed.
        val scripts = filterScriptsUpTo(currentTime, currentCallDialogScriptList)
        if (scripts.isEmpty()) {
            return
        }

        val merged = mergeScripts(_dialogScripts.value.orEmpty(), scripts)
        _dialogScripts.postValue(merged)
    }

    // Drops scripts with an id already seen; only the last remaining one is marked enabled
    private fun mergeScripts(current: List<CallDialogLine>, incoming: List<CallDialogLine>): List<CallDialogLine> {
        val seenIds = HashSet<UUID>()
        // Current lines come first, so the first copy of an id wins: [A, B] plus [B, C] gives [A,
        // B, C] with only C enabled. Working on copies keeps the flags of the already posted list
        // intact for the adapter's diff.
        val unique = (current + incoming).filter { seenIds.add(it.id) }
            .map { it.copy() }
        unique.forEachIndexed { index, item ->
            item.enabled = index == unique.lastIndex
        }
        return unique
    }

    // currentTime is in milliseconds, script times in seconds
    private fun filterScriptsUpTo(currentTime: Int, dialogScripts: List<CallDialogScript>): List<CallDialogLine> {
        // Integer division truncates: at 2999 ms a script at 3 s is not yet due, and it shows from
        // 3000 ms.
        val visibleScripts = dialogScripts.filter { it.time <= (currentTime / 1000) }
        return visibleScripts.map { script ->
            CallDialogLine(
                id = script.id,
                who = script.who,
                message = script.message
            )
        }
    }

    /**
     * Clearing the disposables stops the countdown once a choice is made.
     */
    fun submitChoice(ackId: String, selectedOption: CallSelectOption) {
        CallSender.sendSelectedCallOption(PlayControl.scenarioId, ackId, selectedOption.id)
        appendUserMessage(selectedOption.value)
        setCallStatus(CallState.SCRIPT_WAITING)
        clearDisposables()
    }

    fun stopCall() {
        CallSender.sendCompleteCall(PlayControl.scenarioId)
    }
}
