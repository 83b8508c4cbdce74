// Stand-in for Google Mobile Ads reward item (the served play-services-ads holds no API classes).
package com.google.android.gms.ads.rewarded

data class RewardItem(
    val amount: Int,
    val type: String,
)
