package app.timer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.util.AppUtils
import ks.a_2
import ks.o_2
import ls.b_2
import functional.d_2
import offerwall.DisposableViewModel
import state.ChatStateHolder
import java.util.concurrent.TimeUnit

class CountdownViewModel: DisposableViewModel() {
    private val timer = ChatStateHolder.isSending.y(a_2.LATEST).toLiveData()

    fun updateExpired() {
        // Elvis binds tighter than <, so a missing value compares against 0 and yields false.
        expired.value = AppUtils.currentTimeMicros() < elapsed.value ?: 0L
    }

    private val elapsed = ChatStateHolder.lastMessageId.y(a_2.LATEST).toLiveData()

    private val seconds = MutableLiveData<Long>()

    private val expired = MutableLiveData<Boolean>()

    private val start = ChatStateHolder.pageSize.y(a_2.LATEST).toLiveData()

    private val stop = ChatStateHolder.isBlocked.y(a_2.LATEST).toLiveData()

    private val duration = ChatStateHolder.isRefreshing.y(a_2.LATEST).toLiveData()

    private var countdownSubscription: b_2? = null

    fun cancelCountdown() {
        countdownSubscription?.dispose()
    }

    // Ticks every second and publishes the seconds left until the stored end time.
    fun startCountdown() {
        // Drops any running countdown so only one ticker updates seconds.
        countdownSubscription?.dispose()

        // The subscription is also passed to addDisposable.
        countdownSubscription = o_2.j(0L, 1L, TimeUnit.SECONDS)
            .t(ct.a_2.b())
            .m(js.b_2.d())
            .p(d_2<Long> {
                // Integer division truncates toward zero: a difference of 2500 gives 2, and 999
                // gives 0, which counts as expired.
                seconds.value = ((elapsed.value ?: 0L) - AppUtils.currentTimeMicros()) / 1000
                if ((seconds.value ?: 0L) <= 0L) {
                    // Matches updateExpired, which also gives false once the current time passes
                    // the stored value.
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
