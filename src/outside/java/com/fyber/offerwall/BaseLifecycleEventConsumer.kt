/*
 * Routes ad lifecycle events for one ad type to abstract callbacks that subclasses implement.
 * onEvent drops events of other ad types and branches on the event kind. Kind 0 covers immediate
 * or future-backed payloads, kind 1 covers shows whose display futures get listeners, and kind 2
 * ends in onDismiss. Callbacks run on executor, while the payload future is watched on scheduler.
 * impressionState.timestamps is shared per placement id: reporting removes the entry, a stored
 * impression writes one, and a successful close refreshes an existing one.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.offerwall.LifecycleEvents.AdLifecycleEvent
import com.fyber.offerwall.LifecycleEvents.OfferwallEventWithPayload
import com.fyber.offerwall.LifecycleEvents.ShowLifecycleEvent
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/**
 * Within this class, each abstract callback is invoked from a task or listener that runs on
 * executor.
 */
abstract class BaseLifecycleEventConsumer(
    val adType: Constants.AdType,
    val placementHandler: AutoRequestController,
    val scheduler: ScheduledExecutorService,
    val executor: Executor,
    val impressionState: TimedEntryStore,
    val sessionTracker: UserSessionTracker,
) : EventStream.EventListener {
    /**
     * Runs once the request's impression store reports an update, whatever its flag or error; the
     * data is built with isStored true so it carries the network result's pricing value.
     */
    private fun onImpressionStored(
        placementId: Int,
        event: ShowLifecycleEvent,
        flag: Boolean?,
        throwable: Throwable?
    ) {
        onStoredImpression(placementId, buildImpressionData(event, sessionTracker, true))
        // Writing this entry lets onCloseResult later replace it with the close time.
        impressionState.timestamps[placementId] = -123L
    }

    private fun onCloseResult(
        placementId: Int,
        flag: Boolean?,
        throwable: Throwable?
    ) {
        // Only a definite true counts; false, null or a failed future skips both onClose and the
        // timestamp refresh.
        if (flag == true) {
            onClose(placementId)
            // Refreshes only placements that still have an entry, so one removed by reporting is
            // not re-added.
            if (impressionState.timestamps[placementId] != null) {
                impressionState.timestamps[placementId] = System.currentTimeMillis()
            }
        }
    }

    private fun onAdDisplayed(
        event: ShowLifecycleEvent,
        placementId: Int,
        flag: Boolean?,
        throwable: Throwable?
    ) {
        fun buildAndReportImpression(deferredStoreOperation: Boolean) {
            reportImpression(placementId, buildImpressionData(event, sessionTracker, deferredStoreOperation))
        }
        // On a successful display the impression is reported through onStoredImpression after the
        // store update; a false, null or failed display reports at once through onImpression with
        // a price of 0.0.
        if (flag == true) {
            event.request.addImpressionStoreUpdatedListener(
                { storedFlag, storeThrowable ->
                    onImpressionStored(placementId, event, storedFlag, storeThrowable)
                },
                executor
            )
        } else {
            buildAndReportImpression(false)
        }
    }

    private fun dispatchClick(placementId: Int) {
        onClick(placementId)
    }

    /**
     * Hide and result share handleResult and differ only in passing false or true.
     */
    private fun dispatchHide(placementId: Int) {
        val result = false
        handleResult(placementId, result)
    }

    private fun dispatchImpression(placementId: Int, impressionDate: ImpressionData) {
        onImpression(placementId, impressionDate)
    }

    private fun dispatchLoadFailure(placementId: Int) {
        onDismiss(placementId)
    }

    private fun dispatchResult(placementId: Int) {
        val result = true
        handleResult(placementId, result)
    }

    /**
     * The queued task calls onDismiss for the placement; this method returns before it runs.
     */
    fun scheduleDisplayEvent(placementId: Int) {
        executor.execute {
            dispatchLoadFailure(placementId)
        }
    }

    /**
     * Queues handleResult with true; the call returns before the callback runs.
     */
    fun scheduleUpdate(placementId: Int) {
        executor.execute {
            dispatchResult(placementId)
        }
    }

    /**
     * Every listener runs on executor, and clicks come from the first event future only, so
     * onClick fires once for the first click of this display.
     */
    open fun registerListeners(event: ShowLifecycleEvent) {
        val placementId = event.placementId
        val display = event.adDisplay
        with(display) {
            adDisplayedListener.addListener(
                { flag, throwable ->
                    onAdDisplayed(event, placementId, flag, throwable)
                },
                executor
            )
            closeListener.addListener(
                { flag, throwable ->
                    onCloseResult(placementId, flag, throwable)
                },
                executor
            )
            clickEventStream.firstEventFuture.addListener({
                dispatchClick(placementId)
            }, executor)
        }
    }

    override fun onEvent(event: Any) {
        // The unchecked cast throws ClassCastException for any event that is not an
        // AdLifecycleEvent.
        event as AdLifecycleEvent

        if (event.adType != adType) {
            return
        }

        // Kind 0 is cast to OfferwallEventWithPayload and kind 1 to ShowLifecycleEvent; kinds
        // other than 0, 1 and 2 are ignored.
        if (event.kind() == 0) {
            event as OfferwallEventWithPayload
            // Immediate results resolve at once with handleResult(false) instead of waiting on the
            // future.
            if (event.isImmediate) {
                reportWithoutImpression(event.placementId)
                return
            }

            val placementId = event.placementId
            val future = event.future
            // This listener runs on scheduler rather than executor.
            future.addListener(
                ImpressionStoreListener(this, future, placementId),
                scheduler,
            )
        } else if (event.kind() == 1) {
            event as ShowLifecycleEvent
            // No-fill shows report right away with isStored false, so no listeners are attached to
            // the display.
            if (event.isNoFill) {
                reportImpression(event.placementId, buildImpressionData(event, sessionTracker, false))
                return
            }
            registerListeners(event)
        } else if (event.kind() == 2) {
            scheduleDisplayEvent(event.placementId)
        }
    }

    /**
     * The timestamp entry is removed on the calling thread, without waiting for the queued
     * onImpression to run.
     */
    fun reportImpression(placementId: Int, impressionData: ImpressionData) {
        executor.execute {
            dispatchImpression(placementId, impressionData)
        }
        impressionState.timestamps.remove(placementId)
    }

    /**
     * Same ordering as reportImpression, with handleResult(false) queued instead.
     */
    fun reportWithoutImpression(placementId: Int) {
        executor.execute {
            dispatchHide(placementId)
        }
        impressionState.timestamps.remove(placementId)
    }

    abstract fun onDismiss(id: Int)

    abstract fun onImpression(id: Int, impressionData: ImpressionData)

    abstract fun onStoredImpression(id: Int, impressionData: ImpressionData)

    abstract fun onClick(id: Int)

    abstract fun onClose(id: Int)

    abstract fun handleResult(id: Int, result: Boolean)

    companion object {
        // Prefers the show's network result, priced at 0.0 when isStored is false and at its
        // pricingValue when true. Without one, it falls back to an ImpressionDataImpl. That
        // fallback holds the placement type, the session's impression count for the ad type, an ad
        // unit id and the request id.
        @JvmStatic
        fun buildImpressionData(event: ShowLifecycleEvent,
                                sessionTracker: UserSessionTracker,
                                isStored: Boolean
        ): ImpressionData {
            // Here we try to get an auction result in a two step process:
            // First, do we have a NetworkResult?
            // Second, if we don't, try to find a suitable (and loaded) Placement for the given ID
            val show = event.placementShow
            val networkResult = if (show != null) show.data.networkResult else null
            val adId = networkResult?.let {
                if (!isStored) {
                    ImpressionDataInternal.Factory.create(it, 0.0, sessionTracker)
                } else {
                    ImpressionDataInternal.Factory.create(
                        it,
                        it.pricingValue,
                        sessionTracker,
                    )
                }
            }
            if (adId != null) return adId
            Logger.warn("BaseLifecycleEventConsumer - Impression Data will be incomplete since there is no fill for the placement you're trying to show")
            val placementShow = event.placementShow
            // With a show present its ad unit id is used; otherwise the placement is looked up by
            // id only when the mediation config is loaded, and DUMMY_PLACEMENT counts as not
            // found.
            val adUnitId = if (placementShow != null) {
                placementShow.data.adUnit.id.toString()
            } else {
                val placement = placementShow?.data?.placement ?:
                    if (ServiceLocator.mediationConfig.isLoaded) {
                        ServiceLocator.placementsHandler.getPlacementForId(event.placementId).takeIf { placement -> placement != Placement.DUMMY_PLACEMENT }
                    } else null
                // With no placement the ad unit id stays null, and the impression data is still
                // returned.
                if (placement == null) {
                    Logger.warn("BaseLifecycleEventConsumer - There is no placement associated with id: ${event.placementId}")
                    null
                } else {
                    placement.defaultAdUnit.id.toString()
                }
            }

            return ImpressionDataImpl(
                event.adType.placementType,
                sessionTracker.currentSession.impressionsFor(event.adType),
                adUnitId,
                event.request.requestId
            )
        }
    }
}
