package com.fyber.offerwall

import com.vungle.warren.PlayAdCallback

/**
 * Callback that listens to PlayAdCallback events
 */
internal class RewardedVideoCallback(private val rewardedVideoAd: VungleCachedRewardedVideoAd) : PlayAdCallback
