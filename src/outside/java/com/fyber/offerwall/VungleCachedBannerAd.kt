/*
 * Loads and shows a Vungle banner, either from the instance id alone or from programmatic markup.
 * Loading runs on the handler executor, and its outcome reaches the caller's fetch future through
 * VungleLoadListener. show returns the AdDisplay at once and builds the banner on the main thread.
 * The outcome then arrives on the display event stream as a banner display or NOT_READY. The
 * markup field links the two paths: loadPmn sets it, and showBanner uses it to choose which
 * getBanner variant to call.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.VungleBanner
import java.util.concurrent.ExecutorService

/**
 * Cached banner implementation for Vungle
 */
class VungleCachedBannerAd(
    val instanceId: String,
    val bannerAdConfig: BannerAdConfig,
    val handlerExecutorService: ExecutorService,
    val adDisplay: AdDisplay
) : VungleCachedAd() {

    /**
     * This is set only by loadPmn and stays null for plain loads. While it is non-null, showBanner
     * requests the markup-based banner.
     */
    var markup: String? = null

    override fun load(fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("VungleCachedBannerAd - load() called")
        val listener = VungleLoadListener(this, fetchResult)
        // The load is posted to the handler executor, and the fetch future is completed later by
        // the listener.
        handlerExecutorService.execute(Runnable { loadBanner(this, listener) })
    }

    override fun loadPmn(pmnAd: PMNAd, fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("VungleCachedBannerAd - loadPmn() called. PMN = " + pmnAd)
        val listener = VungleLoadListener(this, fetchResult)
        markup = pmnAd.markup

        // When the markup is null or empty, the fetch fails at once with an INTERNAL failure, and
        // no load is started.
        markup?.takeIf { it.isNotEmpty() }?.let {
            handlerExecutorService.execute(Runnable { loadPmnBanner(this, listener) })
        } ?: run {
            Logger.debug("VungleCachedBannerAd - markup is null.")
            fetchResult.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.INTERNAL, "PMN markup is null"
                    )
                )
            )
        }
    }

    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * This returns before the banner exists. Callers must wait on the display event stream for the
     * result.
     */
    override fun show(): AdDisplay {
        Logger.debug("VungleCachedBannerAd - show() called")
        MainThreadExecutor.getInstance().submit(Runnable { showBanner(this, adDisplay) }, true)
        return adDisplay
    }

    private fun showBanner(
        cachedBanner: VungleCachedBannerAd,
        adDisplay: AdDisplay
    ) {
        val bannerMarkup = cachedBanner.markup
        val vungleBanner: VungleBanner? = if (bannerMarkup == null) {
            Banners.getBanner(
                cachedBanner.instanceId,
                cachedBanner.bannerAdConfig,
                CachedBannerPlayCallback(cachedBanner)
            )
        } else {
            Banners.getBanner(
                cachedBanner.instanceId, bannerMarkup, cachedBanner.bannerAdConfig,
                CachedBannerPlayCallback(cachedBanner)
            )
        }
        // If a banner is obtained, it is wrapped and sent as a successful display result, and
        // lifecycle management is turned off on it. A null banner is reported as NOT_READY.
        vungleBanner?.let {
            val displayImpl = VungleBannerDisplay(it)
            val event = DisplayResult(displayImpl)
            adDisplay.displayEventStream.sendEvent(event)
            it.disableLifeCycleManagement(true)
        } ?: run {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
    }

    companion object {

        private fun loadBanner(
            cachedBanner: VungleCachedBannerAd, listener: VungleLoadListener
        ) {
            Banners.loadBanner(cachedBanner.instanceId, cachedBanner.bannerAdConfig, listener)
        }

        private fun loadPmnBanner(
            cachedBanner: VungleCachedBannerAd, listener: VungleLoadListener
        ) {
            Banners.loadBanner(
                cachedBanner.instanceId, cachedBanner.markup,
                cachedBanner.bannerAdConfig, listener
            )
        }
    }
}
