/*
 * Exposes ChatStateHolder.simteInfo as LiveData and keeps only the newest value under
 * backpressure, for SimteListActivity to observe.
 */
package com.jalnelia.picka.ui.feature.main.story.section.simte

import androidx.lifecycle.toLiveData
import state.ChatStateHolder
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel

open class SimteViewModel : DisposableViewModel() {
    val latestInfo = ChatStateHolder.simteInfo
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
}
