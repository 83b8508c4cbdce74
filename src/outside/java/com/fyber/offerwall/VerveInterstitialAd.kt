/*
 * Wraps a HyBid interstitial for one zone, optionally built from ad markup, and exposes readiness
 * and showing through a single AdDisplay. Showing an ad that is not ready sends NOT_READY to that
 * AdDisplay instead.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd

abstract class VerveInterstitialAd(
    verveSdkApiWrapper: VerveSdkApiWrapper,
    context: Context,
    zoneId: String,
    adMarkup: String?
) : CachedAd2<HyBidInterstitialAd, AdRequestParams, AdLoadError> {

    private val fetchFuture: SettableFuture<AdLoadError> = SettableFuture.create()

    private val ad: HyBidInterstitialAd

    val adDisplay: AdDisplay

    init {
        // The listener has to exist before the ad, which takes it as a constructor argument. It is
        // bound to the ad only after creation.
        val verveAdListener = VerveAdListener(this, RewardedAdTracker())
        // With markup, the markup overload of createInterstitial is used; without it, the ad is
        // created from the zone alone.
        ad = when {
            adMarkup != null -> verveSdkApiWrapper.createInterstitial(context, zoneId, adMarkup, verveAdListener)
            else -> verveSdkApiWrapper.createInterstitial(context, zoneId, verveAdListener)
        }

        adDisplay = AdDisplay.newBuilder().build()

        verveAdListener.bind(ad)
    }

    final override fun isAvailable(): Boolean {
        return ad.isReady
    }

    final override fun show(): AdDisplay {
        // Readiness is checked again at show time, so a stale isAvailable result cannot show an
        // unready ad.
        if (ad.isReady) {
            ad.show()
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }
}
