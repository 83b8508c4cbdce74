/*
 * Extends the InMobi interstitial event listener, keeps an InterstitialAd2 and its fetch future,
 * and overrides none of the base callbacks.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.listeners.InterstitialAdEventListener

class InterstitialAdEventHandler(
    private val interstitialAd: InterstitialAd2,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAdEventListener() {
}
