// Stand-in for Google Mobile Ads reward callback (the served play-services-ads holds no API classes).
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}
