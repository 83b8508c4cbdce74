/*
 * Bridges three ChatStateHolder streams into LiveData for the play screen, using the same
 * latest-value Flowable conversion as the play menu.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.toLiveData
import offerwall.DisposableViewModel
import io.reactivex.rxjava3.core.BackpressureStrategy
import state.ChatStateHolder

class RoomUpdateViewModel : DisposableViewModel() {

    /**
     * Fed by playVisibility, so observers get visibility values under this room-start name.
     */
    val roomStartLive =
        ChatStateHolder.playVisibility
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    val roomsChangedLive =
        ChatStateHolder.roomsChanged
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    val friendsLoadedLive =
        ChatStateHolder.friendsLoaded
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
}
