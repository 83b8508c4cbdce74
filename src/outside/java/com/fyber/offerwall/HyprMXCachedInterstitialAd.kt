/*
 * Loads and shows a HyprMX placement by name, running every SDK call on the UI thread executor.
 * startLoad gets the placement from the wrapper's SDK instance, attaches the shared
 * HyprMXPlacementListener, requests an ad and stores the placement. isAvailable and show read that
 * stored field, so startLoad's task must have run first or the lateinit access throws. When the ad
 * is ready, show moves this object from the pending to the cached entries of AdsCache under the
 * placement name before showing it. Otherwise it sends NOT_READY to the display stream.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.hyprmx.android.sdk.placement.Placement
import java.util.concurrent.ExecutorService

class HyprMXCachedInterstitialAd(
        private val hyprMXWrapper: HyprMXWrapper,
        private val fetchFuture: SettableFuture<DisplayableFetchResult>,
        private val placementName: String,
        private val uiThreadExecutorService: ExecutorService,
        private val adDisplay: AdDisplay
) : CachedAd3<Placement>() {

        private lateinit var hyprmxPlacement: Placement
        private val adsCache = AdsCache

        fun startLoad() {
                uiThreadExecutorService.execute {
                        val hyprMX = hyprMXWrapper.hyprMX
                        val placement = hyprMX.getPlacement(placementName)
                        placement.setPlacementListener(HyprMXPlacementListener)
                        placement.loadAd()
                        // The field is set only after loadAd, inside the posted task, so it stays
                        // unset until the executor runs that task.
                        hyprmxPlacement = placement
                }
        }

        override fun isAvailable(): Boolean {
                return hyprmxPlacement.isAdAvailable
        }

        override fun show(): AdDisplay {
                uiThreadExecutorService.execute {
                        if (hyprmxPlacement.isAdAvailable) {
                                adsCache.pendingAds.remove(placementName)
                                adsCache.cachedAds[placementName] = this
                                hyprmxPlacement.showAd()
                        } else {
                                Logger.error("HyprMXCachedInterstitialAd - HyprMX ad is not ready.")
                                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
                        }
                }
                // This returns at once, before the posted task runs, so the display outcome
                // arrives later through the event stream.
                return adDisplay
        }
}
