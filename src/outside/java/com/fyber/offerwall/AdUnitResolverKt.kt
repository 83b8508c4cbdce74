package com.fyber.offerwall

import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.mediation.request.MediationRequest

/**
 * Throws NullPointerException naming the expression when checkedAdType is null; otherwise builds
 * the event from adType and the placement id.
 */
fun resolveAdUnit(
    checkedAdType: AdType?,
    expression: String,
    request: MediationRequest,
    mediationEventReporter: MediationEventReporter,
    mediationEvent: MediationEvent,
    adType: AdType
): MediationEvent {
    // Fails the same way as a null check on the given expression
    if (checkedAdType == null) {
        throw NullPointerException("$expression must not be null")
    }

    // checkedAdType is used only for the null check; adType is what gets passed.
    return mediationEventReporter.createEvent(
        mediationEvent,
        adType,
        request.placementId
    )
}
