/*
 * Bridges Mintegral banner SDK callbacks into the mediation layer. The load outcome completes the
 * fetch future with either the cached banner or a failure, and later impression, click and close
 * callbacks are forwarded to the banner's adDisplay listeners and event stream. Leave-app and
 * full-screen callbacks are accepted but do nothing.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBridgeIds

/**
 * Holds the cached banner and the future this listener completes.
 */
internal class MintegralBannerAdListener(
    private val bannerAd: CachedMintegralBannerAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : BannerAdListener {
    override fun onLoadFailed(ids: MBridgeIds?, message: String?) {
        // Every load failure is reported as UNKNOWN, and a null SDK message becomes an empty
        // string.
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.UNKNOWN, message.orEmpty())))
    }

    override fun onLoadSuccessed(ids: MBridgeIds?) {
        fetchResult.set(DisplayableFetchResult(bannerAd))
    }

    override fun onLogImpression(ids: MBridgeIds?) {
        // The SDK's impression log is what marks the impression as billable.
        bannerAd.adDisplay.billableImpressionListener.set(true)
    }

    override fun onClick(ids: MBridgeIds?) {
        bannerAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onLeaveApp(ids: MBridgeIds?) {}

    override fun showFullScreen(ids: MBridgeIds?) {}

    override fun closeFullScreen(ids: MBridgeIds?) {}

    override fun onCloseBanner(ids: MBridgeIds?) {
        bannerAd.adDisplay.closeListener.set(true)
    }
}
