/*
 * Passes the outcome of a metadata lookup to the rewarded ad's reportAdMetadataListener as a
 * Kotlin Result, either failure or success.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class VungleMetadataCallback2 : MetadataStore.MetadataCallback {
    /**
     * Must be assigned before either callback fires; otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rewardedAd: VungleCachedRewardedVideoAd
    override fun onError(error: MissingMetadataException) {
        // The error is logged before the failure is set.
        Logger.debug("VungleCachedRewardedVideoAd - $error")
        rewardedAd.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        rewardedAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
