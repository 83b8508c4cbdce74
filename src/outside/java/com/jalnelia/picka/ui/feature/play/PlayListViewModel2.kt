package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.toLiveData
import offerwall.DisposableViewModel
import ks.a_2
import state.ChatStateHolder

class PlayListViewModel2 : DisposableViewModel() {

    /**
     * Each signal becomes its own LiveData, so observers get updates only while their lifecycle is
     * active.
     */
    val primaryLive =
        ChatStateHolder.playListPrimarySignal
            .y(a_2.LATEST)
            .toLiveData()

    val secondaryLive =
        ChatStateHolder.playListSecondarySignal
            .y(a_2.LATEST)
            .toLiveData()

    val tertiaryLive =
        ChatStateHolder.playListTertiarySignal
            .y(a_2.LATEST)
            .toLiveData()
}
