/*
 * Wraps a HyprMX placement as a CachedAd3 and runs both loading and showing as tasks on the
 * UI-thread executor. The load task fetches the placement by name, attaches the shared
 * HyprMXPlacementListener, starts loading and keeps the placement. The show task checks whether
 * the ad is available. If it is, the task records this ad in AdsCacheHolder.params under its
 * placement name and shows it. If it is not, the task sends NOT_READY.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.hyprmx.android.sdk.placement.Placement
import java.util.concurrent.ExecutorService

internal class HyprMXCachedRewardedAd(
    private val hyprMXWrapper: HyprMXWrapper,
    private val fetchFuture: SettableFuture<*>,
    private val placementName: String,
    private val uiThreadExecutorService: ExecutorService,
    private val adDisplay: AdDisplay
) : CachedAd3<Placement>() {

    /**
     * Set only inside the load task, so calling isAvailable or running a show task before that
     * task has run throws UninitializedPropertyAccessException.
     */
    private lateinit var hyprmxPlacement: Placement
    private val adsCache = AdsCacheHolder

    fun load() {
        uiThreadExecutorService.execute { loadPlacement(this) }
    }

    companion object {

        private fun loadPlacement(ad: HyprMXCachedRewardedAd) {
            val placement = ad.hyprMXWrapper.sdk.getPlacement(ad.placementName).also { placement ->
                placement.setPlacementListener(HyprMXPlacementListener)
                placement.loadAd()
            }
            ad.hyprmxPlacement = placement
        }

        private fun showPlacement(ad: HyprMXCachedRewardedAd) {
            val placement = ad.hyprmxPlacement
            if (placement.isAdAvailable) {
                ad.adsCache.extras.remove(ad.placementName)
                ad.adsCache.params[ad.placementName] = ad
                placement.showAd()
            } else {
                Logger.error("HyprMXCachedRewardedAd - HyprMX ad is not ready.")
                ad.adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }
    }

    override fun isAvailable() = hyprmxPlacement.isAdAvailable

    override fun show(): AdDisplay {
        uiThreadExecutorService.execute { showPlacement(this) }

        // Returned at once; the display outcome arrives later on its event stream.
        return adDisplay
    }
}
