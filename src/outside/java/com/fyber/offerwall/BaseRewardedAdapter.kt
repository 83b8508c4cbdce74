/*
 * Wraps a HyBid rewarded ad and builds it when the adapter is constructed, with a listener wired
 * to this adapter. Showing checks readiness first. If the ad is not ready, NOT_READY is sent on
 * the display's event stream instead of showing. Either way the same AdDisplay is returned, so
 * callers follow the outcome through that object.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

abstract class BaseRewardedAdapter(
    verveSDKAPIWrapper: VerveSdkApiWrapper,
    context: Context,
    zoneId: String,
    adMarkup: String?,
    val adDisplay: AdDisplay
) : AdShowAdapter<HyBidRewardedAd, AdRequestParams, AdLoadError> {

    val readyFuture = SettableFuture.create<AdLoadError?>()

    val rewardedAd: HyBidRewardedAd = run {
        val rewardedListener = VerveRewardedListener(
            parent = this,
            verveErrorHelper = VerveErrorHelper()
        )

        // Non-null markup selects markup-based creation; a null markup creates the ad from the
        // zone id alone.
        val rewardedAd = if (adMarkup != null) {
            verveSDKAPIWrapper.createRewardedAdWithMarkup(
                context = context,
                zoneId = zoneId,
                adMarkup = adMarkup,
                listener = rewardedListener
            )
        } else {
            verveSDKAPIWrapper.createRewardedAd(
                context = context,
                zoneId = zoneId,
                listener = rewardedListener
            )
        }
        // The listener has to exist before the ad because ad creation takes it, so the finished ad
        // is linked back to the listener here before the run block returns it.
        rewardedListener.setRewardedAd(rewardedAd)
        rewardedAd
    }

    override fun isAvailable(): Boolean = rewardedAd.isReady

    override fun show(): AdDisplay {
        if (rewardedAd.isReady) {
            rewardedAd.show()
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }
}
