package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.RewardedAd

/**
 * Holds the cached ad and the future this listener completes.
 */
internal class MyTargetRewardedAdListener(
    private val rewardedAd: CachedRewardedAd2,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardedAd.RewardedAdListener
