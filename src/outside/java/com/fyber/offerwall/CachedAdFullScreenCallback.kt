/*
 * Relays Google Mobile Ads full-screen content events to the wrapped CachedAd5. Click, dismissal,
 * show failure, impression and show each become one direct call: onClick, onClose, onShowError,
 * onImpression or onShow.
 */
package com.fyber.offerwall

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class CachedAdFullScreenCallback(val cachedAd: CachedAd5) : FullScreenContentCallback() {

    override fun onAdClicked() {
        cachedAd.onClick()
    }

    override fun onAdDismissedFullScreenContent() {
        cachedAd.onClose()
    }

    /**
     * The AdError reaches onShowError unchanged.
     */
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
