/*
 * Receives IronSource demand-only interstitial callbacks and routes them, by instance id, to the
 * waiting load or the ad being shown. Load callbacks remove the entry from pendingLoads and
 * complete its future, so each load resolves at most once. Display callbacks look the ad up in
 * cachedAds; show failures and closes remove it, and a callback for an instance that is not in the
 * relevant map does nothing.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.logger.IronSourceError

class IronSourceCachedInterstitialListener : ISDemandOnlyInterstitialListener {
    // Loads still waiting for a result, keyed by instance id
    val pendingLoads =
        LinkedHashMap<String, Pair<SettableFuture<DisplayableFetchResult>, CachedIronSourceInterstitialAd>>()

    // Ads receiving display events, keyed by instance id
    val cachedAds = LinkedHashMap<String, CachedIronSourceInterstitialAd>()

    /**
     * remove returns null for an unknown or already completed instance, so a repeated ready
     * callback is ignored.
     */
    override fun onInterstitialAdReady(instance: String) {
        pendingLoads.remove(instance)?.let {
            val (settableResult, ad) = it
            Logger.debug("IronSourceCachedInterstitialAd - onLoad() called")
            settableResult.set(DisplayableFetchResult(ad))
        }
    }

    override fun onInterstitialAdLoadFailed(instance: String, ironSourceError: IronSourceError) {
        pendingLoads.remove(instance)?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onFetchError() called")
            // Maps the IronSource load error code to a request failure
            val requestFailure = when (ironSourceError.errorCode) {
                // For example, error code 508 becomes BAD_CREDENTIALS and 509 becomes NO_FILL; any
                // code not listed falls to UNKNOWN.
                501, 502, 505 -> RequestFailure.CONFIGURATION_ERROR
                520 -> RequestFailure.NETWORK_ERROR
                524, 526, 527 -> RequestFailure.CONFIGURATION_ERROR
                508 -> RequestFailure.BAD_CREDENTIALS
                509 -> RequestFailure.NO_FILL
                else -> RequestFailure.UNKNOWN
            }
            // The future completes with a failure that carries IronSource's message, so the
            // waiting fetch ends without an ad.
            it.first.set(
                DisplayableFetchResult(
                    FetchFailure(
                        requestFailure,
                        ironSourceError.errorMessage
                    )
                )
            )
        }
    }

    /**
     * Reads without removing, because the ad must stay registered for later click and close
     * events; the impression also starts a metadata lookup for this instance.
     */
    override fun onInterstitialAdOpened(instance: String) {
        cachedAds[instance]?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onImpression() called")
            it.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
            it.metadataProvider.getMetadataForInstance(
                Constants.AdType.INTERSTITIAL,
                it.instanceId,
                InterstitialMetadataCallback(it)
            )
        }
    }

    /**
     * Removing here means a click or close that arrives later for this instance finds nothing and
     * is dropped.
     */
    override fun onInterstitialAdShowFailed(instance: String, ironSourceError: IronSourceError) {
        cachedAds.remove(instance)?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onShowError() called")
            // Maps the IronSource show error code to a display error type
            val errorType = when (ironSourceError.errorCode) {
                // The same code 509 means NO_FILL on load but NOT_READY on show; 1057 gives
                // AD_EXPIRED and unlisted codes give REQUEST_ERROR.
                509 -> DisplayResult.ErrorType.NOT_READY
                1006, 1025, 1055 -> DisplayResult.ErrorType.TIMEOUT
                1158 -> DisplayResult.ErrorType.NOT_READY
                1057 -> DisplayResult.ErrorType.AD_EXPIRED
                1058 -> DisplayResult.ErrorType.NOT_READY
                607, 608, 609 -> DisplayResult.ErrorType.TIMEOUT
                1060, 1061, 1062 -> DisplayResult.ErrorType.APP_NOT_FOREGROUND
                else -> DisplayResult.ErrorType.REQUEST_ERROR
            }
            // The request failure is always UNKNOWN here; only the error type depends on the code.
            it.adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        errorType,
                        ironSourceError.errorMessage,
                        RequestFailure.UNKNOWN
                    )
                )
            )
        }
    }

    /**
     * Clicks leave the ad registered, so several clicks each send an event.
     */
    override fun onInterstitialAdClicked(instance: String) {
        cachedAds[instance]?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onClick() called")
            it.adDisplay.clickEventStream.sendEvent(true)
        }
    }

    /**
     * Closing removes the ad, ending its display events, and completes closeListener.
     */
    override fun onInterstitialAdClosed(instance: String) {
        cachedAds.remove(instance)?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onClose() called")
            it.adDisplay.closeListener.set(true)
        }
    }
}
