/*
 * Fetches an Amazon banner from stored bid info and reports the outcome through the shared fetch
 * future. When fetchOptions.isPmnLoad is set, fetch fails the future at once with a NO_FILL
 * failure. Otherwise it posts loadAd to the UI-thread executor. loadAd builds a DTBAdView whose
 * AmazonBannerListener is tied to this adapter, then fetches the ad with bidInfo. The load result
 * is expected to reach the future through that listener.
 */
package com.fyber.offerwall

import com.amazon.device.ads.DTBAdView
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

internal class AmazonBannerAdapter(
    price: Double,
    private val bidInfo: String,
    private val width: Int,
    private val height: Int,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    private val uiThreadExecutorService: ExecutorService,
    private val contextReference: ContextReference,
    private val apsApiWrapper: ApsApiWrapper,
    private val screenUtils: ScreenUtils,
    private val adDisplay: AdDisplay
) : AdapterBase(price, fetchFuture), AdFetchCallback<Unit, Unit>, AdShowable {

    /**
     * Assigned only inside loadAd on the UI thread; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adView: DTBAdView

    override fun fetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        if (fetchOptions.isPmnLoad) {
            fetchFuture.set(
                DisplayableFetchResult(FetchFailure(
                    RequestFailure.NO_FILL,
                    "AmazonBannerAdapter - Amazon does not have programmatic banners."
                ))
            )
        } else {
            Logger.debug("AmazonBannerAdapter - load() called")
            // The view is built on the UI-thread executor, so fetch returns the still-pending
            // future before loading starts.
            uiThreadExecutorService.execute(::loadAd)
        }
        return fetchFuture
    }

    private fun loadAd() {
        val context = contextReference.applicationContext
        adView = DTBAdView(
            context, AmazonBannerListener(this@AmazonBannerAdapter)
        ).also {
            it.fetchAd(bidInfo)
        }
    }
}
