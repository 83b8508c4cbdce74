/*
 * Forwards each full-screen ad lifecycle event from the Google Mobile Ads callback to the matching
 * method of the wrapped cached ad, passing the show error through unchanged.
 */
package com.fyber.offerwall

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal
class CachedAdFullScreenCallback2(@JvmField val cachedAd: BaseCachedAd3) :
    FullScreenContentCallback() {

    override fun onAdClicked() {
        cachedAd.onClick()
    }

    override fun onAdDismissedFullScreenContent() {
        cachedAd.onClose()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        cachedAd.onShowError(adError)
    }

    override fun onAdImpression() {
        cachedAd.onImpression()
    }

    override fun onAdShowedFullScreenContent() {
        cachedAd.onShow()
    }
}
