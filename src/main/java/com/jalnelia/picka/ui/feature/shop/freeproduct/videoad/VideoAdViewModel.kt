/*
 * Turns the shared ad power info stream into a ChargeState and a one-shot event for when power
 * rises. Each power info passes through updatePowerInfo, becomes LiveData and feeds resultData
 * through computeState. A countdown timer writes the remaining time into saved state, which feeds
 * resultData again. init sends the power info request only after both sources are attached.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.toLiveData
import analytics.AnalyticsLogger
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import oneshot.OneShot
import outbound.RequestSender
import app.play.PlayControl
import reward.AdPowerInfo
import state.ChatStateHolder
import kotlin.math.max

class VideoAdViewModel(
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
     * Kept in SavedStateHandle under "waitingTime", so the remaining wait outlives process
     * recreation; 0 means the wait has ended.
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
     * Every 300 ms it writes the remaining milliseconds, which recomputes resultData; on finish it
     * writes 0, so the state becomes Idle, and it drops the timer reference.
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
     * Any running timer is cancelled first so only one writes waitingTime, and max keeps the
     * countdown at least timeoutMillis (5000 ms) long.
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
            // New power info counts as loadingTime 5000, so unless a limit is hit it gives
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
        // The order matters: the daily buy limit wins over full power, which wins over the timer.
        // Example: 1 of 3 buys, power 2 of 5 and loadingTime 4700 give Waiting(4700) without
        // restarting the timer.
        return when {
            powerInfo.todayBuyCount >= powerInfo.maxBuyCount -> ChargeState.Unavailable
            powerInfo.power >= powerInfo.maxPower -> ChargeState.FullCharge
            loadingTime <= 0 -> ChargeState.Idle()
            else -> {
                if (timeoutMillis <= loadingTime) {
                    startTimer(powerInfo)
                }
                ChargeState.Waiting(loadingTime)
            }
        }
    }

    private fun updatePowerInfo(context: Context, newPowerInfo: AdPowerInfo): AdPowerInfo {
        // Runs in the stream's map before the LiveData takes newPowerInfo, so this still holds the
        // previous value and the first emission never raises the event.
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
