/*
 * Holds one lazily built banner AdView for a network instance and links its callbacks to a fetch
 * future and an AdDisplay. load and loadPmn attach a listener bound to the fetch future, then
 * start the request on the UI executor. show wraps the view and emits it as a display result on
 * the AdDisplay given at construction. Click and billable-impression callbacks are forwarded to
 * that AdDisplay. The other callbacks only log, except a show error, which also destroys the view.
 */
package com.fyber.offerwall

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.util.concurrent.ExecutorService

internal class CachedBannerAd2(
        networkInstanceId: String,
        private val activity: Activity,
        private val bannerOptions: InternalBannerOptions?,
        private val screenUtils: ScreenUtils,
        private val uiExecutor: ExecutorService,
        private val adDisplay: AdDisplay) :
        CachedAd<CachedBannerAd2>() {

    /**
     * Always true, whatever the load state.
     */
    override val isAvailable: Boolean
        get() = true
    /**
     * Built on first access by load, show or getAdView. Its size comes from AdHelper using the
     * banner options, and the instance id becomes the ad unit id.
     */
    private val adView: Lazy<AdView> = lazy {
        AdView(activity).apply {
            adSize = AdHelper.getAdSize(activity, screenUtils, bannerOptions)
            adUnitId = networkInstanceId
            setBackgroundColor(Color.TRANSPARENT)
            layoutDirection = View.LAYOUT_DIRECTION_INHERIT
        }
    }

    /**
     * Returns the same AdDisplay on every call, after sending it a display result that carries the
     * wrapped view.
     */
    override fun show(): AdDisplay {
        Logger.debug("AdMobCachedBannerAd - onShow() called")
        val wrapper = AdMobBannerWrapper2(adView.value)
        val displayResult = DisplayResult(wrapper)
        adDisplay.displayEventStream.sendEvent(displayResult)
        return adDisplay
    }

    fun load(adRequestBuilder: AdRequest.Builder, fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("AdMobCachedBannerAd - load() called")
        val listener = AdMobBannerListener(this, fetchResult)

        // The listener is set before the request is queued, so callbacks for that request reach
        // this fetch future.
        adView.value.adListener = listener

        uiExecutor.execute {
            loadAdWithBuilder(this, adRequestBuilder)
        }
    }

    fun loadPmn(adRequestBuilder: AdRequest.Builder, pmnAd: PMNAd, fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("AdMobCachedBannerAd - loadPmn() called. PMN = $pmnAd")

        val markup = pmnAd.markup

        // Null or empty markup completes the future at once with an internal failure; no listener
        // is set and no request starts.
        if (markup.isNullOrEmpty()) {
            Logger.debug("AdMobCachedBannerAd - markup is null.")

            fetchResult.set(
                    DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "PMN markup is null"))
            )
        } else {
            val listener = AdMobBannerListener(this, fetchResult)

            adView.value.adListener = listener

            // The markup is sent as the request's ad string; the builder is built later, on the UI
            // executor.
            adRequestBuilder.setAdString(pmnAd.markup)

            uiExecutor.execute {
                loadAdWithBuilderPmn(this, adRequestBuilder)
            }
        }
    }

    override fun onLoad(ad: CachedBannerAd2) {
        Logger.debug("AdMobCachedBannerAd - onLoad() triggered")
    }

    override fun onFetchError(error: AdError) {
        Logger.debug("AdMobCachedBannerAd - onFetchError() triggered - ${error.code} - ${error.message}.")
    }

    override fun onShowError(error: AdError) {
        Logger.debug("AdMobCachedBannerAd - onShowError() triggered - ${error.code} - ${error.message}.")

        // release resources
        adView.value.destroy()
    }

    override fun onImpression() {
        Logger.debug("AdMobCachedBannerAd - onImpression() triggered")
    }

    override fun onBillableImpression() {
        // A billable impression is signalled by setting the AdDisplay's listener value to true.
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onClick() {
        Logger.debug("AdMobCachedBannerAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        Logger.debug("AdMobCachedBannerAd - onClose() triggered")
    }

    private fun loadAdWithBuilderPmn(ad: CachedBannerAd2, adRequestBuilder: AdRequest.Builder) {
        ad.getAdView().loadAd(adRequestBuilder.build())
    }

    private fun loadAdWithBuilder(ad: CachedBannerAd2, adRequestBuilder: AdRequest.Builder) {
        ad.getAdView().loadAd(adRequestBuilder.build())
    }

    fun getAdView(): AdView = adView.value

}
