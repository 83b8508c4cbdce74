/*
 * Turns AppLovin ad callbacks into results for the banner adapter. A successful load completes the
 * adapter's fetchFuture with a displayable result that wraps the adapter, and a failed load
 * completes it with a fetch failure. Clicks go to the adapter's click event stream.
 */
package com.fyber.offerwall

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinErrorCodes
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * One object handles load, click and display callbacks for the adapter.
 */
internal class AppLovinCachedAdListener(val cachedAd: AppLovinBannerAdapter) :
    AppLovinAdLoadListener,
    AppLovinAdClickListener,
    AppLovinAdDisplayListener {
    override fun adReceived(ad: AppLovinAd) {
        cachedAd.fetchFuture.set(DisplayableFetchResult(cachedAd))
    }

    /**
     * Only NO_FILL keeps its own failure type; any other code becomes UNKNOWN, and the raw code
     * stays in the message.
     */
    override fun failedToReceiveAd(errorCode: Int) {
        cachedAd.fetchFuture.set(
            DisplayableFetchResult(
                FetchFailure(
                    if (errorCode == AppLovinErrorCodes.NO_FILL) RequestFailure.NO_FILL else RequestFailure.UNKNOWN,
                    "AppLovin error code $errorCode"
                )
            )
        )
    }

    override fun adClicked(ad: AppLovinAd) {
        cachedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    /**
     * Display and hide callbacks do nothing here.
     */
    override fun adDisplayed(ad: AppLovinAd) {}

    override fun adHidden(ad: AppLovinAd) {}
}
