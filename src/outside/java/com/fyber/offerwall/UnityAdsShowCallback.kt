package com.fyber.offerwall

import com.unity3d.ads.IUnityAdsShowListener

/**
 * Holds the cached ad and a close callback that takes a Boolean.
 */
internal class UnityAdsShowCallback(
    private val fullscreenCachedAd: UnityAdsCachedAd,
   private val onCloseAction: (Boolean) -> Unit
) : IUnityAdsShowListener {

}
