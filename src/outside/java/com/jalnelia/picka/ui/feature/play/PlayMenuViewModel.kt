package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import ks.a_2
import state.ChatStateHolder

class PlayMenuViewModel : ViewModel() {

    /**
     * Menu, submit, cancel and click signals are each turned into a separate LiveData that
     * observers can follow one by one.
     */
    val firstLive =
        ChatStateHolder.onMenuSignal
            .y(a_2.LATEST)
            .toLiveData()

    val secondLive =
        ChatStateHolder.onSubmitSignal
            .y(a_2.LATEST)
            .toLiveData()

    val thirdLive =
        ChatStateHolder.onCancelSignal
            .y(a_2.LATEST)
            .toLiveData()

    val fourthLive =
        ChatStateHolder.onClickSignal
            .y(a_2.LATEST)
            .toLiveData()
}
