/*
 * Base for interstitial adapters that fetch a bid-backed DTBAdInterstitial away from the calling
 * thread. load() hands loadAd to the executor and returns fetchFuture at once. Subclasses supply
 * the ad name and the listener. This class completes the future itself only when there is no
 * foreground activity.
 */
package com.fyber.offerwall

import android.app.Activity
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

internal abstract class DtbInterstitialAdapter(
    price: Double,
    protected val bidInfo: String,
    fetchFuture: SettableFuture<DisplayableFetchResult?>,
    protected val executor: ExecutorService,
    private val contextReference: ContextReference,
    protected val apsApiWrapper: ApsApiWrapper,
    private val adDisplay: AdDisplay
) : AdapterBase(price, fetchFuture), AdFetchCallback<Unit, Unit>, AdStateCallback<Unit> {

    /**
     * Null until loadAd builds an ad; it is assigned only after fetchAd has been called.
     */
    protected var interstitial: DTBAdInterstitial? = null

    fun load(): SettableFuture<DisplayableFetchResult?> {
        Logger.debug("${getAdName()} - load() called")
        // The fetch runs on the executor, so load returns before any ad is requested.
        executor.execute(::loadAd)
        return fetchFuture
    }

    protected abstract fun getAdName(): String
    protected abstract fun createListener(): DTBAdInterstitialListener

    private fun loadAd() {
        val activity: Activity? = contextReference.foregroundActivity
        if (activity != null) {
            val adListener = createListener()
            val interstitial = DTBAdInterstitial(activity, adListener)
            interstitial.fetchAd(bidInfo)
            this.interstitial = interstitial
        } else {
            // Without an activity no DTBAdInterstitial can be built, so the fetch fails at once
            // with an INTERNAL failure and no ad is kept.
            fetchFuture.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.INTERNAL,
                        "There's no foreground activity"
                    )))
        }
    }
}
