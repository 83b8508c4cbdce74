/*
 * Loads and serves a HyprMX banner for one placement, posting all view work to the injected UI
 * executor. load() queues AdLoadTask, which builds the HyprMXBannerView, attaches
 * HyprMXBannerCallback and stores the view in bannerView before starting the load. show() queues
 * BannerLoadedTask, which reads that field and sends the result on adDisplay's event stream.
 * show() returns adDisplay at once, and the display result arrives later.
 */
package com.fyber.offerwall

import android.app.Activity

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.hyprmx.android.sdk.banner.HyprMXBannerSize
import com.hyprmx.android.sdk.banner.HyprMXBannerView
import com.hyprmx.android.sdk.placement.Placement

import java.util.concurrent.ExecutorService

class HyprMXCachedBannerAd(
    val hyprMXWrapper: HyprMXWrapperContract,
    val activity: Activity,
    val fetchFuture: SettableFuture<DisplayableFetchResult?>,
    val placementName: String,
    val uiThreadExecutorService: ExecutorService,
    val adsCache: CachedAdsHandler,
    val screenUtils: ScreenUtilsContract,
    val hyprMXBannerViewFactory: HyprMXBannerViewFactoryContract,
    val adDisplay: AdDisplay
) : CachedAd<Placement>() {

    var bannerView: HyprMXBannerHolder? = null

    fun load() {
        Logger.debug("HyprMXCachedBannerAd - load() triggered")
        uiThreadExecutorService.execute(AdLoadTask(this))
    }

    /**
     * Availability is reported unconditionally; whether a view exists is checked only when
     * BannerLoadedTask runs.
     */
    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        Logger.debug("HyprMXCachedBannerAd - show() triggered")
        // Removes this placement's entry from the static cachedAds map on CachedAdsHandler before
        // queuing the display task.
        CachedAdsHandler.cachedAds.remove(placementName)
        uiThreadExecutorService.execute(BannerLoadedTask(this, adDisplay))
        return adDisplay
    }

    private class AdLoadTask(private val hyprMXCachedBannerAd: HyprMXCachedBannerAd) : Runnable {
        override fun run() {
            val placement: Placement =
                hyprMXCachedBannerAd.hyprMXWrapper.hyprMX.getPlacement(hyprMXCachedBannerAd.placementName)

            // screenUtils.isTablet() picks the size: tablets get 728x90, other devices 320x50.
            val size = if (hyprMXCachedBannerAd.screenUtils.isTablet()) {
                HyprMXBannerSize.HyprMXAdSizeCustom(728, 90)
            } else {
                HyprMXBannerSize.HyprMXAdSizeCustom(320, 50)
            }

            val bannerView = HyprMXBannerView(
                hyprMXCachedBannerAd.activity,
                null,
                hyprMXCachedBannerAd.placementName,
                size
            )
            bannerView.setListener(HyprMXBannerCallback(hyprMXCachedBannerAd, placement))
            // The holder is stored before loadAd(), so BannerLoadedTask finds a view even while
            // the load is still in progress.
            hyprMXCachedBannerAd.bannerView = HyprMXBannerHolder(bannerView)
            bannerView.loadAd()
        }
    }

    private class BannerLoadedTask(
        private val hyprMXCachedBannerAd: HyprMXCachedBannerAd,
        private val adDisplay: AdDisplay
    ) : Runnable {
        override fun run() {
            val bannerView = hyprMXCachedBannerAd.bannerView
            // If BannerLoadedTask runs before AdLoadTask has stored a view, the stream receives
            // DisplayResult.NOT_READY instead of a banner.
            if (bannerView != null) {
                adDisplay.displayEventStream.sendEvent(DisplayResult(bannerView))
            } else {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }
    }
}
