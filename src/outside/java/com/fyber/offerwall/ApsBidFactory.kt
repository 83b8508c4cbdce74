/*
 * Specializes PricePointFetcher to produce AmazonRewardedAdapter ads and hands the base class the
 * shared AdapterDisposer.instance. The base class keeps the fetch future, UI-thread executor,
 * context reference and APS wrapper. createAd reads them back to build each ad.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.ContextReference
import java.util.concurrent.ExecutorService

internal class ApsBidFactory(
    fetchResultFuture: SettableFuture<FetchResult>,
    uiThreadExecutorService: ExecutorService,
    contextReference: ContextReference,
    apsApiWrapper: ApsApiWrapper,
    decodePricePoint: DecodePricePoint
) : PricePointFetcher<AmazonRewardedAdapter>(
    fetchResultFuture,
    uiThreadExecutorService,
    contextReference,
    apsApiWrapper,
    decodePricePoint,
    AdapterDisposer.instance
) {
    /**
     * Called with a price and its bid info. Each call gets its own new AdDisplay, while the fetch
     * future, executor, context and API wrapper are shared with the factory.
     */
    override fun createAd(
        price: Double,
        bidInfo: String
    ): AmazonRewardedAdapter {
        val adDisplay = AdDisplay.newBuilder().build()
        return AmazonRewardedAdapter(
            price,
            bidInfo,
            fetchResultFuture,
            uiThreadExecutor,
            contextReference,
            apsApiWrapper,
            adDisplay
        )
    }
}
