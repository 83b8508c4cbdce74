/*
 * Sends only the adapter performance event, with the back-to-back flag, through the given
 * dispatcher when a load is delegated.
 */
package com.fyber.offerwall

object AdRequestHelper {
    fun delegateLoad(
        analyticsDispatcher: AnalyticsEventDispatcher,
        analyticsEvent: AnalyticsEvent,
        impressionId: String?,
        adapterPerformanceEvent: AnalyticsEvent,
        isBackToBack: Boolean
    ) {
        analyticsDispatcher.sendEvent(adapterPerformanceEvent, isBackToBack)
    }
}
