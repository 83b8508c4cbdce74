/*
 * Shows a fetched Pangle interstitial. show() checks that an ad is held and that a foreground
 * activity exists, attaches an interaction listener, then calls the ad's show on the UI executor.
 * Each failed check sends NOT_READY on the display event stream. The same AdDisplay is returned in
 * every case, so callers watch it for the outcome.
 */
package com.fyber.offerwall

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import java.util.concurrent.ExecutorService

internal class PangleInterstitialAdapter(
    instanceId: String,
    contextReference: ContextReference,
    uiExecutorService: ExecutorService,
    metadataProvider: PangleInterceptor,
    private val pangleInterstitial: PangleInterstitialWrapper
) : PangleAdFetcher<PAGInterstitialAd>(
    instanceId, contextReference, uiExecutorService, metadataProvider, Constants.AdType.INTERSTITIAL
), CachedAd2 {

    override val adapterName = "PangleInterstitialAdapter"
    /**
     * Availability only means a fetched ad is currently held.
     */
    override fun isAvailable() = pangleAd != null

    override fun show(): AdDisplay {
        if (isAvailable()) {
            val activity = contextReference.foregroundActivity
            if (activity == null) {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            } else {
                // pangleAd is read again here; if it became null after isAvailable, the run branch
                // still reports NOT_READY.
                pangleAd?.let { ad ->
                    ad.setAdInteractionListener(PangleInteractionListener(this))
                    // Showing is posted to the UI executor, so show() returns before the ad
                    // appears.
                    uiExecutor.execute { showAd(ad, activity) }
                } ?: run {
                    adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
                }
            }
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    private fun showAd(ad: PAGInterstitialAd, activity: Activity) = ad.show(activity)
}
