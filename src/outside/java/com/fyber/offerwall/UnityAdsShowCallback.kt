package com.fyber.offerwall

import com.unity3d.ads.IUnityAdsShowListener

/**
 * Holds the cached ad and a close callback that takes a Boolean paired with an optional value.
 */
internal class UnityAdsShowCallback(
    private val fullscreenCachedAd: FullscreenCachedAd,
   private val onCloseAction: (Pair<Boolean,Any?>) -> Unit
) : IUnityAdsShowListener {

}
