/*
 * Forwards marketplace banner display events to the cached banner ad and to its display handle.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import com.fyber.marketplace.fairbid.bridge.MarketplaceBannerDisplayEventsListener

internal class MarketplaceBannerListener(
    private val cachedBannerAd: MarketplaceCachedBannerAd,
    private val bannerWrapper: BannerDisplayHandle
) : MarketplaceBannerDisplayEventsListener {
    override fun onShow() {}

    override fun onClick() {
        Logger.debug("MarketplaceCachedBannerAd - onClick() called")
        // A click is sent as true on the ad display's click event stream.
        cachedBannerAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onSizeChange(screenX: Int, screenY: Int) {
        // Size changes are dropped when the handle has no size-change listener.
        bannerWrapper.onSizeChangeListener?.onSizeChange(screenX, screenY)
    }
}
