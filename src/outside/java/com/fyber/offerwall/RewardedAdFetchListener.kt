/*
 * Declares an InMobi interstitial event listener that holds a cached rewarded ad and the fetch
 * result future.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.listeners.InterstitialAdEventListener

class RewardedAdFetchListener(
    val rewardedAd: InMobiCachedRewardedAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAdEventListener()
