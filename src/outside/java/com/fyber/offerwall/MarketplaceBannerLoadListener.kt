/*
 * Settles a banner fetch future from the marketplace AdLoader outcome. A load error becomes a
 * FetchFailure, while a loaded adapter is stored on the cached banner, which then becomes the
 * successful result.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.offerwall.AdLoadError
import com.fyber.offerwall.AdLoader

// Listener to get the result from the mediation network banner ad request.
internal class MarketplaceBannerLoadListener(
    private val cachedBannerAd: MarketplaceCachedBannerAd,
    private val result: SettableFuture<DisplayableFetchResult>,
) : AdLoader.Listener<AdLoader.BannerAdapter> {
    override fun onError(error: AdLoadError) {
        Logger.error("MarketplaceBannerLoadListener - Failed to load Banner Ad from Fyber Marketplace. Error: $error")
        // The AdLoadError is translated into a RequestFailure by MarketplaceErrors, and its
        // message travels with the failure.
        result.set(
            DisplayableFetchResult(
                FetchFailure(
                    MarketplaceErrors.mapAdLoadErrorToRequestFailure(error),
                    error.message()
                )
            )
        )
    }

    override fun onLoaded(ad: AdLoader.BannerAdapter) {
        // The adapter is stored before the future is set, so whoever receives the result sees a
        // cached banner that already holds its adapter.
        cachedBannerAd.bannerAdapter = ad
        result.set(DisplayableFetchResult(cachedBannerAd))
    }
}
