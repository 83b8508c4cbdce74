/*
 * Holds a loaded Google Ad Manager interstitial and turns its lifecycle callbacks into events on
 * the shared AdDisplay. onLoad3 stores the ad, and onFetchError3 and onShowError3 clear it;
 * isAvailable only checks that field. show passes the actual display to the UI executor along with
 * the current foreground activity. There, showAd may register the activity interceptor for ad
 * transparency, attaches a full-screen callback built from this object, and shows the ad.
 * Impression, click, close and show-error callbacks then report outcomes, and close and show error
 * unregister the interceptor.
 */
package com.fyber.offerwall

import android.app.Activity
import android.app.Application
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import java.util.concurrent.ExecutorService

class GamCachedInterstitialAd (
    val networkInstanceId: String,
    val contextReference: ContextReference,
    val uiExecutor: ExecutorService,
    val interstitialAdActivityInterceptor: InterstitialAdActivityInterceptor,
    val adapter: GamAdapter,
    metadataProvider: GamMetadataProvider,
    val adDisplay: AdDisplay
) : BaseCachedAd3<AdManagerInterstitialAd>() {

    val metadataProvider: MetadataProvider = metadataProvider
    var interstitialAd: AdManagerInterstitialAd? = null
    override fun isAvailable() = interstitialAd != null
    override fun show(): AdDisplay {
        Logger.debug("GAMCachedInterstitialAd - show() called")
        if (isAvailable()) {
            // The activity is read on the calling thread. If none is in the foreground, the show
            // fails at once with an internal error and is not retried.
            val activity = contextReference.foregroundActivity
            if (activity != null) {
                // Display runs on the UI executor, so show returns before the ad appears and
                // outcomes arrive later through adDisplay.
                uiExecutor.execute {
                    showAd(this, activity)
                }
            } else {
                adDisplay.displayEventStream.sendEvent(
                    DisplayResult(
                        DisplayResult.Error(
                            DisplayResult.ErrorType.INTERNAL_ERROR,
                            "There's no activity to start showing the ad",
                            RequestFailure.INTERNAL
                        )
                    )
                )
            }
        } else {
            // With no loaded ad, show reports NOT_READY and still returns the same adDisplay, so
            // callers get one object in every case.
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    override fun onFetchError3(error: AdError) {
        Logger.debug(
            "GAMCachedInterstitialAd - onFetchError() triggered - " + error.code + " - " + error.message + "."
        )
        // Clearing the ad makes isAvailable false, so a later show reports NOT_READY instead of
        // reusing an ad that failed.
        interstitialAd = null
    }

    override fun onShowError3(error: AdError) {
        Logger.debug(
            "GAMCachedInterstitialAd - onShowError() triggered - " + error.code + " - " + error.message + "."
        )
        // A failed show also drops the ad, so it cannot be shown twice.
        interstitialAd = null
        // The cast selects the lifecycle-callbacks overload
        contextReference.unregisterActivityLifecycleCallbacks(interstitialAdActivityInterceptor as Application.ActivityLifecycleCallbacks)
        adDisplay.displayEventStream.sendEvent(DisplayResult(AdHelper.toDisplayError(error)))
    }

    override fun onImpression3() {
        Logger.debug("GAMCachedInterstitialAd - onImpression() triggered")
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // Metadata is requested only after SUCCESS has been sent. Either outcome of the lookup,
        // report or MissingMetadataException, is passed to reportAdMetadataListener.
        metadataProvider.getMetadataForInstance(
            Constants.AdType.INTERSTITIAL,
            networkInstanceId,
            object : MetadataStore.MetadataCallback{
                override fun onSuccess(adMetadata: MetadataReport) {
                    adDisplay.reportAdMetadataListener.set(
                        Result.success(
                            adMetadata
                        )
                    )
                }

                override fun onError(error: MissingMetadataException) {
                    Logger.debug("GAMCachedInterstitialAd - $error")
                    adDisplay.reportAdMetadataListener.set(Result.failure(error))
                }
            }
        )
    }

    override fun onBillableImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onClick3() {
        Logger.debug("GAMCachedInterstitialAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose3() {
        Logger.debug("GAMCachedInterstitialAd - onClose() triggered")
        // Unregistering happens on every close, including when showAd skipped registration because
        // ad transparency was off.
        contextReference.unregisterActivityLifecycleCallbacks(interstitialAdActivityInterceptor as Application.ActivityLifecycleCallbacks)
        adDisplay.closeListener.set(true)
    }

    override fun onLoad3(ad: AdManagerInterstitialAd) {
        Logger.debug("GAMCachedInterstitialAd - onLoad() triggered")
        // Storing the ad here is what makes isAvailable return true.
        interstitialAd = ad
    }

    companion object {
        // Runs on the UI executor
        fun showAd(cachedAd: GamCachedInterstitialAd, foregroundActivity: Activity) {
            cachedAd.interstitialAd?.let {
                // The interceptor is registered only when ad transparency is enabled for
                // interstitials, and it is registered before show so it is in place when the ad's
                // activity starts.
                if (cachedAd.adapter.isAdTransparencyEnabledFor(Constants.AdType.INTERSTITIAL)) {
                    cachedAd.contextReference.registerActivityInterceptor(cachedAd.interstitialAdActivityInterceptor)
                }
                // The callback is attached before show so the callbacks that show triggers reach
                // this cached ad.
                it.fullScreenContentCallback = CachedAdFullScreenCallback2(
                    cachedAd
                )
                it.show(foregroundActivity)
            } ?: run {
                // Reached when the ad was cleared after show checked isAvailable but before this
                // task ran on the UI executor.
                Logger.error("GAMCachedInterstitialAd - Interstitial ad was not loaded")
            }
        }
    }
}
