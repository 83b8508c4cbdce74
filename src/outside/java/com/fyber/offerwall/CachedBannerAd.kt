/*
 * Wraps a Google Ad Manager AdView as a cached banner ad and passes its events to the AdDisplay it
 * was built with. load attaches a GamBannerAdListener, built from this ad and the fetch future,
 * and then starts the request on the UI executor. show sends the view, wrapped in
 * AdMobBannerWrapper, on the display event stream. load should run before show, because show does
 * not check whether the view holds an ad.
 */
package com.fyber.offerwall

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.util.concurrent.ExecutorService

class CachedBannerAd(
    networkInstanceId: String,
    private val activity: Activity,
    private val bannerOptions: InternalBannerOptions?,
    private val screenUtils: ScreenUtils,
    private val uiExecutor: ExecutorService,
    private val adDisplay: AdDisplay
) : BaseCachedAd<CachedBannerAd>() {

    /**
     * The view is created on first use, so its size is worked out from the activity, screen
     * utilities and options only when load, show or onShowError first touches it.
     */
    private val adView by lazy {
        AdView(activity).apply {
            setAdSize(getAdSize(activity, screenUtils, bannerOptions))
            adUnitId = networkInstanceId
            setBackgroundColor(Color.TRANSPARENT)
            setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT)
        }
    }

    override fun onBillableImpression() {
        // Among the callbacks, only this one and onClick report to the AdDisplay; the others only
        // log, and onShowError also destroys the view.
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onFetchError(error: AdError) {
        Logger.debug("GAMCachedBannerAd - onFetchError() triggered - ${error.code} - ${error.message}.")
    }

    override fun onLoad(ad: CachedBannerAd) {
        Logger.debug("GAMCachedBannerAd - onLoad() triggered")
    }

    override fun onClick() {
        Logger.debug("GAMCachedBannerAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onShowError(error: AdError) {
        Logger.debug("GAMCachedBannerAd - onShowError() triggered - ${error.code} - ${error.message}.")
        // Releases the view's resources once showing has failed.
        adView.destroy()
    }

    override fun onClose() {
        Logger.debug("GAMCachedBannerAd - onClose() triggered")
    }

    override fun onImpression() {
        Logger.debug("GAMCachedBannerAd - onImpression() triggered")
    }

    fun load(adRequestBuilder: AdManagerAdRequest.Builder, fetchResult: SettableFuture<*>) {
        Logger.debug("GAMCachedBannerAd - load() called")
        // The listener is set before the request is queued, so every callback from this load
        // reaches this ad and its fetch future.
        adView.adListener = GamBannerAdListener(this, fetchResult)
        // The request is built and loaded on the UI executor, because Android views must be used
        // on their UI thread.
        uiExecutor.execute { adView.loadAd(adRequestBuilder.build()) }
    }

    override fun isAvailable(): Boolean {
        // Returns true whatever the state of the load.
        return true
    }

    override fun show(): AdDisplay {
        Logger.debug("GAMCachedBannerAd - onShow() called")
        // Returns the AdDisplay given at construction, so its streams also carry the clicks and
        // billable impressions reported later.
        adDisplay.displayEventStream.sendEvent(DisplayResult(AdMobBannerWrapper(adView)))
        return adDisplay
    }
}
