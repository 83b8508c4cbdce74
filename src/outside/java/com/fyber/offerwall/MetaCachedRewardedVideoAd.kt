/*
 * Wraps a rewarded video for display, reporting availability from the ad's loaded flag.
 */
package com.fyber.offerwall

import com.facebook.ads.RewardedVideoAd
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

internal class MetaCachedRewardedVideoAd(
    val rewardedVideoAd: RewardedVideoAd,
    val adDisplay: AdDisplay
) : CachedRewardedVideoAd() {

    override fun isAvailable() = rewardedVideoAd.isAdLoaded

    override fun show(): AdDisplay {
        Logger.debug("MetaCachedRewardedVideoAd - show() called")

        // An ad that is not loaded emits NOT_READY on the display stream instead of showing; both
        // paths return the same adDisplay.
        if (!rewardedVideoAd.isAdLoaded) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            rewardedVideoAd.show()
        }

        return adDisplay
    }
}
