/*
 * Fetch step that binds the price-point fetching base class to the interstitial ad format. It
 * turns each decoded price and its bid info into an interstitial adapter.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class ApsFetchOperation(
    fetchResultFuture: SettableFuture<DisplayableFetchResult>,
    uiThreadExecutorService: ExecutorService,
    contextReference: ContextReference,
    apsApiWrapper: ApsApiWrapper,
    decodePricePoint: PricePointLookup
) : PricePointFetcher<AmazonInterstitialAdapter>(
    fetchResultFuture,
    uiThreadExecutorService,
    contextReference,
    apsApiWrapper,
    decodePricePoint,
    ApsInterstitialAdFormat.AMAZON_AD_FORMAT
) {

    /**
     * Each ad gets the same fetch result future, UI executor, context and API wrapper this
     * operation was built with, plus a fresh display from the factory.
     */
    override fun createAd(price: Double, bidInfo: String) =
        AmazonInterstitialAdapter(
            price,
            bidInfo,
            fetchResultFuture,
            uiThreadExecutor,
            contextReference,
            apsApiWrapper,
            AdDisplayFactory.createDisplay("newBuilder().build()")
        )

}
