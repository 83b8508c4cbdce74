package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

/**
 * Passes either outcome to the owner's AdDisplay, where the transparency reporter waits for it.
 */
internal class PangleMetadataReportCallback : MetadataStore.MetadataCallback {

    // To avoid nullability checks when accessing the owner's (PangleAdFetcher) variables..
    lateinit var owner: PangleAdFetcher<*>

    override fun onError(error: MissingMetadataException) {
        Logger.debug("${owner.getLogTag()} - $error")
        // Failures are wrapped in Result so the reader gets success and error through the same
        // listener.
        val result = Result.failure<MetadataReport>(error)
        owner.adDisplay.reportAdMetadataListener.set(result)
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        val result = Result.success(adMetadata)
        owner.adDisplay.reportAdMetadataListener.set(result)
    }
}
