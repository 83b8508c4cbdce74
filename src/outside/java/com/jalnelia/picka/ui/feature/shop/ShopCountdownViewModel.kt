package com.jalnelia.picka.ui.feature.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData

import ks.o_2

import ls.b_2

import offerwall.DisposableViewModel

import state.ChatStateHolder

import app.util.AppUtils

import java.util.concurrent.TimeUnit

abstract class ShopCountdownViewModel : DisposableViewModel() {

    private var timerDisposable: b_2? = null
    private val _remainingTime = MutableLiveData<Long>()
    val remainingTime: LiveData<Long> get() = _remainingTime

    protected val statusData = MutableLiveData<Any>()

    val timerActive = LiveDataReactiveStreams.fromPublisher(ChatStateHolder.hasMoreFlag.y(ks.a_2.LATEST))

    fun disposeTimer() {
        timerDisposable?.dispose()
    }

    // Ticks every second, publishing the seconds left until the battery's end time
    fun startTimer() {
        // Dispose any earlier subscription first so that only one timer ever updates
        // remainingTime.
        timerDisposable?.dispose()
        timerDisposable = o_2.j(0L, 1_000L, TimeUnit.MILLISECONDS)
            .t(ct.a_2.b())
            .m(js.b_2.d())
            .p {
                // With no battery or end time this is 0 minus now, which is negative, so the flag
                // is cleared on the first tick.
                _remainingTime.value = ((ChatStateHolder.readReceipt?.battery?.endTime ?: 0L) - AppUtils.currentTimeMicros()) / 1000L
                if ((_remainingTime.value ?: 0L) <= 0L) {
                    // The subscription stays alive, so this is pushed again on every later tick.
                    ChatStateHolder.hasMoreFlag.onNext(false)
                }
            }
        addDisposable(timerDisposable!!)
    }

    companion object {

        const val LIMIT = 8
    }
}
