/*
 * Receives the Google Mobile Ads interstitial load result and completes a fetch future with it. On
 * success, the loaded ad is stored in the CachedAd, which then becomes the displayable result. On
 * failure, the error is stored there too, and its code is mapped to a RequestFailure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialFetchCallback(
    private val cachedAd: CachedAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        cachedAd.setLoadError(loadError)
        // Any error code other than the four mapped ones becomes UNKNOWN, and the SDK message is
        // kept as the failure text.
        val failure = when (loadError.code) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> RequestFailure.INTERNAL
            AdRequest.ERROR_CODE_INVALID_REQUEST -> RequestFailure.CONFIGURATION_ERROR
            AdRequest.ERROR_CODE_NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
            AdRequest.ERROR_CODE_NO_FILL -> RequestFailure.NO_FILL
            else -> RequestFailure.UNKNOWN
        }
        fetchResult.set(DisplayableFetchResult(FetchFailure(failure, loadError.message)))
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        cachedAd.setAd(interstitialAd)
        fetchResult.set(DisplayableFetchResult(cachedAd))
    }
}
