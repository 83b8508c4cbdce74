/*
 * Prepares a non-refreshing banner view for one slot and hands it out as a display handle when
 * shown.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.my.target.ads.MyTargetView

internal class MyTargetCachedBannerAd(
    slotId: Int,
    val context: Context,
    val screenUtils: ScreenUtils,
    val adDisplay: AdDisplay
) : CachedBannerAdView() {
    // Created on first access
    val bannerView: MyTargetView by lazy {
        MyTargetView(context).apply {
            setSlotId(slotId)
            // Tablets get 728x90 and other devices get 320x50.
            adSize = if (screenUtils.isTablet()) {
                MyTargetView.AdSize.ADSIZE_728x90
            } else {
                MyTargetView.AdSize.ADSIZE_320x50
            }
            setRefreshAd(false)
        }
    }

    override fun isAvailable() = true

    override fun show(): AdDisplay {
        Logger.debug("MyTargetCachedBannerAd - onShow() called")
        // isAvailable always returns true, so show sends the handle without a readiness check.
        // Reading bannerView here builds the view on the first show.
        return adDisplay.apply {
            displayEventStream.sendEvent(
                DisplayResult(
                    MyTargetDisplayHandle(bannerView)
                )
            )
        }
    }
}
