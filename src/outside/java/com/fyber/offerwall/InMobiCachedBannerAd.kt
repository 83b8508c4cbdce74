/*
 * Loads an InMobi banner from PMN markup into a fixed-size frame and later hands it to the ad
 * display. loadPmn builds the frame and banner, attaches a listener that shares loadFuture, and
 * returns that future, which it sets at once when there is no context or the markup is empty. show
 * sends a NOT_READY error unless a load created the banner.
 */
package com.fyber.offerwall

import android.widget.FrameLayout
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.inmobi.ads.InMobiBanner

/**
 * A markup based [CachedAd] banner implementation for the InMobi fetch mechanism.
 */
internal class InMobiCachedBannerAd(
    private val placementId: Long,
    private val contextReference: ContextReference,
    private val screenUtils: ScreenUtils,
    cpraExtra: LinkedHashMap<String, String>,
    private val adDisplay: AdDisplay
) : AdFetchCallback<PMNAd, FetchFailure>, AdShowable, CachedAd {

    private val cpraExtra: Map<String, String> = cpraExtra
    private var banner: InMobiBanner? = null
    /**
     * Created once per instance, so every loadPmn call returns this same future.
     */
    private val loadFuture = SettableFuture.create<Any>()
    private lateinit var adListener: InMobiBannerListener
    private lateinit var bannerFrame: FrameLayout

    fun loadPmn(pmnAd: PMNAd): SettableFuture<Any> {
        Logger.debug("InMobiCachedBannerAd - loadPmn() called. PMN = $pmnAd")
        adListener = InMobiBannerListener(this, loadFuture)
        val appContext = contextReference.applicationContext
        if (appContext != null) {
            // Checked before any view is built, so empty markup leaves banner null and a later
            // show reports NOT_READY.
            if (pmnAd.markup.isNullOrEmpty()) {
                Logger.debug("InMobiCachedBannerAd - markup is null.")
                loadFuture.set(
                    DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "PMN markup is null"))
                )
                return loadFuture
            }
            bannerFrame = FrameLayout(appContext)
            // Tablets get a 728x90 dp slot, others 320x50 dp; at density 2.0 a phone banner is
            // 640x100 px.
            val layoutParams = if (screenUtils.isTablet()) {
                FrameLayout.LayoutParams(
                    screenUtils.dpToPx(728),
                    screenUtils.dpToPx(90)
                )
            } else {
                FrameLayout.LayoutParams(
                    screenUtils.dpToPx(320),
                    screenUtils.dpToPx(50)
                )
            }
            val bannerAd = InMobiBanner(appContext, placementId)
            bannerFrame.addView(bannerAd, layoutParams)
            // Map plus keeps both sets of extras; on a shared key the CPRA value wins.
            bannerAd.setExtras(InMobiDefaults.defaultExtras + cpraExtra)
            bannerAd.setEnableAutoRefresh(false)
            bannerAd.setListener(adListener)
            banner = bannerAd

            // loadPmn returns loadFuture right after this call, so on this path only adListener,
            // which holds the future, can complete it.
            bannerAd.load(pmnAd.markup.toByteArray())
        } else {
            loadFuture.set(
                DisplayableFetchResult(FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No Context"))
            )
        }
        return loadFuture
    }

    /**
     * Reports availability whatever the load outcome; readiness is checked only in show.
     */
    override fun isAvailable() = true

    override fun show(): AdDisplay {
        Logger.debug("InMobiCachedBannerAd - onShow() called")
        // bannerFrame is assigned before banner, so whenever banner is set the lateinit frame is
        // ready for InMobiDisplay.
        banner?.let {
            val displayable = InMobiDisplay(it, bannerFrame)
            val displayResult = DisplayResult(displayable)
            adDisplay.displayEventStream.sendEvent(displayResult)
        } ?: adDisplay.displayEventStream.sendEvent(
            DisplayResult(
                DisplayResult.Error(
                    DisplayResult.ErrorType.NOT_READY,
                    "Error when showing",
                    RequestFailure.INTERNAL
                )
            )
        )
        return adDisplay
    }
}
