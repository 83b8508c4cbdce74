/*
 * Holds timer-related LiveData mirrored from ChatStateHolder and runs a countdown against
 * ChatStateHolder.lastReadId. setEnabled writes the muted flag back into ChatStateHolder, and
 * toggle then reflects it. setSelectedIndex passes the index, together with
 * PlayControl.scenarioId, to RequestSender. stopTimer ticks once a second and, on reaching zero,
 * publishes false to isEditing, which flows back into state. copyState takes a snapshot of that
 * state into result.
 */
package app.timer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.play.PlayControl
import app.util.AppUtils
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import outbound.RequestSender
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import offerwall.DisposableViewModel
import state.ChatStateHolder
import java.util.concurrent.TimeUnit

class TimerViewModel: DisposableViewModel() {
    private val flag = ChatStateHolder.isBlocked.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private var timerSubscription: Disposable? = null

    private val toggle = ChatStateHolder.isMuted.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val state = ChatStateHolder.isEditing.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val result = MutableLiveData<Boolean>()
    private val remaining = MutableLiveData<Long>()

    fun setEnabled(enabled: Boolean) {
        ChatStateHolder.isMuted.onNext(enabled)
    }

    fun cancelTimer() {
        timerSubscription?.dispose()
    }

    fun copyState() {
        // state keeps a null value until isEditing has emitted while state is observed, so result
        // can receive null.
        result.value = state.value
    }

    fun setSelectedIndex(index: Int) {
        RequestSender.sendPlaySpeed(PlayControl.scenarioId, index)
    }

    // Ticks every second and publishes the milliseconds left until the stored end time.
    fun stopTimer() {
        // Any earlier ticker is disposed first, so restarting never runs two countdowns at once.
        timerSubscription?.dispose()

        timerSubscription = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<Long> {
                // For example, a lastReadId of 10,000,000 and a current time of 7,000,000 gives
                // 3000. A missing lastReadId counts as 0, which ends the countdown on the first
                // tick for any positive current time.
                remaining.value =
                    ((ChatStateHolder.lastReadId.value ?: 0L) - AppUtils.currentTimeMicros()) / 1000L
                if ((remaining.value ?: 0L) <= 0L) {
                    // The subscription is disposed here, so isEditing gets false only once.
                    ChatStateHolder.isEditing.onNext(false)
                    timerSubscription?.dispose()
                }
            }).also { disposable ->
                addDisposable(disposable)
            }
    }

    fun getResult(): LiveData<Boolean> {
        return result
    }

    fun getToggle(): LiveData<Boolean> {
        return toggle
    }

    fun getRemaining(): LiveData<Long> {
        return remaining
    }

    fun getTimerState(): LiveData<Boolean> {
        return state
    }

    fun getFlag(): LiveData<Boolean> {
        return flag
    }

    companion object {
        const val MAX_SIZE = 8
    }
}
