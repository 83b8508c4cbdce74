/*
 * Turns AppLovin SDK callbacks for one ad into state on the cached ad passed in. Load callbacks
 * complete its fetchFuture with a FetchResult stamped with the current time. Display callbacks
 * push click and display events or set the close and reward values on its adDisplay. Playback,
 * over-quota and validation-failure callbacks do nothing.
 */
package com.fyber.offerwall

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinErrorCodes
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult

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
    AppLovinAdLoadListener {
    override fun adReceived(ad: AppLovinAd) {
        cachedRewardedAd.fetchFuture.set(FetchResult(System.currentTimeMillis()))
    }

    /**
     * Only AppLovinErrorCodes.NO_FILL maps to RequestFailure.NO_FILL; every other code becomes
     * UNKNOWN, and the raw code is kept in the failure message so it is not lost.
     */
    override fun failedToReceiveAd(errorCode: Int) {
        cachedRewardedAd.fetchFuture.set(
            FetchResult(
                System.currentTimeMillis(),
                FetchFailure(
                    if (errorCode == AppLovinErrorCodes.NO_FILL) RequestFailure.NO_FILL else RequestFailure.UNKNOWN,
                    "AppLovin error code $errorCode"
                )
            )
        )
    }

    override fun adClicked(ad: AppLovinAd) {
        cachedRewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun adDisplayed(ad: AppLovinAd) {
        cachedRewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    /**
     * Hiding the ad is reported as a close by setting closeListener to true.
     */
    override fun adHidden(ad: AppLovinAd) {
        cachedRewardedAd.adDisplay.closeListener.set(true)
    }

    override fun videoPlaybackBegan(ad: AppLovinAd) {}

    override fun videoPlaybackEnded(ad: AppLovinAd, percentViewed: Double, fullyWatched: Boolean) {}

    override fun userRewardVerified(ad: AppLovinAd, response: Map<String, String>) {
        cachedRewardedAd.adDisplay.rewardListener.set(true)
    }

    override fun userOverQuota(ad: AppLovinAd, response: Map<String, String>) {}

    /**
     * A rejected reward sets rewardListener to false, the counterpart of userRewardVerified;
     * over-quota and validation failures leave it untouched.
     */
    override fun userRewardRejected(ad: AppLovinAd, response: Map<String, String>) {
        cachedRewardedAd.adDisplay.rewardListener.set(false)
    }

    override fun validationRequestFailed(ad: AppLovinAd, errorCode: Int) {}
}
