package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.toLiveData
import offerwall.DisposableViewModel
import io.reactivex.rxjava3.core.BackpressureStrategy
import state.ChatStateHolder

class PlayListViewModel2 : DisposableViewModel() {

    /**
     * Each signal becomes its own LiveData, so observers get updates only while their lifecycle is
     * active.
     */
    val primaryLive =
        ChatStateHolder.playVisibility
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    val secondaryLive =
        ChatStateHolder.roomsChanged
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    val tertiaryLive =
        ChatStateHolder.friendsLoaded
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
}
