/*
 * Passes Google Mobile Ads rewarded load outcomes into a SettableFuture. On both paths the cached
 * ad is updated first, and then the future is completed with a DisplayableFetchResult.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class AdMobRewardedLoadCallback(
    private val cachedAd: AdMobCachedRewardedAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult?>
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        cachedAd.onFetchError(adError)
        // Maps AdMob error codes onto FairBid failure kinds. Any code not listed here, such as a
        // mediation or app-id error, becomes RequestFailure.UNKNOWN.
        val requestError = when (adError.code) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> RequestFailure.INTERNAL
            AdRequest.ERROR_CODE_INVALID_REQUEST -> RequestFailure.CONFIGURATION_ERROR
            AdRequest.ERROR_CODE_NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
            AdRequest.ERROR_CODE_NO_FILL -> RequestFailure.NO_FILL
            else -> RequestFailure.UNKNOWN
        }
    // A load failure still completes the future with a non-null result, carrying the mapped
    // failure and AdMob's message.
    fetchResult.set(DisplayableFetchResult(FetchFailure(requestError,adError.message)))
}

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        // The loaded ad goes into cachedAd before the future completes, so listeners on the future
        // see a cached ad that is ready to show.
        cachedAd.onLoad(rewardedAd)
    fetchResult.set(DisplayableFetchResult(cachedAd))
}
}
