/*
 * A rewarded fullscreen cached ad that turns the show-completion outcome into the reward flag. The
 * base class holds the display, context and placement. This subclass sets only the listener, the
 * ad type and the log tag.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState

internal class UnityAdsRewardedCachedAd(
    metadataProvider: UnityAdsInterceptor,
    adDisplay: AdDisplay,
    contextReference: ContextReference,
    placementId: String
) : FullscreenCachedAd(
    metadataProvider,
    adDisplay,
    contextReference,
    placementId
) {

    /**
     * The returned lambda maps COMPLETED to true and SKIPPED to false, logs that value, then sets
     * it on adDisplay.rewardListener.
     */
    override fun getListener(): (UnityAdsShowCompletionState) -> Unit {
        return { state: UnityAdsShowCompletionState ->
            Logger.debug("UnityAdsRewardedCachedAd - onUserRewarded(${
                when (state) {
                    UnityAdsShowCompletionState.SKIPPED -> false
                    UnityAdsShowCompletionState.COMPLETED -> true
                }
            }) called")
            // Used as an expression, this when must cover every completion state, so adding a
            // state breaks compilation here until it is mapped.
            adDisplay.rewardListener.set(
                when (state) {
                    UnityAdsShowCompletionState.SKIPPED -> false
                    UnityAdsShowCompletionState.COMPLETED -> true
                }
            )
        }
    }

    override val adType: Constants.AdType = Constants.AdType.REWARDED

    override val LOG_TAG: String = "UnityAdsRewardedCachedAd"
}
