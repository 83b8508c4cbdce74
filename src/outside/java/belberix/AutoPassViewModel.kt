/*
 * Mirrors autopass settings from DataHolder as LiveData and tracks whether autopass is still
 * running against autopassEndTime. startCountdown subscribes a timer whose callback recomputes the
 * remaining time and clears the running flag once it reaches zero. refreshAutopassRunning
 * re-derives the flag on demand.
 */
package belberix

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.x_2
import app.extensions.processorToLiveData
import app.protocol.request.DataHolder
import app.ui.base.BaseViewModel
import id.AppUtils
import bf.b_2
import cf.m_2
import df.d_2
import java.util.concurrent.TimeUnit
import vf.a_2

class AutoPassViewModel(application: Application) : BaseViewModel(application) {

    val playSpeedAvailable = DataHolder.isAvailablePlaySpeedMode.processorToLiveData()
    val autopassEndTime = DataHolder.autopassEndTime.processorToLiveData()

    private val _autopassRunning = x_2<Boolean>()
    val autopassRunning: LiveData<Boolean> = _autopassRunning
    val autopassMode = DataHolder.autopassMode.processorToLiveData()

    private val _remainingSeconds = x_2<Long>()
    val remainingSeconds: LiveData<Long> = _remainingSeconds
    private var countdownTimer: d_2? = null

    val playSpeed = DataHolder.playSpeed.processorToLiveData()

    val showSideMenuTooltip: LiveData<Boolean> =
        DataHolder.showSideMenuTooltip.processorToLiveData()


    /**
     * The result comes from autopassEndTime and the clock, not from the tick value. A missing end
     * time counts as 0, which gives a negative result. Example: end 5,000,000 and now 2,000,000
     * give (3,000,000) / 1,000 = 3,000.
     */
    private fun onCountdownTick(remainingTime: Long) {
        // Remaining time in seconds; autopass stops once it runs out.
        val remainingTimeMilli = ((autopassEndTime.f() ?: 0L) - AppUtils.currentTimeMicros()) / 1_000
        _remainingSeconds.o(remainingTimeMilli)

        // Only refreshAutopassRunning ever sets the flag back to true.
        if (remainingTimeMilli <= 0) {
            _autopassRunning.o(false)
        }
    }

    fun refreshAutopassRunning() {
        // The flag is true only while the clock is strictly before the end time. With no end time
        // the bound is 0, so the flag is false.
        _autopassRunning.o(AppUtils.currentTimeMicros() < (autopassEndTime.f() ?: 0L))
    }

    fun stopCountdown() {
        countdownTimer?.d()
    }

    fun startCountdown() {
        // The earlier countdownTimer is stopped before the field is overwritten.
        stopCountdown()
        countdownTimer = m_2.j(0, 1, TimeUnit.SECONDS)
            .t(a_2.d())
            .m(b_2.c())
            .p { tick -> onCountdownTick(tick) }
        // The !! is needed because countdownTimer is a mutable property, which Kotlin will not
        // smart-cast, although it was just assigned.
        addDisposable(countdownTimer!!)
    }
}
