/*
 * Turns Google Mobile Ads banner callbacks into calls on a cached banner and into the result of a
 * fetch future. A successful load completes the future with the cached banner itself. A failed
 * load first reports the error to the banner, then completes the future with a FetchFailure whose
 * reason comes from the SDK error code. Clicks and impressions go to the banner and leave the
 * future untouched.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class GamBannerAdListener(
    private val cachedBannerAd: GamCachedBannerAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : AdListener() {
    override fun onAdClicked() {
        cachedBannerAd.onClick2()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        cachedBannerAd.onShowError2(loadAdError)
        fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(
                    // Google Mobile Ads load error codes
                    when (loadAdError.code) {
                        0 -> {
                            RequestFailure.INTERNAL
                        }
                        1 -> {
                            RequestFailure.CONFIGURATION_ERROR
                        }
                        2 -> {
                            RequestFailure.NETWORK_ERROR
                        }
                        3 -> {
                            RequestFailure.NO_FILL
                        }
                        else -> RequestFailure.UNKNOWN
                    },
                    loadAdError.message
                )
            )
        )
    }

    override fun onAdImpression() {
        Logger.debug("GAMCachedBannerAd - onImpression() triggered")
        cachedBannerAd.onBillableImpression()
    }

    override fun onAdLoaded() {
        Logger.debug("GAMCachedBannerAd - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(cachedBannerAd))
    }
}
