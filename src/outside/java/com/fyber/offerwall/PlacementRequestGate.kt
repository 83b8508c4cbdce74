/*
 * Lets through at most one request per placement id for the whole process. That request must not
 * be a test-suite, auto or refresh request, and the placement's default ad unit must be available.
 * All later calls for that id return false.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement

internal object PlacementRequestGate {
    private val requestedPlacementIds = mutableSetOf<Int>()

    /**
     * Synchronized, so two concurrent first requests cannot both get true.
     */
    @Synchronized
    fun tryAcquire(mediationRequest: MediationRequest, placement: Placement): Boolean {
        val isFirstRequestForPlacement = !mediationRequest.isTestSuiteRequest &&
                placement.defaultAdUnit.available &&
                !mediationRequest.isAutoRequest &&
                !mediationRequest.isRefresh &&
                !requestedPlacementIds.contains(placement.id)

        if (isFirstRequestForPlacement) {
            requestedPlacementIds.add(placement.id)
        }

        return isFirstRequestForPlacement
    }
}
