/*
 * Receives the outcome of a metadata lookup and stores it in the interstitial ad's display
 * listener, wrapped as a success or failure Result.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class AdMetadataCallback : MetadataStore.MetadataCallback {
    /**
     * Must be assigned before either callback runs; otherwise lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interstitialAd: AppLovinInterstitialCachedAd

    override fun onSuccess(adMetadata: MetadataReport) {
        interstitialAd.adDisplay.reportAdMetadataListener.set(
            Result.success(adMetadata)
        )
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("ApplovinInterstitialCachedAd - $error")
        interstitialAd.adDisplay.reportAdMetadataListener.set(
            Result.failure(error)
        )
    }
}
