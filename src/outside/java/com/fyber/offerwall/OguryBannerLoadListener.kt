package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryBannerAdListener

/**
 * Listener handling the banner events of [cachedBannerAd]
 */
class OguryBannerLoadListener(
    val fetchResult: SettableFuture<*>,
    val cachedBannerAd: CachedOguryBannerAd
) : OguryBannerAdListener {

    /**
     * Report when the ad is received
     */
    override fun onAdLoaded() {
        (fetchResult as? SettableFuture<DisplayableFetchResult>)?.set(DisplayableFetchResult(cachedBannerAd))
    }

    /**
     * Report when ad can't be loaded.
     *
     * @param oguryError to retrieve reason
     */
    override fun onAdError(oguryError: OguryError) {
        (fetchResult as? SettableFuture<DisplayableFetchResult>)?.set(
            DisplayableFetchResult(
                FetchFailure(
                    RequestFailure.UNKNOWN,
                    oguryError.message.orEmpty()
                )
            )
        )
    }

    /**
     * Report when ad has impressed
     */
    override fun onAdDisplayed() {
        Logger.debug("OguryCachedBannerAd - onImpression() called")
        // Display events go to the banner's adDisplay and never touch fetchResult; every
        // onAdDisplayed sends another SUCCESS.
        cachedBannerAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    /**
     * Report when ad has closed
     */
    override fun onAdClosed() {
        Logger.debug("OguryCachedBannerAd - onClose() called")
        // Closing completes closeListener with true; the banner's display events are not removed
        // here.
        cachedBannerAd.adDisplay.closeListener.set(true)
    }

    /**
     * Report when ad is clicked
     */
    override fun onAdClicked() {
        Logger.debug("OguryCachedBannerAd - onClick() called")
        // Each click sends its own event, so repeated clicks all reach the click stream.
        cachedBannerAd.adDisplay.clickEventStream.sendEvent(true)
    }
}
