/*
 * Loads a marketplace banner through the bridge and later shows it on the UI thread. load() passes
 * the auction response body and headers to the bridge, along with a listener tied to this fetcher
 * and the pending future. show() queues showBanner and returns adDisplay at once. The display
 * outcome arrives later as an event on that object's stream.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import org.json.JSONObject
import java.util.concurrent.ExecutorService

class BannerDisplayFetcher(
    val contextRef: ContextReference,
    val uiThreadExecutorService: ExecutorService,
    val placementId: String,
    val marketplaceBridge: AdLoader.MarketplaceBridge,
    val adDisplay: AdDisplay
) : DisplayFetcher() {

    var bannerAdapter: AdLoader.BannerAdapter? = null

    /**
     * Runs on the UI executor and needs a foreground activity to build the container view. Each
     * branch sends one DisplayResult: a handle on success, or an INTERNAL_ERROR when no activity
     * exists.
     */
    private fun showBanner(fetcher: BannerDisplayFetcher) {
        val activity = fetcher.contextRef.foregroundActivity

        if (activity != null) {
            val bannerView = BannerContainerView(activity).apply {
                contentDescription = "FmpNetwork_Banner"
                tag = "FmpNetwork_Banner"
            }
            // The listener given to the adapter gets this same handle, and the same handle is then
            // published as the display result.
            val displayHandle = BannerDisplayHandle(fetcher.bannerAdapter, bannerView)
            fetcher.bannerAdapter?.show(
                bannerView,
                MarketplaceBannerListener(fetcher, displayHandle)
            )
            fetcher.adDisplay.displayEventStream.sendEvent(DisplayResult(displayHandle))
        } else {
            fetcher.adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's no foreground activity to show the banner",
                        RequestFailure.UNKNOWN
                    )
                )
            )
        }
    }

    override fun isAvailable() = true

    override fun load(fetchResult: SettableFuture<*>, auctionResponseBody: JSONObject, headers: Map<String, String>) {
        Logger.debug("MarketplaceCachedBannerAd - load() called")
        marketplaceBridge.loadBanner(placementId, auctionResponseBody, headers,
            MarketplaceBannerLoadListener(this, fetchResult))
    }

    override fun show(): AdDisplay {
        Logger.debug("MarketplaceCachedBannerAd - show() called")

        // View work is deferred to the UI thread, so callers must watch the returned adDisplay's
        // event stream for the outcome.
        uiThreadExecutorService.execute {
            showBanner(this)
        }

        return adDisplay
    }
}
