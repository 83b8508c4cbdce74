package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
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
        Logger.debug("MintegralCachedBannerAd - onLoadFailed() called: $message")
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.UNKNOWN, message.orEmpty())))
    }

    override fun onLoadSuccessed(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedBannerAd - onLoadSuccessed() called")
        fetchResult.set(DisplayableFetchResult(bannerAd))
    }

    override fun onLogImpression(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedBannerAd - onLogImpression() called")
        bannerAd.adDisplay.billableImpressionListener.set(true)
    }

    override fun onClick(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedBannerAd - onClick() called")
        bannerAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onLeaveApp(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedBannerAd - onLeaveApp() called")
    }

    override fun showFullScreen(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedBannerAd - showFullScreen() called")
    }

    override fun closeFullScreen(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedBannerAd - closeFullScreen() called")
    }

    override fun onCloseBanner(ids: MBridgeIds?) {
        Logger.debug("MintegralCachedBannerAd - onCloseBanner() called")
        bannerAd.adDisplay.closeListener.set(true)
    }
}
