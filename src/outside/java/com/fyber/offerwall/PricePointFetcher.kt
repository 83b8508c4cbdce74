package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

/**
 * A generic fetcher for [DisplayableFetchResult] for any price point based ad.
 * This component is responsible for taking the bidInfo and encodedPricePoint data provided by
 * [BidResultListener] and calling the [loadMethod].
 *
 */
internal abstract class PricePointFetcher<AdAdapter>(
    private val fetchResultFuture: SettableFuture<Any>,
    private val uiThreadExecutor: ExecutorService,
    private val contextReference: ContextReference,
    private val apsApiWrapper: ApsApiWrapper,
    private val decodePricePoint: PricePointLookup,
    private val loadMethod: (AdAdapter) -> Any
) : BidResultListener {

    override fun onBidReceived(bidInfo: String, encodedPricePoint: String) {
        // A decoded value of -1.0 marks an unknown price point and becomes null here.
        val decodedPricePoint = decodePricePoint(encodedPricePoint).takeIf { it.toDouble() != -1.0 }
        if (decodedPricePoint != null) {
            // The value returned by loadMethod is discarded; this method sets fetchResultFuture
            // only when the price point is unknown.
            loadMethod(createAd(decodedPricePoint.toDouble(), bidInfo))
        } else {
            // An unknown price point fails the fetch as a configuration error without loading
            // anything.
            fetchResultFuture.set(
                DisplayableFetchResult(FetchFailure(RequestFailure.CONFIGURATION_ERROR, "unknown price point"))
            )
        }
    }

    /**
     * Receives the decoded price as a Double together with the unchanged bidInfo string.
     */
    abstract fun createAd(decodedPricePoint: Double, bidInfo: String): AdAdapter
}
