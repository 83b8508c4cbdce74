/*
 * Forwards a metadata lookup result to the cached Chartboost ad's reportAdMetadataListener, as a
 * success holding the report or a failure holding the exception. cachedAd is lateinit, so it must
 * be set before either callback runs, or the access throws.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class ChartboostMetadataCallback: MetadataStore.MetadataCallback{
    lateinit var cachedAd: ChartboostInterstitialCachedAd

    override fun onError(error: MissingMetadataException) {
        Logger.debug("ChartboostInterstitialCachedAd - $error")
        cachedAd.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        cachedAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

}
