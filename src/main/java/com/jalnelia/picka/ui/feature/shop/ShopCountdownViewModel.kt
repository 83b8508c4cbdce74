/*
 * Publishes a once-per-second countdown toward the term battery end time held in ChatStateHolder,
 * and pushes false into the shared hasMoreFlag once that count runs out. startTimer feeds
 * remainingTime, and timerActive mirrors hasMoreFlag, so subclasses can observe both the count and
 * the expiry.
 */
package com.jalnelia.picka.ui.feature.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import offerwall.DisposableViewModel

import state.ChatStateHolder

import app.util.AppUtils

import java.util.concurrent.TimeUnit

abstract class ShopCountdownViewModel : DisposableViewModel() {

    private var timerDisposable: Disposable? = null
    private val _remainingTime = MutableLiveData<Long>()
    val remainingTime: LiveData<Long> get() = _remainingTime

    protected val statusData = MutableLiveData<Any>()

    val timerActive = ChatStateHolder.hasMoreFlag.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    fun disposeTimer() {
        timerDisposable?.dispose()
    }

    // Ticks every second, publishing the seconds left until the battery's end time
    fun startTimer() {
        // Dropping the previous subscription keeps repeated calls from stacking several tickers.
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(0L, 1_000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                // With no read receipt or no end time, 0 minus the current time is negative, so
                // the check below treats the timer as expired.
                _remainingTime.value = ((ChatStateHolder.readReceipt?.termBattery?.endTime ?: 0L) - AppUtils.currentTimeMicros()) / 1000L
                if ((_remainingTime.value ?: 0L) <= 0L) {
                    // This repeats on every tick for as long as the value stays at or below zero.
                    ChatStateHolder.hasMoreFlag.onNext(false)
                }
            }
        addDisposable(timerDisposable!!)
    }

    companion object {

        const val LIMIT = 8
    }
}
