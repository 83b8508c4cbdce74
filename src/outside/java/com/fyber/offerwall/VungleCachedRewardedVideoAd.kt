/*
 * Holds one Vungle rewarded video, identified by instanceId and optionally narrowed by
 * placementId, and plays it through the Vungle SDK with a shared AdConfig. show calls isAvailable
 * first, and both pick the placement-specific SDK overload only when placementId is set. Display
 * outcomes reach callers through the returned adDisplay.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.AdConfig
import com.vungle.warren.Vungle

/**
 * Wraps a Vungle Rewarded Video ad
 */
class VungleCachedRewardedVideoAd internal constructor(
        val instanceId: String,
        private val globalConfig: AdConfig,
        private val metadataProvider: VungleInterceptor,
        val adDisplay: AdDisplay,
) : AbstractCachedAd() {

    var placementId: String? = null

    /**
     * When placementId is set, availability is checked for that placement; otherwise only the
     * instance ID is used.
     */
    override fun isAvailable() = placementId?.run {
        Vungle.canPlayAd(instanceId, this)
    } ?: Vungle.canPlayAd(instanceId)

    /**
     * Shows a rewarded video to the user
     *
     * @return the [AdDisplay] instance of this ad
     */
    override fun show(): AdDisplay {
        Logger.debug("VungleCachedRewardedVideoAd - show() called")
        with(adDisplay) {
            if (isAvailable()) {
                val callback = RewardedVideoCallback(this@VungleCachedRewardedVideoAd)
                placementId?.run {
                    Vungle.playAd(instanceId, this, globalConfig, callback)
                } ?: Vungle.playAd(instanceId, globalConfig, callback)
            } else {
                // A not-ready ad is reported on the display event stream instead of being thrown,
                // and the same adDisplay is still returned.
                displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
            return this
        }
    }
}
