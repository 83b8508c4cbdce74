/*
 * Wraps an AppLovin incentivized interstitial so the mediation layer can check readiness and show
 * it. Display outcomes reach callers only through the adDisplay passed in; show returns that same
 * object whether or not anything was shown. One AppLovinRewardedAdListener, built with this ad as
 * owner, handles every show callback.
 */
package com.fyber.offerwall

import android.content.Context
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger

internal class AppLovinInterstitialAd2(
    val instanceId: String,
    val context: Context,
    val appLovinSdk: AppLovinSdk,
    val fetchFuture: SettableFuture<FetchResult>,
    metadataProvider: AppLovinInterceptor,
    val adDisplay: AdDisplay
) : AbstractCachedAd() {

    override val metadataProvider: MetadataProvider = metadataProvider
    var interstitial: AppLovinIncentivizedInterstitial? = null
    val listener = AppLovinRewardedAdListener(this)
    /**
     * If interstitial is null, the safe call yields null, and null == true is false, so a missing
     * ad counts as unavailable.
     */
    public override fun isAvailable() = interstitial?.isAdReadyToDisplay == true

    public override fun show(): AdDisplay {
        if (isAvailable()) {
            interstitial?.apply {
                // The one listener object is passed for all four callback slots that AppLovin's
                // show expects.
                show(context, listener, listener, listener, listener)
            }
        } else {
            // NOT_READY goes to the display stream so waiting callers get a result instead of
            // hanging.
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY);
            Logger.error("Ad is not ready")
        }

        return adDisplay
    }
}
