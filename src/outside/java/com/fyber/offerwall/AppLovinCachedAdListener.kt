package com.fyber.offerwall

import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener

/**
 * One object handles load, click and display callbacks for the adapter.
 */
internal class AppLovinCachedAdListener(val cachedAd: AppLovinBannerAdapter) :
    AppLovinAdLoadListener,
    AppLovinAdClickListener,
    AppLovinAdDisplayListener
