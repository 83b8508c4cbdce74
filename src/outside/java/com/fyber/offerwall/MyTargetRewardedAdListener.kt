/*
 * Turns myTarget rewarded ad callbacks into mediation results and display events. onLoad or onNoAd
 * completes the fetch future, while display, click, reward and dismiss callbacks feed the cached
 * ad's adDisplay streams and listeners. Dismissal settles the reward outcome before signalling
 * close.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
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
        future.set(DisplayableFetchResult(cachedRewardedAd))
    }

    override fun onNoAd(error: IAdLoadingError, rewardedAd: RewardedAd) {
        // Any loading error is treated as no fill, keeping the SDK's error message.
        future.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, error.message)))
    }

    override fun onClick(rewardedAd: RewardedAd) {
        cachedRewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onDismiss(rewardedAd: RewardedAd) {
        // A false reward is set only if no reward was reported before close.
        if (!cachedRewardedAd.adDisplay.rewardListener.isDone) {
            cachedRewardedAd.adDisplay.rewardListener.set(false)
        }
        // Close is signalled only after the reward listener is settled, so the reward outcome is
        // already known when close is seen.
        cachedRewardedAd.adDisplay.closeListener.set(true)
    }

    override fun onReward(reward: Reward, rewardedAd: RewardedAd) {
        // If this runs before onDismiss, the listener is already done, so dismissal leaves the
        // true reward in place instead of writing false.
        cachedRewardedAd.adDisplay.rewardListener.set(true)
    }

    override fun onDisplay(rewardedAd: RewardedAd) {
        cachedRewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }
}
