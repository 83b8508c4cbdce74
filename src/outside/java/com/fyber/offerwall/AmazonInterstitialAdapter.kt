/*
 * Passes every constructor value unchanged to DtbInterstitialAdapter and supplies only two things
 * of its own: the name the adapter reports and a listener built around this adapter, so the base
 * class's Amazon interstitial events reach this instance.
 */
package com.fyber.offerwall

import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class AmazonInterstitialAdapter(
    price: Double,
    bidInfo: String,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    uiThreadExecutorService: ExecutorService,
    contextReference: ContextReference,
    apsApiWrapper: ApsApiWrapper,
    adDisplay: AdDisplay,
) : DtbInterstitialAdapter(
    price,
    bidInfo,
    fetchFuture,
    uiThreadExecutorService,
    contextReference,
    apsApiWrapper,
    adDisplay
) {
    override fun getAdName(): String = "AmazonInterstitialAdapter"

    /**
     * Returns an AmazonAdListener created with this adapter; the base class uses it as the DTB
     * interstitial listener.
     */
    override fun createListener(): DTBAdInterstitialListener =
        AmazonAdListener(this)
}
