/*
 * Play callback that keeps a reference to a cached ad.
 */
package com.fyber.offerwall

import com.vungle.warren.PlayAdCallback

class CachedBannerPlayCallback(
        private val cachedBannerAd: CachedAd
) : PlayAdCallback {
}
