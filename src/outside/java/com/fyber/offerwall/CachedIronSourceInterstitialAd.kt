/*
 * Wraps one IronSource demand-only interstitial instance as a cached ad, with readiness and
 * display handled by IronSource's static API. show() always returns the AdDisplay given at
 * construction. When the instance is ready, it records this ad in the listener's cachedAds map
 * under the instance id and then shows it. Otherwise it emits NOT_READY on that display's event
 * stream.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.ironsource.mediationsdk.IronSource

internal class CachedIronSourceInterstitialAd(
    private val instance: String,
    private val contextReference: ContextReference,
    private val interstitialListener: IronSourceCachedInterstitialListener,
    metadataProvider: IronSourceInterceptor,
    private val adDisplay: AdDisplay
) : BaseCachedAd() {

    private val metadataProvider: MetadataProvider = metadataProvider

    override fun isAvailable(): Boolean = IronSource.isISDemandOnlyInterstitialReady(instance)

    override fun show(): AdDisplay {
        Logger.debug("IronSourceCachedInterstitialAd - show() called")

        return adDisplay.also {
            if (IronSource.isISDemandOnlyInterstitialReady(instance)) {
                // Recorded before the show call, so the entry already exists when showing begins.
                interstitialListener.cachedAds[instance] = this
                IronSource.showISDemandOnlyInterstitial(instance)
            } else {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }
    }
}
