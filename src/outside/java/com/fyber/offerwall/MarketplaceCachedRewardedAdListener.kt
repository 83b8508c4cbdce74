/*
 * Relays a marketplace rewarded ad's callbacks to the streams and listeners of the wrapped cached
 * ad's rewardedAd, and settles the reward to false on close when no reward came first.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

class MarketplaceCachedRewardedAdListener(
    val cachedRewardedAd: CachedRewardedAd
) : AdLoader.AdListener {

    /**
     * Errors are dropped, and no stream receives anything.
     */
    override fun onError(adError: AdLoader.AdError) {}

    override fun onImpression() {
        Logger.debug("MarketplaceCachedRewardedAd - onImpression() called")
        cachedRewardedAd.rewardedAd.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onClick() {
        Logger.debug("MarketplaceCachedRewardedAd - onClick() called")
        cachedRewardedAd.rewardedAd.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        Logger.debug("MarketplaceCachedRewardedAd - onClose() called")
        // The isDone check keeps an earlier true from onReward from being replaced by false.
        if (!cachedRewardedAd.rewardedAd.rewardListener.isDone) {
            cachedRewardedAd.rewardedAd.rewardListener.set(false)
        }
        cachedRewardedAd.rewardedAd.closeListener?.set(true)
    }

    override fun onReward() {
        Logger.debug("MarketplaceCachedRewardedAd - onReward() called")
        cachedRewardedAd.rewardedAd.rewardListener?.set(true)
    }
}
