package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ContextReference
import com.ogury.ed.OguryInterstitialAd

/**
 * Wraps an Ogury interstitial for the cached-ad display flow.
 */
internal class OguryInterstitialDisplay(adUnitId: String, contextReference: ContextReference, adDisplay: AdDisplay) : BaseCachedAd2(adUnitId, contextReference, adDisplay) {

    /**
     * Lazy, so the Ogury ad is created on the first isAvailable or show call, not at construction.
     */
    private val ad = lazy { OguryInterstitialAd(contextReference.applicationContext, adUnitId) }

    /**
     * @return true if the ad is fetched and ready to be shown. False otherwise.
     */
    override fun isAvailable() = ad.value.isLoaded

    /**
     * Attempt to show the ad.
     *
     * @return an AdDisplay object that provides information on the ad about to be displayed.
     */
    override fun show(): AdDisplay {
        ad.value.show()
        return adDisplay
    }

}
