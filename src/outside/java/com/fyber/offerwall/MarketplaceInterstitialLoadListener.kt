/*
 * Connects a Marketplace interstitial load to a pending fetch future. On success, the loaded ad is
 * stored on the cached interstitial, and the future is then completed with it as a displayable
 * result. On failure, the error is logged, mapped to a request failure and completed as a
 * FetchFailure that carries the error message.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

internal class MarketplaceInterstitialLoadListener(
    private val cachedInterstitialAd: CachedInterstitialAd,
    private val result: SettableFuture<DisplayableFetchResult>
) : Marketplace.AdLoadListener<Marketplace.LoadedInterstitialAd> {

    override fun onAdLoaded(ad: Marketplace.LoadedInterstitialAd) {
        // Stored before result.set, so anything waiting on the future already finds the ad loaded.
        cachedInterstitialAd.loadedAd = ad

        val successfulFetchResult = DisplayableFetchResult(cachedInterstitialAd)

        result.set(successfulFetchResult)
    }

    override fun onLoadFailed(adLoadError: Marketplace.AdLoadError) {
        Logger.error(
            "MarketplaceInterstitialLoadListener - Failed to load Interstitial Ad from Fyber Marketplace. " +
                    "Error: $adLoadError"
        )

        val requestFailure = RequestFailureMapper.map(adLoadError)
        val fetchFailure = FetchFailure(requestFailure, adLoadError.getErrorMessage())
        result.set(DisplayableFetchResult(fetchFailure))
    }
}
