package com.fyber.offerwall

import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener

/**
 * Listener that handles state management for a cached ad.
 */
internal class AppLovinRewardedAdListener(
    private val cachedRewardedAd: AppLovinInterstitialAd2
) :
    AppLovinAdClickListener,
    AppLovinAdDisplayListener,
    AppLovinAdVideoPlaybackListener,
    AppLovinAdRewardListener,
    AppLovinAdLoadListener
