/*
 * Binds an AmazonRewardedAdapter to the shared DTB interstitial listener base.
 */
package com.fyber.offerwall

class RewardedAdapterProxy(rewardedAdapter: AmazonRewardedAdapter) :
    AbstractDTBInterstitialListener<AmazonRewardedAdapter>(rewardedAdapter)
