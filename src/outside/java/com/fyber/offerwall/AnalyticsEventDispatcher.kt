package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger

/**
 * Class responsible for dispatching the analytics events.
 */

internal class AnalyticsEventDispatcher(
    val queuingEventSender: QueuingEventSender,
    val analyticsEventConfiguration: EventsConfig
) {

    fun sendEvent(
        event: AnalyticsEvent,
        shouldSubmitInBatch: Boolean
    ) {
        val eventId = event.data.id
        // Both flags default to true, so an event is sent unless the "enabled" key or its own id
        // key is set to false.
        if (analyticsEventConfiguration.get("enabled", true)
            && analyticsEventConfiguration.get(eventId.toString(), true)
        ) {
            // Add the event to the queue
            if (queuingEventSender.eventsQueue.offer(event)) {
                Logger.debug("[QueuingEventSender] The event ${event.data.id} has been queued successfully")
                // Only one event is sent at a time; the next one is taken from the queue when sending is idle
                if (queuingEventSender.isIdle.compareAndSet(true, false)) {
                    // This takes the head of the queue, which may be an older event than the one
                    // just offered.
                    val nextEvent = queuingEventSender.eventsQueue.poll()
                    if (nextEvent != null) {
                        Logger.debug("[QueuingEventSender] The event ${nextEvent.data.id} will now be sent")
                        queuingEventSender.submitEvent(nextEvent, shouldSubmitInBatch)
                        return
                    }
                    // The queue was already drained, so idle is restored; otherwise no later call
                    // could start sending.
                    queuingEventSender.isIdle.compareAndSet(false, true)
                }
            } else {
                Logger.debug(
                    "[QueuingEventSender] Discarding event ${event.data.id}" +
                            " - the queue has reached its maximum size of 10000"
                )
            }
        } else {
            // Don't queue any events which are disabled
            Logger.format(
                "Event %d is not being sent - disabled by remote configuration.",
                eventId
            )
        }
    }
}
