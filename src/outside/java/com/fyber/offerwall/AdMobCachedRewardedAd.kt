/*
 * Wraps one loaded AdMob rewarded ad and turns its SDK callbacks into events on a shared
 * AdDisplay. A successful load stores the ad, and a non-null stored ad is what makes isAvailable
 * true, while a fetch error or a show error clears it. show checks availability and a foreground
 * activity, then hands the display to the UI executor and returns the AdDisplay at once, so
 * callers learn the outcome only through its event streams and listeners. When ad transparency is
 * enabled, an activity interceptor is registered just before showing and unregistered on close or
 * on a show error.
 */
package com.fyber.offerwall

import android.app.Activity
import android.app.Application
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.adtransparency.interceptors.admob.AdMobInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.concurrent.ExecutorService

internal class AdMobCachedRewardedAd(
    private val networkInstanceId: String,
    private val contextReference: ContextReference,
    private val uiExecutor: ExecutorService,
    private val rewardedAdActivityInterceptor: InterstitialAdActivityInterceptor,
    private val adapter: NetworkAdapter2,
    metadataProvider: AdMobInterceptor,
    private val adDisplay: AdDisplay
) : CachedAd5<RewardedAd>() {

    /**
     * Held as the MetadataProvider interface; onImpression5 uses it to look up transparency
     * metadata for this network instance id.
     */
    private val metadataProvider: MetadataProvider = metadataProvider
    private var rewardedAd: RewardedAd? = null

    override fun onFetchError5(error: AdError) {
        Logger.debug("AdMobCachedRewardedAd - onFetchError() triggered - ${error.code} - ${error.message}.")
        // Clearing the ad makes isAvailable false, so a later show emits NOT_READY instead of
        // trying to present a failed load.
        rewardedAd = null
    }

    override fun onLoad5(result: RewardedAd) {
        Logger.debug("AdMobCachedRewardedAd - onLoad() triggered")
        rewardedAd = result
    }

    override fun onClick5() {
        Logger.debug("AdMobCachedRewardedAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onShowError5(error: AdError) {
        Logger.debug("AdMobCachedRewardedAd - onShowError() triggered - ${error.code} - ${error.message}.")
        // As with a fetch error, clearing the ad means any later show reports NOT_READY rather
        // than retrying this ad.
        rewardedAd = null
        contextReference.unregisterActivityCallbacks(rewardedAdActivityInterceptor as Application.ActivityLifecycleCallbacks)

        adDisplay.displayEventStream.sendEvent(
            DisplayResult(AdHelper.toDisplayError(error))
        )
    }

    override fun onClose5() {
        Logger.debug("AdMobCachedRewardedAd - onClose() triggered")
        contextReference.unregisterActivityCallbacks(rewardedAdActivityInterceptor as Application.ActivityLifecycleCallbacks)
        // A reward granted during playback has already completed the listener and is left
        // untouched; only an unset listener is resolved to false, so the reward outcome is always
        // decided before closeListener fires.
        if (!adDisplay.rewardListener.isDone) {
            adDisplay.rewardListener.set(false)
        }
        adDisplay.closeListener.set(true)
    }

    override fun onImpression5() {
        Logger.debug("AdMobCachedRewardedAd - onImpression() triggered")

        // Display success is signalled first, and the metadata lookup completes
        // reportAdMetadataListener later with either the report or the MissingMetadataException,
        // each wrapped in a Result.
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

        metadataProvider.getMetadataForInstance(
            Constants.AdType.REWARDED,
            networkInstanceId,
            object : MetadataStore.MetadataCallback {
                override fun onSuccess(adMetadata: MetadataReport) {
                    adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
                }

                override fun onError(error: MissingMetadataException) {
                    Logger.debug("AdMobCachedRewardedAd - $error")
                    adDisplay.reportAdMetadataListener.set(Result.failure(error))
                }
            })
    }

    override fun onBillableImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    override fun isAvailable(): Boolean {
        return rewardedAd != null
    }

    override fun show(): AdDisplay {
        Logger.debug("AdMobCachedRewardedAd - show() called")

        if (isAvailable()) {
            val foregroundActivity = contextReference.getForegroundActivity()
            if (foregroundActivity != null) {
                // The activity is the one in the foreground when show is called, while the ad
                // itself is read again inside showAd when the task runs.
                uiExecutor.execute(Runnable {
                    showAd(this@AdMobCachedRewardedAd, foregroundActivity)
                })
            } else {
                // With no foreground activity nothing is shown, and the display stream receives an
                // INTERNAL_ERROR result instead.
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
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }

        return adDisplay
    }

    companion object {
        /**
         * Because the ad is read again here, if it was cleared between show and this task running,
         * only an error is logged and no display event is sent.
         */
        private fun showAd(adMob: AdMobCachedRewardedAd, activity: Activity) {
            val ad = adMob.rewardedAd
            if (ad != null) {
                if (adMob.adapter.isAdTransparencyEnabledFor(Constants.AdType.REWARDED)) {
                    adMob.contextReference.registerActivityCallbacks(adMob.rewardedAdActivityInterceptor)
                }

                // One callback object is set for full-screen content events and also passed to
                // show as the reward receiver.
                val adCallback = RewardedAdCallback(adMob)
                ad.fullScreenContentCallback = adCallback
                ad.show(activity, adCallback)
            } else {
                Logger.error("AdMobCachedRewardedAd - Rewarded ad was not loaded")
            }
        }
    }
}
