/*
 * Completes a marketplace rewarded fetch. An error sets result to a FetchFailure built from the
 * error's mapped request failure and message; a successful load stores the loaded ad on the
 * fetcher and then resolves result with that fetcher.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.offerwall.AdLoadError
import marketplace.AdLoadListener
import com.fyber.offerwall.LoadedAd
import marketplace.RewardedLoadedAd

class MarketplaceRewardedLoadListener(
    val cachedRewardedAd: RewardedDisplayFetcher,
    val result: SettableFuture<DisplayableFetchResult>
) : AdLoadListener {

    override fun onError(adLoadError: AdLoadError) {
        Logger.error("MarketplaceRewardedLoadListener - Failed to load Rewarded Ad from Fyber Marketplace. Error: $adLoadError")
        result.set(
            DisplayableFetchResult(
                FetchFailure(
                    adLoadError.map(),
                    adLoadError.errorMessage()
                )
            )
        )
    }

    override fun onLoad(ad: LoadedAd) {
        // settings is assigned before result is set, so anyone woken by the future sees the
        // fetcher already holding the loaded ad.
        cachedRewardedAd.settings = ad as RewardedLoadedAd
        result.set(DisplayableFetchResult(cachedRewardedAd))
    }
}
