/*
 * Holds one AppLovin interstitial and shows it on demand: show() builds a fresh
 * AppLovinInterstitialAd on each call, wires the shared adListener for click and display events,
 * and renders whatever AppLovinAd is stored in ad. Every call returns the same adDisplay instance,
 * and outcomes reach it through the listener rather than through show() itself.
 */
package com.fyber.offerwall

import android.content.Context

import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class AppLovinInterstitialCachedAd(
    val instanceId: String,
    val context: Context,
    val applovinSdk: AppLovinSdk,
    val fetchFuture: SettableFuture<DisplayableFetchResult>,
    metadataProvider: AppLovinInterceptor,
    val adDisplay: AdDisplay
) : AbstractCachedAd() {

    /**
     * The AppLovinInterceptor argument is exposed only through the MetadataProvider interface.
     */
    val metadataProvider: MetadataProvider = metadataProvider

    val adListener = AppLovinAdListener(this)

    var ad: AppLovinAd? = null

    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        val ad = AppLovinInterstitialAd.create(applovinSdk, context).apply {
            setAdClickListener(adListener)
            setAdDisplayListener(adListener)
        }

        ad.showAndRender(this.ad)
        return adDisplay
    }
}
