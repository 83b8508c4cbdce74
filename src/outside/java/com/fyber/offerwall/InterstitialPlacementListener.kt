/*
 * Relays interstitial ad callbacks to one placement details fragment and ignores events for any
 * other placement id. A request start shows the fragment's loading state, unavailability shows its
 * idle state, and availability forwards its stored impression data. Hiding resets its buttons,
 * while show, show-failure and click events do nothing.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import java.util.concurrent.ExecutionException

class InterstitialPlacementListener(
    private val adWrapper: FullScreenPlacementDetailsFragment
) : InterstitialListener {

    override fun onAvailable(placementId: String) {
        // The listener may hear about any placement, so each handler acts only when the id matches
        // the fragment's entry.
        if (adWrapper.namedEntry.placementId == placementId) {
            try {
                // impressionData must be set before availability is reported, or !! throws; only
                // interruption and execution failures are caught here, and they are just printed.
                adWrapper.onImpressionData(adWrapper.impressionData!!)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    override fun onUnavailable(placementId: String) {
        if (adWrapper.namedEntry.placementId == placementId) {
            adWrapper.showIdleState()
        }
    }

    override fun onRequestStart(placementId: String) {
        if (adWrapper.namedEntry.placementId == placementId) {
            adWrapper.showLoadingState()
        }
    }

    override fun onShow(
        placementId: String,
        impressionData: ImpressionData,
    ) {
        // no-op
    }

    override fun onShowFailure(
        placementId: String,
        impressionData: ImpressionData,
    ) {
        // no-op
    }

    override fun onClick(placementId: String) {
        // no-op
    }

    override fun onHide(placementId: String) {
        if (adWrapper.namedEntry.placementId == placementId) {
            adWrapper.resetButtons()
        }
    }
}
