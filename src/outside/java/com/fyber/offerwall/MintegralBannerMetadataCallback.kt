/*
 * Passes the outcome of a metadata lookup to a Mintegral banner, wrapping success or failure in
 * kotlin.Result.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class MintegralBannerMetadataCallback : MetadataStore.MetadataCallback {

    /**
     * Must be assigned before either callback runs; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cachedBannerAd: CachedMintegralBannerAd

    override fun onSuccess(adMetadata: MetadataReport) {
        cachedBannerAd.adDisplay.reportAdMetadataListener.set(kotlin.Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("MintegralCachedBannerAd - $error")
        cachedBannerAd.adDisplay.reportAdMetadataListener.set(kotlin.Result.failure(error))
    }
}
