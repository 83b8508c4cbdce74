/*
 * Forwards HyBid rewarded-ad callbacks to an AdShowAdapter: load, load failure, show failure,
 * click and dismissal each become one adapter call. Load errors go through
 * mapLoadErrorToRequestFailure and show errors through mapShowErrorToClearCause on
 * VerveErrorHelper.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

class VerveRewardedListener(
    val verveRewardedAdapter: AdShowAdapter,
    val verveErrorHelper: VerveErrorHelper
) : HyBidRewardedAd.Listener {

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var rewardedAd: HyBidRewardedAd

    override fun onRewardedLoaded() {
        Logger.debug("Verve - onAdLoaded")
        verveRewardedAdapter.onAdLoaded()
    }

    override fun onRewardedLoadFailed(error: Throwable) {
        Logger.debug("Verve - load failed with: ${error.message}")
        verveRewardedAdapter.onAdLoadFailed(verveErrorHelper.mapLoadErrorToRequestFailure(error))
    }

    /**
     * Only logged; no adapter call is made when the rewarded ad starts.
     */
    override fun onRewardedStarted() {
        Logger.debug("Verve - onAdStarted")
    }

    override fun onRewardedShowFailed(error: Throwable) {
        Logger.debug("Verve - show failed with: ${error.message}")
        verveRewardedAdapter.onAdShowFailed(verveErrorHelper.mapShowErrorToClearCause(error))
    }

    /**
     * Forwarded without a log line, unlike the other callbacks.
     */
    override fun onRewardedClicked() {
        verveRewardedAdapter.onAdDisplayedClicked()
    }

    override fun onRewardedDismissed() {
        Logger.debug("Verve - onAdDismissed")
        verveRewardedAdapter.onAdDismissed()
    }
}
