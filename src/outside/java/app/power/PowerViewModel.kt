/*
 * Holds the power screen's state: power info, ad availability, and a countdown with its text and
 * active flag. Creation requests power info and subscribes to DataHolder.powerInfo, and each value
 * passes through onPowerInfoChanged before it is stored. startTimer counts from the last stored
 * powerInfo, so it depends on an earlier update.
 */
package app.power

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.x_2
import app.ui.base.BaseViewModel
import bf.b_2
import cf.m_2
import com.jalnelia.picka_english.data.protocol.model.PowerInfo
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.shop.freeproduct.videoad.AdAvailability
import data.DataHolder
import app.protocol.request.RequestSender
import df.d_2
import event.ConsumableEvent
import extension.toLiveData
import app.session.PacketRouter
import app.play.PlayControl
import id.AppUtils
import java.util.concurrent.TimeUnit
import kotlin.math.max
import vf.a_2

class PowerViewModel(application: Application) : BaseViewModel(application) {
    val powerInfo = x_2<PowerInfo>()
    val adState = x_2<AdAvailability>()
    private val _timerActive = x_2<Boolean>()
    val timerActive: LiveData<Boolean> get() = _timerActive
    private val _remainingTimeText = x_2<String>()
    val remainingTimeText: LiveData<String> get() = _remainingTimeText

    /**
     * Handle of the running countdown, kept so the next startTimer call can pass it to
     * removeDisposable first.
     */
    private var timerDisposable: d_2? = null

    // 광고 종료 후 파워 충전 성공 시 알리기 위함
    val adExchangeSuccess: LiveData<ConsumableEvent<Boolean>> = DataHolder.isAdBatteryExchangeSuccess.toLiveData()

    init {
        RequestSender.requestPowerInfo()
        val d = DataHolder.powerInfo
            .t(a_2.d())
            .m(b_2.c())
            .p { onPowerInfoChanged(it) }
        addDisposable(d)
    }

    private fun onPowerInfoChanged(powerInfo: PowerInfo) {
        // 충전량이 늘어났다면 광고 시청 후 충전까지 완료된 것
        val current = this.powerInfo.f()
        // The first value finds nothing stored, so it is never logged; later, power going from 3
        // to 4 logs once.
        if (current != null && current.power < powerInfo.power) {
            PacketRouter.let {
                val scenarioId = PlayControl.scenarioId
                val battery = DataHolder.userInfo?.battery
                AnalyticsLogger.logFreeshopVideoAdsFinishGetPower(scenarioId, battery)
            }
        }
        this.powerInfo.m(powerInfo)
    }

    fun updateAdState(powerInfo: PowerInfo) {
        val state = when {
            // The buy limit is checked first, so with todayBuyCount 3 of 3 and power 10 of 10 the
            // state is UNAVAILABLE, not FULL_CHARGE.
            powerInfo.todayBuyCount >= powerInfo.maxBuyCount -> {
                AdAvailability.UNAVAILABLE
            }
            powerInfo.power >= powerInfo.maxPower -> {
                AdAvailability.FULL_CHARGE
            }
            else -> {
                AdAvailability.AVAILABLE
            }
        }
        adState.o(state)
    }

    fun startTimer() {
        timerDisposable?.let { removeDisposable(it) }

        val info = powerInfo.f()
        // With no stored info, the ready time is taken as 0.
        val readyTime = info?.readyPowerTime ?: 0L
        val millis = 1000L
        val readyTimerSeconds = (readyTime / millis - System.currentTimeMillis()) / millis
        val minimumDelay = 5L
        // max keeps the count at least 5, so a computed 2 or a negative value becomes 5.
        val readyCount = max(readyTimerSeconds, minimumDelay)

        val d: d_2 = m_2.j(0L, 1L, TimeUnit.SECONDS)
            .u(readyCount + 1)
            .l { readyCount - it }
            .g { onTimerFinished() }
            .t(a_2.d())
            .m(b_2.c())
            .p { updateRemainingTime(it) }
        timerDisposable = d
        addDisposable(d)
    }

    /**
     * Clears the remaining-time text and marks the timer inactive.
     */
    private fun onTimerFinished() {
        _remainingTimeText.m("")
        _timerActive.m(false)
    }

    private fun updateRemainingTime(remainingSeconds: Long) {
        val timeText = AppUtils.formatMinutesSecondsLong(remainingSeconds)
        _remainingTimeText.m(timeText)
    }

    fun setTimerActive(active: Boolean) {
        _timerActive.o(active)
    }
}
