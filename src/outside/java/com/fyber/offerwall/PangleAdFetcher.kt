package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import java.util.concurrent.ExecutorService

/**
 * Base of the Pangle ad fetchers, holding the fetch future and the [AdDisplay] of a Pangle ad.
 **/
internal abstract class PangleAdFetcher<Ad: PangleAd>(
    private val instanceId: String,
    private val contextReference: ContextReference,
    private val uiExecutor: ExecutorService,
    metadataProvider: PangleInterceptor,
    private val adType: Constants.AdType
) : AdFetchCallback<PangleAd, FetchFailure>, AdStateCallback {

    private val metadataProvider: MetadataProvider = metadataProvider
    val fetchFuture = SettableFuture.create<Any>()
    /**
     * Built once per fetcher; PangleMetadataReportCallback writes the metadata outcome into this
     * display's reportAdMetadataListener.
     */
    val adDisplay: AdDisplay = AdDisplay.newBuilder().build()
    /**
     * Stays null until something assigns it, so readers must handle null.
     */
    var pangleAd: PangleAd? = null
    /**
     * Used as the prefix of PangleMetadataReportCallback's debug messages.
     */
    abstract fun getLogTag(): String
}
