/*
 * Implements the Mintegral SDK's RewardVideoListener for a MintegralCachedRewardedAd and holds a
 * fetch future beside it, receiving the SDK's load, show, click, video completion, end card,
 * playable reward and close callbacks.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.mbridge.msdk.out.RewardVideoListener

internal class MintegralRewardListener(
    private val rewardedAd: MintegralCachedRewardedAd,
    private val fetchResult: SettableFuture<*>
) : RewardVideoListener {
    override fun onVideoLoadSuccess(unitId: String?) {
    }

    override fun onLoadSuccess(unitId: String?) {
    }

    override fun onVideoLoadFail(error: String?) {
    }

    override fun onAdShow() {
    }

    override fun onAdClose(isCompleteView: Boolean, reward: String?, rewardAmount: Float) {
    }

    override fun onShowFail(error: String?) {
    }

    override fun onVideoAdClicked(unitId: String?) {
    }

    override fun onVideoComplete(unitId: String?) {
    }

    override fun onEndcardShow(unitId: String?) {
    }

    override fun onRewardTriggeredInPlayable(data: String?) {
    }
}
