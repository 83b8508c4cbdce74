/*
 * Forwards the result of a metadata lookup to the owning Vungle ad's adDisplay. A report is set as
 * Result.success, and a missing-metadata error is logged and set as Result.failure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

internal class VungleMetadataCallback : MetadataStore.MetadataCallback {
    /**
     * Must be assigned before the metadata store calls back, otherwise either callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var owner: VungleInterstitialAd

    override fun onSuccess(adMetadata: MetadataReport) {
        owner.adDisplay.reportAdMetadataListener
            .set(
                Result.success(
                    adMetadata
                )
            )
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("VungleCachedInterstitialAd - $error")
        owner.adDisplay.reportAdMetadataListener
            .set(
                Result.failure(
                    error
                )
            )
    }
}
