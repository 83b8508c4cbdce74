package com.fyber.offerwall

import com.chartboost.sdk.callbacks.InterstitialCallback

/**
 * Chartboost interstitial callback bound to one cached ad instance.
 */
class CachedAdCallback(val cachedAd: ChartboostInterstitialCachedAd) : InterstitialCallback
