/*
 * Relays AdMob full-screen and reward callbacks to one cached rewarded ad, which handles its show,
 * close, show error, click and billable impression.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedAdCallback(private val rewardedVideoAd: AdMobCachedRewardedAd) :
    FullScreenContentCallback(), OnUserEarnedRewardListener {

    override fun onAdShowedFullScreenContent() {
        // Fires when the ad takes over the screen; the billable impression arrives separately
        // through onAdImpression.
        rewardedVideoAd.onImpression5()
    }

    override fun onAdDismissedFullScreenContent() {
        rewardedVideoAd.onClose5()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        rewardedVideoAd.onShowError5(error)
    }

    override fun onAdImpression() {
        // Called when an impression is recorded for an ad
        rewardedVideoAd.onBillableImpression()
    }

    override fun onAdClicked() {
        rewardedVideoAd.onClick5()
    }

    /**
     * Earning a reward sets the ad display's reward listener to true, and the log line calls this
     * completion.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Logger.debug("AdMobCachedRewardedAd - onCompletion() triggered")
        rewardedVideoAd.adDisplay.rewardListener.set(true)
    }
}
