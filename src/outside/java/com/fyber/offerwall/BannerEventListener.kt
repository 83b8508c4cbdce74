/*
 * Turns banner ad lifecycle events into calls on the app's banner listeners. onEvent drops
 * non-banner events and branches on eventType. A failed show reports an error. A successful show
 * attaches display-result, displayed and click listeners to the ad's AdDisplay. A request start
 * calls onRequestStart, and an impression calls onShow. Every listener call runs on uiExecutor and
 * goes to both bannerListener and secondaryBannerListener, each skipped when its reference is
 * empty. Errors ask autoRequestController to retry the placement. Shows remove and stop that
 * placement's scheduler in retryTasks, so the two paths share that map keyed by placement id.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.offerwall.AdLifecycleEventStream.AdImpressionEvent
import com.fyber.offerwall.AdLifecycleEventStream.AdLifecycleEvent
import com.fyber.offerwall.AdLifecycleEventStream.ShowLifecycleEvent
import java.util.concurrent.Executor

class BannerEventListener(
    private val autoRequestController: AutoRequestController,
    uiExecutorService: UiExecutorService,
    listenerHandler: ListenerHandler
) : EventStream.EventListener<AdLifecycleEventStream.AdLifecycleEvent> {
    /**
     * The UI executor service is used directly as an Executor, so it must implement that
     * interface.
     */
    private val uiExecutor: Executor = uiExecutorService
    /**
     * Both holders point to the same handler. The primary one is only read for bannerListener and
     * the secondary one only for secondaryBannerListener.
     */
    private val primaryListenerHolder = listenerHandler

    private val secondaryListenerHolder = listenerHandler

    override fun onEvent(event: AdLifecycleEvent) {
        // Only banner events pass, so this listener can sit on a stream that also carries other ad
        // types.
        if (event.adType != Constants.AdType.BANNER) {
            return
        }

        // 1: show lifecycle event, 2: request start, 3: impression
        if (event.eventType() == 1) {
            // This cast assumes that type 1 events are always ShowLifecycleEvent; any other class
            // would throw ClassCastException here.
            event as ShowLifecycleEvent
            // A failed show goes straight to the error path and never attaches display listeners.
            if (event.hasFailed) {
                uiExecutor.execute { dispatchDisplayResult(this, event, event) }
            } else {
                // This runs on the caller's thread but only registers listeners; their callbacks
                // hop to uiExecutor.
                handleDisplayEvent(event)
            }
        } else if (event.eventType() == 2) {
            uiExecutor.execute { dispatchRequestStart(this, event) }
        } else if (event.eventType() == 3) {
            event as AdImpressionEvent
            // The last argument is true only when the wrapped show did not fail.
            val impressionData: ImpressionData =
                FullscreenAdController.getImpressionDataSafely(
                    event.adShowLifecycleEvent,
                    FairBidHolder.instance.userSessionTracker.value as UserSessionTracker,
                    !event.adShowLifecycleEvent.hasFailed
                )
            // Impression data is built on the event thread before the hop, so the UI task only
            // dispatches.
            uiExecutor.execute { dispatchShowEvent(this, event, impressionData) }
        }
    }

    /**
     * The retry is scheduled before the listeners hear of the error. Each listener gets its own
     * BannerError built from the same message and fetch failure.
     */
    private fun notifyDisplayError(adId: Int, displayResult: DisplayResult) {
        autoRequestController.retryRequest(adId, Constants.AdType.BANNER)
        primaryListenerHolder.bannerListener.get()?.onError(
            adId.toString(),
            BannerError(
                displayResult.errorMessage,
                displayResult.fetchFailure
            )
        )
        secondaryListenerHolder.secondaryBannerListener.get()?.onError(
            adId.toString(),
            BannerError(
                displayResult.errorMessage,
                displayResult.fetchFailure
            )
        )
    }

    private fun handleDisplayEvent(event: ShowLifecycleEvent) {
        val adDisplay: AdDisplay? = event.adDisplay
        // Without an AdDisplay nothing is attached, so this show yields no load, show or click
        // callbacks.
        if (adDisplay == null) {
            return
        }

        val mediationRequest: MediationRequest = event.mediationRequest
        val adId: Int = event.placementId
        val isRefresh = mediationRequest.isRefresh()
        // Refresh requests skip the display-result listener, so a refresh never produces onLoad or
        // a display-result error.
        if (!isRefresh) {
            adDisplay.displayEventStream.addListener(
                { displayResult: DisplayResult ->
                    handleDisplayResult(
                        mediationRequest,
                        this,
                        adId,
                        event,
                        displayResult
                    )
                },
                uiExecutor
            )
        }

        // This is attached for refreshes too, but handleAdDisplayed stays silent on a failed
        // refresh.
        adDisplay.adDisplayedListener.addListener(
            { displayed: Boolean?, error: Throwable? ->
                handleAdDisplayed(
                    mediationRequest,
                    this,
                    isRefresh,
                    adId,
                    event,
                    displayed,
                    error
                )
            },
            uiExecutor
        )
        // Only the first click of this display is reported, because the listener waits on
        // firstEventFuture.
        adDisplay.clickEventStream.firstEventFuture.addListener(
            { dispatchClick(mediationRequest, this, adId) },
            uiExecutor
        )
    }

    companion object {
        private fun dispatchClick(
            mediationRequest: MediationRequest,
            eventListener: BannerEventListener,
            adId: Int
        ) {
            // A cancelled request drops the click entirely.
            if (!mediationRequest.isCancelled()) {
                eventListener.primaryListenerHolder.bannerListener.get()?.onClick(
                    adId.toString()
                )
                eventListener.secondaryListenerHolder.secondaryBannerListener.get()?.onClick(
                    adId.toString()
                )
            }
        }

        private fun handleDisplayResult(
            mediationRequest: MediationRequest,
            eventListener: BannerEventListener,
            adId: Int,
            event: ShowLifecycleEvent,
            displayResult: DisplayResult
        ) {
            if (!mediationRequest.isCancelled()) {
                // On success there are three outcomes. If a view is available, onLoad fires. If no
                // view exists and the banner was destroyed, nothing is reported. If no view exists
                // and the banner was not destroyed, an UNKNOWN error is reported with a retry.
                if (displayResult.isSuccess()) {
                    if (displayResult.isSuccess()
                        && displayResult.getBannerWrapper() != null && displayResult.getBannerWrapper()!!
                            .isViewAvailable()
                    ) {
                        eventListener.primaryListenerHolder.bannerListener.get()
                            ?.onLoad(adId.toString())
                        eventListener.secondaryListenerHolder.secondaryBannerListener.get()
                            ?.onLoad(adId.toString())
                    } else if (!displayResult.wasBannerDestroyed) {
                        val networkModel: NetworkModel? = mediationRequest.networkModel
                        // When the request has no network model, the message names "[unknown]"
                        // instead.
                        val networkName: String = networkModel?.getName() ?: "[unknown]"
                        val unexpectedErrorMessage =
                            "Something unexpected happened - received  AdShowLifecycleEvent: "
                        val errorMessage = StringBuilder(unexpectedErrorMessage)
                            .append(event)
                            .append(" but there's no Banner View from ")
                            .append(networkName)
                            .append(" to be attached on screen")
                            .toString()

                        val sdkRequestFailure: RequestFailure = RequestFailure.UNKNOWN

                        val bannerError = BannerError(
                            errorMessage,
                            sdkRequestFailure
                        )
                        // The retry is requested before notifying, matching notifyDisplayError.
                        eventListener.autoRequestController.retryRequest(adId, Constants.AdType.BANNER)
                        eventListener.primaryListenerHolder.bannerListener.get()
                            ?.onError(adId.toString(), bannerError)
                        eventListener.secondaryListenerHolder.secondaryBannerListener.get()
                            ?.onError(adId.toString(), bannerError)
                    }
                } else {
                    // A non-success result is reported through notifyDisplayError with the
                    // result's own message and fetch failure.
                    eventListener.notifyDisplayError(adId, displayResult)
                }
            }
        }

        private fun handleAdDisplayed(
            mediationRequest: MediationRequest,
            eventListener: BannerEventListener,
            isRefresh: Boolean,
            adId: Int,
            event: ShowLifecycleEvent,
            displayed: Boolean?,
            th: Throwable?
        ) {
            if (!mediationRequest.isCancelled()) {
                // A null displayed value counts as not displayed.
                if (displayed != null && displayed) {
                    // onShow waits until the request's impression store has been updated, not just
                    // until the ad is displayed.
                    mediationRequest.addImpressionStoreUpdatedListener(
                        { success: Boolean?, error: Throwable? ->
                            onImpressionStored(event, eventListener, adId, success, error)
                        },
                        eventListener.uiExecutor
                    )
                } else if (!isRefresh) {
                    val sdkRequestFailure: RequestFailure = RequestFailure.UNKNOWN
                    // If th is null and adId is 42, the message becomes "Unknown error while
                    // displaying banner - 42".
                    val bannerError = BannerError(
                        th?.message ?: ("Unknown error while displaying banner - $adId"),
                        sdkRequestFailure
                    )
                    eventListener.autoRequestController.retryRequest(adId, Constants.AdType.BANNER)
                    eventListener.primaryListenerHolder.bannerListener.get()
                        ?.onError(adId.toString(), bannerError)
                    eventListener.secondaryListenerHolder.secondaryBannerListener.get()
                        ?.onError(adId.toString(), bannerError)
                }
            }
        }

        private fun onImpressionStored(
            event: ShowLifecycleEvent,
            eventListener: BannerEventListener,
            adId: Int,
            success: Boolean?,
            th: Throwable?
        ) {
            // Here the last argument is always true, unlike the impression-event path. The success
            // and th values are not consulted before onShow.
            val impressionData: ImpressionData =
                FullscreenAdController.getImpressionDataSafely(
                    event,
                    FairBidHolder.instance.userSessionTracker.value as UserSessionTracker,
                    true
                )
            // Removing the entry and setting stopped prevents a new retry. cancel(false) lets an
            // already running retry task finish uninterrupted.
            val retryScheduler: RetryScheduler? = eventListener.autoRequestController.retryTasks.remove(adId)
            if (retryScheduler != null) {
                retryScheduler.stopped = true
                retryScheduler.future?.cancel(false)
                Logger.debug("AutoRequestController - Stopping retry mechanism for $adId")
            }

            eventListener.primaryListenerHolder.bannerListener.get()
                ?.onShow(adId.toString(), impressionData)
            eventListener.secondaryListenerHolder.secondaryBannerListener.get()
                ?.onShow(adId.toString(), impressionData)
        }

        private fun dispatchRequestStart(
            eventListener: BannerEventListener,
            event: AdLifecycleEvent
        ) {
            // Placement ids reach listeners as decimal strings, for example 42 becomes "42".
            val adId: Int = event.placementId

            eventListener.primaryListenerHolder.bannerListener.get()?.onRequestStart(
                adId.toString()
            )
            eventListener.secondaryListenerHolder.secondaryBannerListener.get()?.onRequestStart(
                adId.toString()
            )
        }

        private fun dispatchShowEvent(
            eventListener: BannerEventListener,
            event: AdLifecycleEvent,
            impressionData: ImpressionData
        ) {
            val adId: Int = event.placementId
            // Stops pending retries exactly as onImpressionStored does, so a show from either path
            // ends the retry loop for the placement.
            val retryScheduler: RetryScheduler? = eventListener.autoRequestController.retryTasks.remove(adId)
            if (retryScheduler != null) {
                retryScheduler.stopped = true
                retryScheduler.future?.cancel(false)
                Logger.debug("AutoRequestController - Stopping retry mechanism for $adId")
            }

            eventListener.primaryListenerHolder.bannerListener.get()
                ?.onShow(adId.toString(), impressionData)
            eventListener.secondaryListenerHolder.secondaryBannerListener.get()
                ?.onShow(adId.toString(), impressionData)
        }

        private fun dispatchDisplayResult(
            eventListener: BannerEventListener,
            event: AdLifecycleEvent,
            showEvent: ShowLifecycleEvent
        ) {
            val adId: Int = event.placementId
            // The error details come from showEvent's display result; event only supplies the
            // placement id.
            val displayResult: DisplayResult = showEvent.displayResult
            eventListener.notifyDisplayError(adId, displayResult)
        }
    }
}
