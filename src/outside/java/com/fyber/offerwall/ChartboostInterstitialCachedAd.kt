/*
 * Wraps a Chartboost interstitial so callers can ask whether it is ready and show it, with
 * failures reported through the shared AdDisplay. The interstitial field starts null and has to be
 * assigned before show can display anything; until then, or while the SDK reports it as not
 * cached, show only sends NOT_READY.
 */
package com.fyber.offerwall

import com.chartboost.sdk.ads.Interstitial
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

class ChartboostInterstitialCachedAd (
    val location: String,
    metadataProvider: ChartboostInterceptor,
    val adDisplay: AdDisplay
) : AdWrapper<Interstitial, ChartboostOptions, ChartboostResult> {

    val metadataProvider: MetadataProvider = metadataProvider
    val future = SettableFuture.create<ChartboostResult?>()
    var interstitial: Interstitial? = null

    override fun isAvailable(): Boolean {
        // Reading the var once into a local means the null check and the isCached call see the
        // same object.
        val cachedInterstitial = interstitial
        return cachedInterstitial != null && cachedInterstitial.isCached()
    }


    override fun show(): AdDisplay {
        Logger.debug("ChartboostInterstitialCachedAd - show() called")
        val cachedInterstitial = interstitial
        if (isAvailable() && cachedInterstitial != null) {
                cachedInterstitial.show()
        } else {
            Logger.error("ChartboostInterstitialCachedAd - Interstitial was not loaded")
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }
}
