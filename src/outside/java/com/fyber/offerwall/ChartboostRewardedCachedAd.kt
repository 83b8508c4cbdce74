/*
 * Shows a Chartboost rewarded ad once it is cached, and reports a not-ready display result
 * otherwise. The same AdDisplay is returned from every show call, so callers observe display
 * events through it. The nested callback forwards ad metadata results into that AdDisplay.
 */
package com.fyber.offerwall

import com.chartboost.sdk.ads.Rewarded
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

internal class ChartboostRewardedCachedAd(
    val location: String,
    metadataProvider: ChartboostInterceptor,
    val adDisplay: AdDisplay
) : AdShowAdapter<Rewarded, ChartboostOptions, ChartboostResult> {

    var rewarded: Rewarded? = null
    private val metadataProvider: MetadataProvider = metadataProvider
    private val future: SettableFuture<Result<MetadataReport>> = SettableFuture.create()

    /**
     * True only when a Rewarded instance has been assigned and reports itself cached.
     */
    override fun isAvailable(): Boolean = rewarded?.isCached == true

    override fun show(): AdDisplay {
        Logger.debug("ChartboostRewardedCachedAd - show() called")
        // Copied to a local so the null check and the show call act on the same instance.
        val rewarded = rewarded
        if (isAvailable() && rewarded != null) {
            rewarded.show()
        } else {
            Logger.error("ChartboostInterstitialCachedAd - Rewarded was not loaded")
            // Sends NOT_READY on the same AdDisplay that is then returned, so the caller still
            // receives the outcome.
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    internal class ChartboostMetadataCallback : MetadataStore.MetadataCallback {
        /**
         * Must be assigned before either callback fires, or accessing it throws.
         */
        lateinit var owner: ChartboostRewardedCachedAd
        override fun onSuccess(adMetadata: MetadataReport) {
            // Success and failure both go to the same listener, wrapped in a Result.
            owner.adDisplay.reportAdMetadataListener.set(
                Result.success(adMetadata)
            )
        }

        override fun onError(error: MissingMetadataException) {
            Logger.debug("ChartboostRewardedCachedAd - $error")
            owner.adDisplay.reportAdMetadataListener.set(
                Result.failure(error)
            )
        }
    }
}
