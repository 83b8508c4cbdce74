package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.out.BannerAdListener

/**
 * Holds the cached banner and the future this listener completes.
 */
internal class MintegralBannerAdListener(
    private val bannerAd: CachedMintegralBannerAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : BannerAdListener
