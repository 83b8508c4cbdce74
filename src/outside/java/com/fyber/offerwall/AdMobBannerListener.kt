package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Class that wraps events coming from the AdMob SDK so that the [AdMobCachedBannerAd] can
 * display itself with ease. Converts the API triggers to changes in the internal ad state; it
 * also translates any errors that happen during the fetch to a [DisplayableFetchResult]
 *
 * @param cachedBannerAd a instance of the [AdMobCachedBannerAd] that contains the state of the wrapped ad
 * @param fetchResult a future that allows to notify the asynchronous observers of the result
 */
class AdMobBannerListener(
    private val cachedBannerAd: AdMobCachedBannerAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : AdListener() {

    override fun onAdClicked() {
        cachedBannerAd.onClick()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A failed load is passed to the cached ad as a show error before the fetch future is
        // failed.
        cachedBannerAd.onShowError(loadAdError)
        // AdMob load error codes
        val requestFailure = when (loadAdError.code) {
            3 -> RequestFailure.NO_FILL
            0 -> RequestFailure.INTERNAL
            1 -> RequestFailure.CONFIGURATION_ERROR
            2 -> RequestFailure.NETWORK_ERROR
            else -> RequestFailure.UNKNOWN
        }
        fetchResult.set(DisplayableFetchResult(FetchFailure(requestFailure, loadAdError.message)))
    }

    override fun onAdImpression() {
        Logger.debug("AdMobCachedBannerAd - onImpression() triggered")
        // AdMob's impression callback is what counts as the billable impression.
        cachedBannerAd.onBillableImpression()
    }

    override fun onAdLoaded() {
        Logger.debug("AdMobCachedBannerAd - onLoad() triggered")
        // On success, the future resolves with the cached banner itself, so the caller can display
        // it.
        fetchResult.set(DisplayableFetchResult(cachedBannerAd))
    }
}
