/*
 * Maps an ad type to its matching ad-unit config in SdkConfig, rejecting UNKNOWN with an
 * IllegalArgumentException.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Constants

internal fun SdkConfig.selectAdUnit(adType: Constants.AdType) = when (adType) {
    Constants.AdType.BANNER -> getBannerConfig()
    Constants.AdType.REWARDED -> getRewardedConfig()
    Constants.AdType.INTERSTITIAL -> getInterstitialConfig()
    Constants.AdType.UNKNOWN -> throw IllegalArgumentException("Should not happen™")
}
