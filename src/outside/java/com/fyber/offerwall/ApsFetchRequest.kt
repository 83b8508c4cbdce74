/*
 * Builds an APS banner fetch. ApsFetchBase receives the shared future, UI executor, context, APS
 * wrapper, price decoder and a fetch lambda built from fetchOptions. createAd then turns a decoded
 * bid into an AmazonBannerAdapter with this request's width and height.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

internal class ApsFetchRequest(
    private val width: Int,
    private val height: Int,
    private val screenUtils: ScreenUtils,
    fetchOptions: FetchOptions,
    fetchResultFuture: SettableFuture<DisplayableFetchResult?>,
    uiThreadExecutorService: ExecutorService,
    contextReference: ContextReference,
    apsApiWrapper: ApsApiWrapper,
    decodePricePoint: DecodePricePoint
) : ApsFetchBase<AmazonBannerAdapter>(
    fetchResultFuture,
    uiThreadExecutorService,
    contextReference,
    apsApiWrapper,
    decodePricePoint,
    AdapterFetchLambda(fetchOptions)
) {

    /**
     * The ecpm and bidInfo come from the base class and pass through unchanged. The base's
     * fetchResultFuture is handed on, so the adapter completes the same future this request
     * exposes.
     */
    override fun createAd(ecpm: Double, bidInfo: String): AmazonBannerAdapter {
        return AmazonBannerAdapter(
            ecpm,
            bidInfo,
            width,
            height,
            fetchResultFuture,
            uiThreadExecutor,
            contextReference,
            apsApiWrapper,
            screenUtils,
            AdDisplayFactory.createDefault("newBuilder().build()")
        )
    }
}
