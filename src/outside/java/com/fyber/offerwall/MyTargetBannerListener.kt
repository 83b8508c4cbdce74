package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.MyTargetView

/**
 * Links a myTarget banner view's callbacks to its cached ad and pending fetch result.
 */
internal class MyTargetBannerListener(
        private val bannerAd: MyTargetCachedBannerAd,
        private val fetchResult: SettableFuture<DisplayableFetchResult>
) : MyTargetView.MyTargetViewListener
