package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A wrapper around an [EventSender] that sends the submitted events one after another.
 *
 * As soon as an event gets delivered successfully, the internal queue is checked for any items
 * and the cycle continues...
 *
 * The internal queue has an imposed limit of 10'000 events
 */
class QueuingEventSender(
    private val sender: EventSender,
    private val ioExecutor: ScheduledThreadPoolExecutor,
    private val foregroundRunnableFactory: PauseAwareTask.Config
) {
    /**
     * Set while no event is being sent
     */
    private val idle = AtomicBoolean(true)

    /**
     * The events waiting to be sent
     *
     * @see [sendEvent]
     */
    private val pendingEvents = ArrayBlockingQueue<AnalyticsEvent>(10_000)

    /**
     * Attaches our pause signallers to the task
     */
    private fun (() -> Unit).wrapTask() =
        PauseAwareTask(Runnable { invoke() }, foregroundRunnableFactory.contextReference.backgroundSignal, ioExecutor)

    /**
     * Sends the event, either right away or wrapped with our pause signallers
     *
     * Once it is done, the queue is polled in order to send any pending items (if they exist)
     */
    fun sendEvent(event: AnalyticsEvent, immediate: Boolean) {
        val eventHandler = EventHandler(event.type.id)
        // An immediate send runs as is; otherwise it waits on the background signal through
        // PauseAwareTask.
        val task = if (immediate) Runnable {
            sender.sendEvent(event, eventHandler)
        } else {
            {
                sender.sendEvent(event, eventHandler)
            }.wrapTask()
        }
        // Sends run one at a time: a new send starts only from this success callback. Each
        // delivered event pulls the next pending one, and when none is left the sender is marked
        // idle.
        RetryingFetchTask(task, ioExecutor, onSuccess = {
            val nextEvent = pendingEvents.poll()
            if (nextEvent != null) {
                Logger.debug("[QueuingEventSender] The event ${nextEvent.type.id} will now be sent")
                // Queued events always take the pause-aware path, even if the first event was
                // immediate.
                sendEvent(nextEvent, false)
            } else {
                // Only flips a non-idle sender; an already idle one is left as it is.
                idle.compareAndSet(false, true)
            }
        }
        ).apply {
            // The retrying task is registered on the handler given to the sender, so the send's
            // outcome reaches that task.
            eventHandler.callbacks += this
        }.start()
    }
}
