/*
 * Relays Chartboost interstitial callbacks into the cached ad's adDisplay: show outcomes become
 * display results, error-free clicks become click events, and impressions and dismissals set their
 * listeners to true.
 */
package com.fyber.offerwall

import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.DisplayResult

/**
 * Chartboost interstitial callback bound to one cached ad instance.
 */
class CachedAdCallback(val cachedAd: ChartboostInterstitialCachedAd) : InterstitialCallback {
    /**
     * Load and show-request callbacks do nothing here.
     */
    override fun onAdLoaded(event: CacheEvent, error: CacheError?) {}

    override fun onAdRequestedToShow(event: ShowEvent) {}

    override fun onAdShown(event: ShowEvent, error: ShowError?) {
        // A null error sends SUCCESS; any error is sent as an INTERNAL_ERROR result carrying the
        // error's text and RequestFailure.UNKNOWN.
        cachedAd.adDisplay.displayEventStream.sendEvent(
            if (error == null) DisplayResult.SUCCESS
            else DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, error.toString(), RequestFailure.UNKNOWN))
        )
    }

    override fun onAdClicked(event: ClickEvent, error: ClickError?) {
        // A click reported with an error sends no click event.
        if (error == null) {
            cachedAd.adDisplay.clickEventStream.sendEvent(true)
        }
    }

    override fun onImpressionRecorded(event: ImpressionEvent) {
        // Only the impression callback marks the impression as billable.
        cachedAd.adDisplay.billableImpressionListener.set(true)
    }

    override fun onAdDismiss(event: DismissEvent) {
        cachedAd.adDisplay.closeListener.set(true)
    }
}
