package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import state.ChatStateHolder

class ObservedStateViewModel : ViewModel() {
    /**
     * Holds null until followSignal first emits.
     */
    val stateData: LiveData<Int?> = ChatStateHolder.instance.followSignal
        .y(ks.a_2.LATEST)
        .toLiveData()
}
