/*
 * Banner ad for Ogury that always reports itself available. Each show sends a DisplayResult
 * wrapping the banner view to the adDisplay stream and returns that adDisplay.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ContextReference
import com.ogury.ed.OguryBannerAdView

internal class OguryBannerAd(
    adUnitId: String,
    contextReference: ContextReference,
    adDisplay: AdDisplay
) : BaseCachedAd2(adUnitId, contextReference, adDisplay) {

    /**
     * Created from the application context on first show, then reused by every later show.
     */
    private val bannerView: OguryBannerAdView by lazy {
        OguryBannerAdView(contextReference.applicationContext)
    }

    override fun isAvailable() = true

    override fun show(): AdDisplay {
        adDisplay.displayEventStream.sendEvent(DisplayResult(OguryBannerDisplayResult(bannerView)))
        return adDisplay
    }
}
