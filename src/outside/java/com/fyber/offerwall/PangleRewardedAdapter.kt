/*
 * Shows a loaded Pangle rewarded ad through the fetcher's adDisplay. show reports NOT_READY if no
 * ad is loaded or there is no foreground activity. Otherwise it attaches a
 * PangleRewardedAdListener and calls the SDK's show on the UI executor. The same adDisplay is
 * returned in every case, so callers follow the outcome through its event streams.
 */
package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import java.util.concurrent.ExecutorService

class PangleRewardedAdapter(
    instanceId: String,
    contextReference: ContextReference,
    uiExecutorService: ExecutorService,
    metadataProvider: PangleInterceptor,
    val pangleRewardedAd: PangleRewardedAd
) : PangleAdFetcher<PAGRewardedAd?>(
    instanceId, contextReference, uiExecutorService, metadataProvider, Constants.AdType.REWARDED
), AdShowAdapter {

    override val logTag: String = "PangleRewardedAdapter"

    override val isAvailable: Boolean
        get() = pangleAd != null

    override fun show(): AdDisplay {
        Logger.debug("$logTag - show() called")
        if (!isAvailable) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            return adDisplay
        }
        val currentActivity = contextReference.foregroundActivity
        if (currentActivity == null) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            return adDisplay
        }
        // pangleAd is read again here, and if it is null at this point NOT_READY is sent instead
        // of showing.
        pangleAd?.let {
            it.setAdInteractionListener(PangleRewardedAdListener(this))
            // The SDK show runs on the UI executor, so this method returns before display begins;
            // outcomes come later through the listener.
            uiExecutor.execute {
                it.show(currentActivity)
            }
        } ?: adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)

        return adDisplay
    }
}
