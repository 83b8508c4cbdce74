/*
 * Exposes several ChatStateHolder streams as LiveData and runs a one-second ticker that publishes
 * the time left until the end value held in elapsed. Each stream is converted with
 * BackpressureStrategy.LATEST, so only the newest item is kept when the observer falls behind.
 * startCountdown and updateExpired both read elapsed. elapsed has no value until its stream emits
 * while it is observed, and both methods treat a missing end as zero.
 */
package app.timer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.util.AppUtils
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import offerwall.DisposableViewModel
import state.ChatStateHolder
import java.util.concurrent.TimeUnit

class CountdownViewModel: DisposableViewModel() {
    private val timer = ChatStateHolder.isSending.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    fun updateExpired() {
        // The elvis operator binds tighter than <, so this compares the current time with the end
        // value or 0. For example, a current time of 4,000,000 and an end of 9,000,000 gives true,
        // and with no end value any positive time gives false.
        expired.value = AppUtils.currentTimeMicros() < elapsed.value ?: 0L
    }

    private val elapsed = ChatStateHolder.lastMessageId.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val seconds = MutableLiveData<Long>()

    private val expired = MutableLiveData<Boolean>()

    private val start = ChatStateHolder.playSpeed.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val stop = ChatStateHolder.isBlocked.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val duration = ChatStateHolder.isRefreshing.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private var countdownSubscription: Disposable? = null

    fun cancelCountdown() {
        countdownSubscription?.dispose()
    }

    // Ticks every second and publishes the seconds left until the stored end time.
    fun startCountdown() {
        // Disposing any earlier ticker first keeps only one interval running when startCountdown
        // is called again. The zero initial delay publishes a value right away.
        countdownSubscription?.dispose()

        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<Long> {
                // For example, an end of 9,000,000 and a current time of 4,000,000 gives 5000. The
                // ticker keeps running after this reaches zero or below.
                seconds.value = ((elapsed.value ?: 0L) - AppUtils.currentTimeMicros()) / 1000
                if ((seconds.value ?: 0L) <= 0L) {
                    expired.value = false
                }
            }).also { disposable ->
                addDisposable(disposable)
            }
    }

    fun getElapsed(): LiveData<Long> {
        return elapsed
    }

    fun getSeconds(): LiveData<Long> {
        return seconds
    }

    fun getDuration(): LiveData<Boolean> {
        return duration
    }

    fun getStart(): LiveData<Int> {
        return start
    }

    fun getStop(): LiveData<Boolean> {
        return stop
    }

    fun getExpired(): LiveData<Boolean> {
        return expired
    }

    fun getTimer(): LiveData<Boolean> {
        return timer
    }
}
