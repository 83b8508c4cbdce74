/*
 * Exposes the latest deeplink reward from the shared chat state as LiveData. Each emission is cast
 * to DeeplinkOkReward, and the LATEST Flowable drops stale values when the observer lags.
 */
package app.tarot.viewmodel

import analytics.DeepLinkHandler
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.core.BackpressureStrategy
import state.ChatStateHolder
import offerwall.DisposableViewModel
import reward.DeeplinkOkReward

class InfoViewModel : DisposableViewModel(), DeepLinkHandler {
    val infoFlow = ChatStateHolder.deeplinkOkReward.map { it as DeeplinkOkReward }.toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
    private val unreadCountFlow = ChatStateHolder.gifticonCount.toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
}
