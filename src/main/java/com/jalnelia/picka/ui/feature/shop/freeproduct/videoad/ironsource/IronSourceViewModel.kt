/*
 * Maps the shared ad power info stream to a ChargeState for the ad screen and raises a one-shot
 * event when power grows. Each incoming power info goes through updatePowerInfo, becomes LiveData
 * and reaches resultData through computeState. A countdown timer stores the remaining wait in
 * saved state, and that value feeds resultData too. init sends the power info request after both
 * sources are registered.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.toLiveData
import analytics.AnalyticsLogger
import com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ChargeState
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import oneshot.OneShot
import outbound.RequestSender
import app.play.PlayControl
import reward.AdPowerInfo
import state.ChatStateHolder
import kotlin.math.max

class IronSourceViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {

    private val timeoutMillis = 5000L

    private val powerInfoUpdater: (AdPowerInfo) -> AdPowerInfo = { newPowerInfo ->
        updatePowerInfo(context, newPowerInfo)
    }

    val powerInfoLiveData: LiveData<AdPowerInfo> = ChatStateHolder.adPowerInfo
        .ofType(AdPowerInfo::class.java)
        .map { powerInfoUpdater(it) }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    private val _updateEvent = MutableLiveData<OneShot<AdPowerInfo>>()

    val updateEvent: LiveData<OneShot<AdPowerInfo>>
        get() = _updateEvent

    /**
     * Stored in SavedStateHandle under "waitingTime", so the wait can be restored after process
     * recreation; 0 marks a finished wait.
     */
    private val waitingTimeLiveData = savedStateHandle.getLiveData<Long>("waitingTime")
    val resultData = MediatorLiveData<ChargeState>()
    @Suppress("UNCHECKED_CAST")
    val chargeLiveData = ChatStateHolder.adBatteryResult
        .map { it as OneShot<Boolean> }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
    private var countDownTimer: CountDownTimer? = null

    /**
     * Writes the remaining milliseconds every 300 ms, which recomputes resultData; onFinish writes
     * 0, which turns the state into Idle, and clears the timer reference.
     */
    private inner class WaitingCountDownTimer(millis: Long) : CountDownTimer(millis, 300) {

        override fun onFinish() {
            waitingTimeLiveData.value = 0L
            countDownTimer?.cancel()
            countDownTimer = null
        }

        override fun onTick(millisUntilFinished: Long) {
            waitingTimeLiveData.value = millisUntilFinished
        }
    }

    /**
     * The previous timer is cancelled so two timers never write waitingTime, and max makes the
     * countdown last at least timeoutMillis (5000 ms).
     */
    private fun startTimer(powerInfo: AdPowerInfo) {
        countDownTimer?.cancel()
        val expireTime = powerInfo.readyPowerTime
        val millis = max(expireTime / 1000 - System.currentTimeMillis(), timeoutMillis)
        countDownTimer = WaitingCountDownTimer(millis).apply {
            start()
        }
    }

    init {
        resultData.addSource(powerInfoLiveData) {
            // A fresh power info is passed as loadingTime 5000, so if no limit applies it yields
            // Waiting(5000) and starts the timer.
            resultData.value = computeState(it, timeoutMillis)
        }
        resultData.addSource(waitingTimeLiveData) { loadingTime ->
            val powerInfo = powerInfoLiveData.value ?: return@addSource
            resultData.value = computeState(powerInfo, loadingTime)
        }

        init()
    }

    private fun computeState(
        powerInfo: AdPowerInfo,
        loadingTime: Long,
    ): ChargeState {
        // Checks run in order: the daily buy limit beats full power, which beats the timer.
        // Example: 2 of 2 buys gives Unavailable even at power 0; loadingTime 0 with room left
        // gives Idle.
        return when {
            powerInfo.todayBuyCount >= powerInfo.maxBuyCount -> ChargeState.Unavailable
            powerInfo.power >= powerInfo.maxPower -> ChargeState.FullCharge
            loadingTime <= 0 -> ChargeState.Idle()
            else -> {
                // Only a value of at least 5000 (the first call or a restored saved value)
                // restarts the timer; lower tick values only report progress.
                if (timeoutMillis <= loadingTime) {
                    startTimer(powerInfo)
                }
                ChargeState.Waiting(loadingTime)
            }
        }
    }

    private fun updatePowerInfo(context: Context, newPowerInfo: AdPowerInfo): AdPowerInfo {
        // Called inside the map step before the LiveData receives newPowerInfo, so this is the
        // previous value; when it is null no event fires.
        val currentPowerInfo = powerInfoLiveData.value
        if (currentPowerInfo != null && currentPowerInfo.power < newPowerInfo.power) {
            _updateEvent.postValue(OneShot(newPowerInfo))
            AnalyticsLogger.logFreeshopVideoAdsFinishGetPower(
                context,
                PlayControl.scenarioId,
                ChatStateHolder.currentUser?.battery
            )
        }
        return newPowerInfo
    }

    fun init() {
        RequestSender.sendAdPowerInfoRequest()
    }
}
