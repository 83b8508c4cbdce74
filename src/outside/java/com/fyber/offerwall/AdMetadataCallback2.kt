/*
 * Forwards metadata lookup results to the owning interstitial's adDisplay, wrapping a report as
 * Result.success and a MissingMetadataException as Result.failure after logging it.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

internal class AdMetadataCallback2 : MetadataStore.MetadataCallback {
    /**
     * Must be assigned before either callback runs; an unset owner throws
     * UninitializedPropertyAccessException.
     */
    lateinit var owner: AppLovinInterstitialAd2

    override fun onError(error: MissingMetadataException) {
        Logger.debug("ApplovinRewardedCachedAd - $error")
        owner.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        owner.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
