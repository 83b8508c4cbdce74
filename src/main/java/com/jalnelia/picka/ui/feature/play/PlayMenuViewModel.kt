/*
 * Exposes four ChatStateHolder streams to the UI as LiveData. Each stream becomes a Flowable that
 * keeps only the newest value under backpressure, and toLiveData subscribes to it only while the
 * LiveData has active observers.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.core.BackpressureStrategy
import state.ChatStateHolder

class PlayMenuViewModel : ViewModel() {

    /**
     * Fed by salaryInfo; the other three fields below follow the same pattern with the submit,
     * cancel and click signals.
     */
    val firstLive =
        ChatStateHolder.salaryInfo
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    val secondLive =
        ChatStateHolder.submitSignal
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    val thirdLive =
        ChatStateHolder.cancelSignal
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    val fourthLive =
        ChatStateHolder.clickSignal
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
}
