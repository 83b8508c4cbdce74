/*
 * Completes a pending banner fetch from myTarget view callbacks: a load sets the future with a
 * result wrapping the cached banner ad, a no-ad callback sets it with a NO_FILL failure, and
 * clicks go to the cached ad's click event stream.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.MyTargetView
import com.my.target.common.models.IAdLoadingError

/**
 * Links a myTarget banner view's callbacks to its cached ad and pending fetch result.
 */
internal class MyTargetBannerListener(
        private val cachedBannerAd: MyTargetCachedBannerAd,
        private val future: SettableFuture<DisplayableFetchResult>
) : MyTargetView.MyTargetViewListener {
    override fun onLoad(myTargetView: MyTargetView) {
        future.set(DisplayableFetchResult(cachedBannerAd))
    }

    override fun onNoAd(error: IAdLoadingError, myTargetView: MyTargetView) {
        // The error's message is carried into the failure.
        future.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, error.message)))
    }

    /**
     * Show callbacks produce no event.
     */
    override fun onShow(myTargetView: MyTargetView) {}

    override fun onClick(myTargetView: MyTargetView) {
        cachedBannerAd.adDisplay.clickEventStream.sendEvent(true)
    }
}
