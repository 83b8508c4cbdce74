/*
 * Exposes ChatStateHolder.effectSignal as LiveData, keeping only the newest effect when the
 * consumer lags; the LiveData subscribes only while it has active observers.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import effect.EffectInfo
import oneshot.OneShot
import state.ChatStateHolder
import io.reactivex.rxjava3.core.BackpressureStrategy

class ObservedStateViewModel : ViewModel() {
    /**
     * Holds null until effectSignal first emits.
     */
    val stateData: LiveData<OneShot<EffectInfo>> = ChatStateHolder.effectSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
}
