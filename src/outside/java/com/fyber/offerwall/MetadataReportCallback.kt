/*
 * Stores the outcome of a metadata lookup on its owner's ad display as a Result, either success
 * with the report or failure with the exception.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class MetadataReportCallback : MetadataStore.MetadataCallback {
    /**
     * Must be assigned before either callback runs; because it is lateinit, an unset owner throws
     * on first access.
     */
    lateinit var owner: FullscreenCachedAd

    override fun onSuccess(adMetadata: MetadataReport) {
        owner.adDisplay.reportAdMetadataListener.set(
            Result.success(adMetadata)
        )
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("${owner.logTag} - $error")
        owner.adDisplay.reportAdMetadataListener.set(
            Result.failure(error)
        )
    }
}
