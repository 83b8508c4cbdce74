/*
 * Forwards Google Ad Manager full-screen and reward callbacks to the GamRewardedVideoAd it was
 * built with, completing that ad's reward listener itself.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

internal class GamRewardedAdCallback(private val rewardedVideoAd: GamRewardedVideoAd) :
    FullScreenContentCallback(),
    OnUserEarnedRewardListener {
    override fun onAdClicked() {
        rewardedVideoAd.onClick5()
    }

    override fun onAdDismissedFullScreenContent() {
        rewardedVideoAd.onClose5()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        rewardedVideoAd.onShowError5(adError)
    }

    /**
     * The SDK impression is treated as the billable one, while onAdShowedFullScreenContent below
     * is forwarded as the display impression.
     */
    override fun onAdImpression() {
        rewardedVideoAd.onBillableImpression()
    }

    override fun onAdShowedFullScreenContent() {
        rewardedVideoAd.onImpression5()
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Logger.debug("GAMCachedRewardedAd - onCompletion() triggered")
        // Marks the shared AdDisplay's reward as earned when the SDK reports it.
        rewardedVideoAd.adDisplay.rewardListener.set(true)
    }
}
