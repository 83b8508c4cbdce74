/*
 * Wraps one IronSource demand-only rewarded instance as a cached ad: availability is asked of
 * IronSource by instance id, and show either reports NOT_READY through the AdDisplay or registers
 * this ad with the rewarded registry and starts playback.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.ironsource.mediationsdk.IronSource

class IronSourceCachedRewardedAd(
    val instanceId: String,
    val contextReference: ContextReference,
    val rewardedListener: IronSourceRewardedRegistry,
    metadataProvider: IronSourceInterceptor,
    val adDisplay: AdDisplay
) : BaseCachedAd() {

    val metadataProvider: MetadataProvider = metadataProvider

    override fun isAvailable(): Boolean {
        return IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)
    }

    override fun show(): AdDisplay {
        Logger.debug("IronSourceCachedRewardedAd - show() called")

        if (!IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            // Stored under its instance id before playback is requested, so the registry already
            // holds this ad when the show begins.
            rewardedListener.cachedAds[instanceId] = this
            IronSource.showISDemandOnlyRewardedVideo(instanceId)
        }
        return adDisplay
    }
}
