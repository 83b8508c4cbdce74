/*
 * Receives Unity Ads load results for one cached full-screen ad and turns them into the outcome of
 * the fetch future. On success it registers the ad with UnityAds as a listener, marks it
 * available, then sets a successful result. On failure it sets a FetchFailure whose cause comes
 * from UnityErrorMapper.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

internal class UnityLoadListener(
    val fetchResult: SettableFuture<DisplayableFetchResult>,
    val fullscreenCachedAd: UnityAdsCachedAd
): IUnityAdsLoadListener {
    /**
     * Taken from the ad's instanceId; each callback's own placementId parameter shadows this field
     * in its log line.
     */
    val placementId: String = fullscreenCachedAd.instanceId

    /**
     * Availability is set before the future completes, so a consumer woken by the future already
     * sees available as true.
     */
    override fun onUnityAdsAdLoaded(placementId: String) {
        UnityAds.addListener(fullscreenCachedAd)
        fullscreenCachedAd.available.set(true)
        fetchResult.set(DisplayableFetchResult(fullscreenCachedAd))
        Logger.debug("UnityLoadListener - onAdLoaded: $placementId")
    }

    /**
     * The SDK message is used both as input to the error mapping and as the failure text.
     */
    override fun onUnityAdsFailedToLoad(
        placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
        fetchResult.set(
                DisplayableFetchResult(
                        FetchFailure(
                                UnityErrorMapper.UnityLoadErrorToRequestFailure(
                                        error,
                                        message
                                ),
                                message
                        )
                )
        )
        Logger.debug("UnityLoadListener - onAdFailedToLoad: $placementId, $error, $message")
    }
}
