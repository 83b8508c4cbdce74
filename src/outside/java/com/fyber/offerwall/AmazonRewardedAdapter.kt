/*
 * Makes a rewarded variant of the Amazon interstitial adapter. It passes every constructor
 * argument unchanged to DtbInterstitialAdapter and overrides only the adapter name and the
 * listener factory.
 */
package com.fyber.offerwall

import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class AmazonRewardedAdapter(
    price: Double,
    bidInfo: String,
    fetchFuture: SettableFuture<DisplayableFetchResult>,
    uiThreadExecutorService: ExecutorService,
    contextReference: ContextReference,
    apsApiWrapper: ApsApiWrapper,
    adDisplay: AdDisplay
) : DtbInterstitialAdapter(
    price,
    bidInfo,
    fetchFuture,
    uiThreadExecutorService,
    contextReference,
    apsApiWrapper,
    adDisplay
) {
    override fun getAdName(): String = "AmazonRewardedAdapter"
    /**
     * Each call returns a new RewardedAdapterProxy that wraps this adapter instance and serves as
     * its DTB interstitial listener.
     */
    override fun createListener(): DTBAdInterstitialListener {
        return RewardedAdapterProxy(this)
    }
}
