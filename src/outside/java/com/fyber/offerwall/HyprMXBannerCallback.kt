/*
 * Declares a HyprMX banner listener bound to one cached banner ad and its placement.
 */
package com.fyber.offerwall

import com.hyprmx.android.sdk.banner.HyprMXBannerListener
import com.hyprmx.android.sdk.placement.Placement

internal class HyprMXBannerCallback(
    private val cachedAd: HyprMXCachedBannerAd,
    private val placement: Placement
) : HyprMXBannerListener
