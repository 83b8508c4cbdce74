package com.jalnelia.picka.ui.feature.play.call

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.call.model.CallDialogScript
import app.call.model.CallSelectOption
import app.play.PlayControl
import offerwall.DisposableViewModel
import outbound.CounterSender
import scenario.Scenario
import state.ChatStateHolder
import java.util.UUID
import java.util.concurrent.TimeUnit

class CallViewModel : DisposableViewModel() {
    val ackEvents = ChatStateHolder.instance.themeSignal.y(ks.a_2.LATEST).toLiveData()
    val selectedEvents = ChatStateHolder.instance.profileSignal.y(ks.a_2.LATEST).toLiveData()

    private val callStatus = MutableLiveData<CallState>(CallState.CALLING)
    private val countdown = MutableLiveData<Int>()
    private val playbackPosition = MutableLiveData<Int>(0)
    private val dialogScripts = MutableLiveData<List<Scenario>>(emptyList())

    val scriptStatus = ChatStateHolder.instance.badgeSignal.y(ks.a_2.LATEST).toLiveData()

    fun getCallStatus(): LiveData<CallState> = callStatus

    fun getCountdown(): LiveData<Int> = countdown

    fun getPlaybackPosition(): LiveData<Int> = playbackPosition

    fun getDialogScripts(): LiveData<List<Scenario>> = dialogScripts

    fun setCallStatus(callStatus: CallState) {
        this.callStatus.value = callStatus
    }

    /**
     * Clears existing disposables first so that two countdowns never run at once.
     */
    fun startCountdown() {
        clearDisposables()

        // Starts at 30. Each emission lowers it by one until a negative value is read, so the
        // sequence is 30, 29 ... 0, -1, then the subscription is cleared.
        countdown.value = 30
        val disposable = ks.o_2.j(1L, 1L, TimeUnit.SECONDS)
            .t(ct.a_2.b())
            .m(js.b_2.d())
            .p {
                countdown.value?.let {
                    if (it < 0) {
                        clearDisposables()
                        return@let
                    }

                    countdown.postValue(it - 1)
                }
            }
        addDisposable(disposable)
    }

    private var lastProgress = 0
    private var accumulatedOffset = 0

    // A smaller progress means playback restarted, so the previous length is carried over
    fun updateProgress(progress: Int) {
        if (progress < lastProgress) {
            accumulatedOffset += lastProgress
        }
        lastProgress = progress
        playbackPosition.postValue(accumulatedOffset + progress)
    }

    private fun appendUserMessage(text: String) {
        // A fresh random id means the id check in mergeScripts never drops the user's line as a
        // duplicate of a script.
        val id = UUID.randomUUID()
        val userSay = Scenario(id, "user", text)
        val merged = mergeScripts(dialogScripts.value.orEmpty(), listOf(userSay))
        dialogScripts.postValue(merged)
    }

    fun appendScripts(currentTime: Int, currentCallDialogScriptList: List<CallDialogScript>) {
        val scripts = filterScriptsUpTo(currentTime, currentCallDialogScriptList)
        // Nothing is due yet, so this skips a post that would only change which item is enabled.
        if (scripts.isEmpty()) {
            return
        }

        // Scripts already shown come back on every call and are dropped here by id.
        val merged = mergeScripts(this.dialogScripts.value.orEmpty(), scripts)
        this.dialogScripts.postValue(merged)
    }

    // Drops scripts with an id already seen; only the last remaining one is marked enabled
    private fun mergeScripts(current: List<Scenario>, incoming: List<Scenario>): List<Scenario> {
        val seenIds = HashSet<UUID>()
        val unique = (current + incoming).filter { seenIds.add(it.id) }
            .map { it.copy() }
        unique.forEachIndexed { index, item ->
            item.enabled = index == unique.lastIndex
        }
        return unique
    }

    // currentTime is in milliseconds, script times in seconds
    private fun filterScriptsUpTo(currentTime: Int, dialogScripts: List<CallDialogScript>): List<Scenario> {
        // Integer division truncates. At currentTime 2999 the limit is 2, so a script at time 3
        // appears only from 3000.
        val visibleScripts = dialogScripts.filter { it.time <= (currentTime / 1000) }
        return visibleScripts.map { script ->
            Scenario(
                id = script.id,
                who = script.who,
                message = script.message
            )
        }
    }

    fun submitChoice(ackId: String, selectedOption: CallSelectOption) {
        CounterSender.sendCountDetail(PlayControl.userId, ackId, selectedOption.id)
        appendUserMessage(selectedOption.value)
        setCallStatus(CallState.SCRIPT_WAITING)
        // A choice ends the countdown.
        clearDisposables()
    }

    fun stopCall() {
        CounterSender.sendCountReset(PlayControl.userId)
    }
}
