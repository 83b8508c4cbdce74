package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.Reward
import com.my.target.ads.RewardedAd
import com.my.target.common.models.IAdLoadingError

/**
 * Holds the cached ad and the future this listener completes.
 */
internal class MyTargetRewardedAdListener(
    private val cachedRewardedAd: CachedRewardedAd2,
    private val future: SettableFuture<DisplayableFetchResult>
) : RewardedAd.RewardedAdListener {
    override fun onLoad(rewardedAd: RewardedAd) {
        Logger.debug("MyTargetCachedRewardedAd - onLoad() called")
        future.set(DisplayableFetchResult(cachedRewardedAd))
    }

    override fun onNoAd(error: IAdLoadingError, rewardedAd: RewardedAd) {
        Logger.debug("MyTargetCachedRewardedAd - onNoAd() called: ${error.message}")
        future.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, error.message)))
    }

    override fun onClick(rewardedAd: RewardedAd) {
        Logger.debug("MyTargetCachedRewardedAd - onClick() called")
        cachedRewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onDismiss(rewardedAd: RewardedAd) {
        Logger.debug("MyTargetCachedRewardedAd - onDismiss() called")
        // A false reward is set only if no reward was reported before close.
        if (!cachedRewardedAd.adDisplay.rewardListener.isDone) {
            cachedRewardedAd.adDisplay.rewardListener.set(false)
        }
        cachedRewardedAd.adDisplay.closeListener.set(true)
    }

    override fun onReward(reward: Reward, rewardedAd: RewardedAd) {
        Logger.debug("MyTargetCachedRewardedAd - onReward() called")
        cachedRewardedAd.adDisplay.rewardListener.set(true)
    }

    override fun onDisplay(rewardedAd: RewardedAd) {
        Logger.debug("MyTargetCachedRewardedAd - onDisplay() called")
        cachedRewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }
}
