/*
 * Holds one AppLovin banner view for a mediation instance and reports its load through a fetch
 * future and its display through an AdDisplay. The view is built, loaded and displayed only by
 * tasks posted to the UI executor. Construction queues creation, loadBanner queues the load, and
 * show queues the display event. If a load or show task runs before creation has set adView, the
 * null branches fail the fetch or send NOT_READY instead of waiting.
 */
package com.fyber.offerwall

import android.app.Activity
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

class AppLovinBannerAdapter(
    private val instanceId: String,
    activity: Activity,
    deviceUtils: ScreenUtils,
    appLovinSdk: AppLovinSdk,
    internal val fetchFuture: SettableFuture<DisplayableFetchResult>,
    private val uiThreadExecutorService: ExecutorService,
    internal val adDisplay: AdDisplay,
    private val bannerAdFactory: BannerAdViewFactory
) : AbstractCachedAd() {
    /**
     * Tablets get the leaderboard size and other devices the standard banner; the choice is fixed
     * at construction and later passed to the factory.
     */
    private val bannerSize: AppLovinAdSize =
        if (deviceUtils.isTablet()) AppLovinAdSize.LEADER else AppLovinAdSize.BANNER
    /**
     * Written only by createBannerView on the UI executor, and null until that task has run.
     */
    internal var adView: AppLovinAdView? = null

    /**
     * The view is not built in the constructor; creation is posted to the UI executor like every
     * other step on the view.
     */
    init {
        uiThreadExecutorService.execute {
            createBannerView(this, appLovinSdk, activity)
        }
    }

    /**
     * Reports availability unconditionally; whether a view exists is only checked later, when
     * displayBanner runs.
     */
    override fun isAvailable(): Boolean = true

    /**
     * Returns the AdDisplay at once; the success or NOT_READY result arrives later on its event
     * stream, after the queued task runs.
     */
    override fun show(): AdDisplay {
        return adDisplay.also {
            uiThreadExecutorService.execute {
                displayBanner(this, it)
            }
        }
    }

    /**
     * Starts a fetch; the result reaches fetchFuture either directly, when there is no view, or
     * through the listener attached in loadNextBanner.
     */
    fun loadBanner() {
        uiThreadExecutorService.execute {
            loadNextBanner(this)
        }
    }

    /**
     * Abstracts view creation, so a factory other than DefaultBannerAdViewFactory can be passed in
     * to build the AppLovinAdView.
     */
    interface BannerAdViewFactory {
        fun createAdView(
            instanceId: String,
            appLovinSdk: AppLovinSdk,
            bannerSize: AppLovinAdSize,
            activity: Activity
        ): AppLovinAdView
    }

    class DefaultBannerAdViewFactory : BannerAdViewFactory {
        override fun createAdView(
            instanceId: String,
            appLovinSdk: AppLovinSdk,
            bannerSize: AppLovinAdSize,
            activity: Activity
        ): AppLovinAdView {
            return AppLovinAdView(
                appLovinSdk,
                bannerSize,
                instanceId,
                activity
            )
        }
    }

    companion object {
        // Methods called on uiExecutor only

        private fun createBannerView(
            appLovinBannerAdapter: AppLovinBannerAdapter,
            appLovinSdk: AppLovinSdk,
            activity: Activity
        ) {
            appLovinBannerAdapter.adView = appLovinBannerAdapter.bannerAdFactory.createAdView(
                appLovinBannerAdapter.instanceId,
                appLovinSdk,
                appLovinBannerAdapter.bannerSize,
                activity
            )
        }

        /**
         * A single AppLovinCachedAdListener is used as the load, click and display listener. It is
         * attached before loadNextAd, so it is already in place when the load starts.
         */
        private fun loadNextBanner(adapter: AppLovinBannerAdapter) {
            val adView = adapter.adView
            if (adView != null) {
                val cachedAdListener = AppLovinCachedAdListener(adapter)
                adView.setAdLoadListener(cachedAdListener)
                adView.setAdClickListener(cachedAdListener)
                adView.setAdDisplayListener(cachedAdListener)
                adView.loadNextAd()
            } else {
                // adView is null only until createBannerView has run, so a load that gets here
                // first fails the fetch with CONFIGURATION_ERROR instead of waiting for the view.
                adapter.fetchFuture.set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.CONFIGURATION_ERROR,
                            "No banner ad"
                        )
                    )
                )
            }
        }

        private fun displayBanner(
            adapter: AppLovinBannerAdapter,
            adDisplay: AdDisplay
        ) {
            // With a view, a successful DisplayResult wrapping it in an InfoAdapter is sent;
            // without one, NOT_READY is sent.
            adapter.adView?.let {
                adDisplay.displayEventStream.sendEvent(
                    DisplayResult(
                        InfoAdapter(it)
                    )
                )
            } ?: adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
    }
}
