/*
 * Loads a banner ad view for a zone and exposes it through a future and a display object. fetch
 * either renders ready markup on the UI executor or asks the view to load by app token and zone,
 * and both paths report to the same listener. The listener is bound to the view at construction,
 * and show wraps the view in a banner wrapper and pushes it to the display's event stream as a
 * result.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchOptions
import java.util.concurrent.ExecutorService
import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.models.ImpressionTrackingMethod
import net.pubnative.lite.sdk.views.HyBidAdView

internal class HyBidAdFetcher(
    verveSDKAPIWrapper: VerveSDKAPIWrapper,
    context: Context,
    val zoneId: String,
    val appToken: String?,
    val uiThreadExecutorService: ExecutorService
) : AdNetworkAdapter<HyBidAdView, AdRequestParams> {
    /**
     * Every fetch call returns this same future instance.
     */
    val fetchFuture = SettableFuture.create<HyBidAdView>()
    val adListener: HyBidAdListener = HyBidAdListener(this, RewardedAdTracker())
    val adView: HyBidAdView = verveSDKAPIWrapper.createAdView(context)
    val adDisplay: AdDisplay = AdDisplay.newBuilder().build()

    /**
     * The listener gets the view before any fetch, so its callbacks can refer to it.
     */
    init {
        adListener.hyBidAdView = adView
    }

    private fun renderMarkup(fetchOptions: FetchOptions) {
        adView.renderAd(fetchOptions.pmnAd.markup, adListener)
    }

    fun fetch(fetchOptions: FetchOptions): SettableFuture<HyBidAdView> {
        if (fetchOptions.pmnAd != null) {
            adView.setMediationVendor("f")
            // Markup rendering is posted to the UI executor, while the load branch below runs on
            // the calling thread.
            uiThreadExecutorService.execute {
                renderMarkup(fetchOptions)
            }
        } else {
            adView.setMediation(true)
            adView.setMediationVendor("f")
            // Tablets get the 728x90 size and all other devices 320x50.
            val adSize = if (fetchOptions.isTablet) AdSize.SIZE_728x90 else AdSize.SIZE_320x50
            adView.setAdSize(adSize)
            adView.load(appToken, zoneId, adListener)
            adView.setTrackingMethod(ImpressionTrackingMethod.AD_VIEWABLE)
        }
        return fetchFuture
    }

    /**
     * Always reports available, whatever the fetch outcome.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    override fun show(): AdDisplay {
        val bannerWrapper = HyBidBannerWrapper(adView)
        adDisplay.displayEventStream.sendEvent(DisplayResult(bannerWrapper))
        return adDisplay
    }
}
