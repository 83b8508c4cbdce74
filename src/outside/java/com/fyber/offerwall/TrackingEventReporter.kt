/*
 * Turns ad show events into impression, click, reward and analytics tracking for placements that
 * were fetched successfully. onEvent picks show events from the lifecycle stream and passes them
 * to trackShow. trackShow attaches callbacks to the ad display's futures and event streams,
 * choosing which ones by ad type. Those callbacks fire tracking URLs over HTTP and build analytics
 * events with age, latency, response headers and fallback parameters. Each event is sent through
 * EventDispatcher.delegateLoad with the blocking event sender. Every callback and every HTTP
 * trigger runs on the single executor passed in at construction.
 */
package com.fyber.offerwall

import android.text.TextUtils
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.user.UserInfo
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

class TrackingEventReporter(
    scheduledExecutor: ScheduledThreadPoolExecutor,
    val eventBuilder: MediationEventReporter,
    val timeSource: Utils.Clock
) : EventStream.EventListener<Any?> {

    /**
     * The same object as scheduledExecutor, typed as ExecutorService. All display, click, reward
     * and close callbacks run on it, and so do the tracking HTTP requests.
     */
    val executor: ExecutorService = scheduledExecutor

    override fun onEvent(event: Any?) {
        // This is an unchecked cast, so an event that is not an AdLifecycleEvent throws
        // ClassCastException here instead of being ignored.
        val adLifecycleEvent = event as AdLifecycleEvents.AdLifecycleEvent

        // type 1 is the show event
        if (adLifecycleEvent.type() == 1) {
            val showEvent = adLifecycleEvent as AdLifecycleEvents.ShowLifecycleEvent
            // When a show event is flagged skipTracking, no listeners are attached, so that show
            // produces no URLs and no analytics.
            if (!showEvent.skipTracking) {
                trackShow(showEvent.adDisplay, showEvent.mediationRequest, showEvent.placementShow)
            }
        }
    }

    /**
     * Registers every tracking callback for one show. The callbacks fire later, when the display
     * futures and streams complete. Nothing happens if the placement request has no successful
     * result.
     */
    fun trackShow(
        adDisplay: AdDisplay,
        mediationRequest: MediationRequest,
        placementShow: PlacementShow
    ) {
        val placementRequest = placementShow.placementRequest
        if (placementRequest.hasSuccessfulResult()) {
            val adType = placementRequest.placement.adType
            // The tracking URLs are read once here, and the callbacks below keep these values.
            val urls = placementRequest.fetchResult.trackingUrls()
            val impressionUrl = urls.impressionUrl
            adDisplay.adDisplayedListener.addListener(
                { result, error ->
                    onAdDisplayed(
                        mediationRequest,
                        placementShow,
                        adDisplay,
                        impressionUrl,
                        result,
                        error
                    )
                }, executor
            )
            // Pairs with the check in onAdDisplayed. When the display supports billable
            // impressions, the impression URL is fired only from onBillableImpression. Otherwise
            // it is fired only from onAdDisplayed, so at most one of the two fires it.
            if (adDisplay.supportsBillableImpressionCallback()) {
                adDisplay.billableImpressionListener.addListener(
                    { billableImpression, error ->
                        onBillableImpression(
                            impressionUrl,
                            placementShow,
                            billableImpression,
                            error
                        )
                    }, executor
                )
            }
            // Banners get no first-display or close tracking. This check uses
            // placementShow.adType(), while the click and reward checks below use the placement's
            // ad type.
            if (placementShow.adType() != Constants.AdType.BANNER) {
                adDisplay.displayEventStream.firstEventFuture.addListener(
                    { firstEvent, error ->
                        onFirstDisplayEvent(
                            placementShow,
                            firstEvent,
                            error
                        )
                    }, executor
                )
                adDisplay.closeListener.addListener(
                    { closeResult, error ->
                        onAdClosed(
                            placementShow,
                            closeResult,
                            error
                        )
                    }, executor
                )
            }
            val clickUrl = urls.clickUrl
            // For banners, every event on the click stream is tracked, so each click fires the
            // click URL and sends AD_CLICK. Other formats only track the first click, through the
            // stream's first-event future.
            if (adType == Constants.AdType.BANNER) {
                adDisplay.clickEventStream.addListener(
                    { clickResult -> onClickCallback(clickUrl, placementShow, clickResult) },
                    executor
                )
            } else {
                adDisplay.clickEventStream.firstEventFuture.addListener(
                    ClickFutureListener(
                        this,
                        adDisplay.clickEventStream.firstEventFuture,
                        clickUrl,
                        placementShow
                    ), executor
                )
            }
            val rewardUrl = urls.rewardUrl
            // Only rewarded placements register reward tracking, which uses the reward URL from
            // the same fetch result.
            if (adType == Constants.AdType.REWARDED) {
                val rewardedListener = adDisplay.rewardListener
                rewardedListener.addListener(
                    RewardFutureListener(
                        this,
                        rewardedListener,
                        rewardUrl,
                        placementShow
                    ), executor
                )
            }
        }
    }

    /**
     * Runs when the ad-displayed future completes. Only a true result counts: false, null or an
     * error does nothing beyond the debug log.
     */
    private fun onAdDisplayed(
        mediationRequest: MediationRequest,
        placementShow: PlacementShow,
        adDisplay: AdDisplay,
        impressionUrl: String?,
        result: Boolean?,
        error: Throwable?
    ) {
        Logger.debug("TrackingEventReporter - result: " + result)
        if (result == true) {
            // A refresh sends no SHOW_SUCCESS event but can still fire the impression URL below.
            if (!mediationRequest.isRefresh) {
                reportEvent(1, placementShow, null)
            }
            if (!adDisplay.supportsBillableImpressionCallback()) {
                if (!TextUtils.isEmpty(impressionUrl)) {
                    val builder = HttpClient.createHttpConnectionBuilder(impressionUrl)
                    builder.build().trigger(executor)
                    // The return skips the "URL not found" log that follows for the missing-URL
                    // case.
                    return
                }
                Logger.debug(
                    "TrackingEventReporter - impression not being tracked for successfully" +
                            " shown ad because impression URL was not found"
                )
            }
        }
    }

    /**
     * Registered only when the display supports billable impressions. A true result fires the
     * impression URL if one exists and reports event type 3 (BILLABLE_SHOW_SUCCESS) either way.
     */
    private fun onBillableImpression(
        impressionUrl: String?,
        placementShow: PlacementShow,
        result: Boolean?,
        error: Throwable?
    ) {
        Logger.debug("TrackingEventReporter - billable impression: " + result)
        if (result == true) {
            if (!TextUtils.isEmpty(impressionUrl)) {
                val builder = HttpClient.createHttpConnectionBuilder(impressionUrl)
                builder.build().trigger(executor)
            } else {
                Logger.debug(
                    "TrackingEventReporter - impression not being tracked for successfully " +
                            "shown ad because impression URL was not found"
                )
            }
            reportEvent(3, placementShow, null)
        }
    }

    /**
     * Handles the first display outcome of a non-banner ad, and only failures are reported. A
     * timeout is sent as SHOW_FAIL_TIMEOUT, and any other failure goes through reportEvent as
     * SHOW_FAIL_ERROR with the result's error message.
     */
    private fun onFirstDisplayEvent(
        placementShow: PlacementShow,
        result: DisplayResult,
        error: Throwable?
    ) {
        Logger.debug("TrackingEventReporter - DisplayResult: " + result)
        if (!result.isSuccess) {
            val displayError = result.error
            if (displayError != null && displayError.errorType == DisplayResult.ErrorType.TIMEOUT) {
                val timeout = result.displayTimeout
                val now = System.currentTimeMillis()
                // Example: if now is 10000, showStartTime is 9000 and requestTime is 4000, then
                // elapsed is 1000 ms and adAge is 6000 ms.
                val elapsed = now - placementShow.showStartTime
                val adAge = now - placementShow.placementRequest.requestTime
                val eventShowFailTimeout = eventBuilder
                    .withAutoRequestingFlag(
                        eventBuilder.eventFactory.create(AnalyticsEventType.SHOW_FAIL_TIMEOUT),
                        placementShow.adType(),
                        placementShow.autoRequestingFlag()
                    )
                MediationEventReporter.setAgeAndLatency(
                    eventShowFailTimeout, placementShow, elapsed,
                    adAge
                )
                eventShowFailTimeout.params["display_timeout"] = timeout.toLong()
                eventShowFailTimeout.responseHeaders =
                    MediationEventReporter.fromResponseHeaders(
                        placementShow.placementRequest.fetchResult
                    )
                val clickThroughWaterfall = placementShow.placementRequest.primaryStrategy
                if (clickThroughWaterfall != null) {
                    val isFallback = clickThroughWaterfall.isFallback
                    eventShowFailTimeout.params["fallback"] = isFallback
                    val fallbackName = clickThroughWaterfall.fallbackName
                    // An empty fallback name is sent as null, for example "" becomes null and
                    // "backup" stays "backup".
                    eventShowFailTimeout.params["fallback_name"] =
                        if ((fallbackName.length <= 0)) null else fallbackName
                }
                EventDispatcher.delegateLoad(
                    eventBuilder.blockingEventSender, eventShowFailTimeout, "event",
                    eventShowFailTimeout, false
                )
                // Returning here keeps a timeout from also being reported as a generic
                // SHOW_FAIL_ERROR.
                return
            }
            val message = result.errorMessage
            reportEvent(2, placementShow, message)
        }
    }

    /**
     * Only a true close result sends AD_CLOSE. Its latency is the time from the show's start time,
     * taken from its delegated property, to now.
     */
    private fun onAdClosed(placementShow: PlacementShow, closeResult: Boolean?, error: Throwable?) {
        if (closeResult == true) {
            val now = System.currentTimeMillis()
            val startTime = (placementShow.startTimeDelegate
                .getValue(placementShow, PlacementShow.`$$delegatedProperties`[0]) as Number).toLong()
            val latency = now - startTime
            val eventAdClose = eventBuilder.withAutoRequestingFlag(
                eventBuilder.eventFactory.create(AnalyticsEventType.AD_CLOSE),
                placementShow.adType(), placementShow.autoRequestingFlag()
            )
            // Copies the placement request's result details onto the close event before headers
            // and latency are added.
            MediationEventReporter.applyPlacementResult(
                eventAdClose,
                placementShow.placementRequest
            )
            eventAdClose.responseHeaders =
                MediationEventReporter.fromResponseHeaders(
                    placementShow.placementRequest.fetchResult
                )
            eventAdClose.params["latency"] = latency
            EventDispatcher.delegateLoad(
                eventBuilder.blockingEventSender,
                eventAdClose, "event", eventAdClose, false
            )
        }
    }

    /**
     * Used only for banner clicks, once per click event. The click URL is fired only if it is
     * non-empty, but AD_CLICK is reported for any true result, even when no URL is present.
     */
    private fun onClickCallback(
        clickUrl: String?,
        placementShow: PlacementShow,
        result: Boolean?
    ) {
        if (result == true) {
            if (!TextUtils.isEmpty(clickUrl)) {
                val builder = HttpClient.createHttpConnectionBuilder(clickUrl)
                builder.build().trigger(executor)
            }
            reportClick(placementShow)
        } else {
            Logger.debug("TrackingEventReporter - Click callback not successful")
        }
    }

    /**
     * Builds and sends one analytics event for a show. Type 1 sends SHOW_SUCCESS with eCPM, user
     * id, custom parameters and fallback. Type 2 sends SHOW_FAIL_ERROR with details as
     * error_message. Type 3 sends BILLABLE_SHOW_SUCCESS. Every type carries age, latency and
     * response headers.
     */
    fun reportEvent(eventType: Int, placementShow: PlacementShow, details: String?) {
        val now = System.currentTimeMillis()

        // elapsed is measured from the start of the show, and adAge from the time the placement
        // was requested.
        val elapsed = now - placementShow.showStartTime

        val adAge = now - placementShow.placementRequest.requestTime

        var event: Event? = null

        if (eventType == 0) {
            throw NullPointerException()
        }

        when (eventType) {
            1 -> {
                event = eventBuilder.withAutoRequestingFlag(
                    eventBuilder.eventFactory.create(AnalyticsEventType.SHOW_SUCCESS),
                    placementShow.adType(), placementShow.autoRequestingFlag()
                )
                MediationEventReporter.setAgeAndLatency(
                    event, placementShow, elapsed,
                    adAge
                )
                event.responseHeaders =
                    MediationEventReporter.fromResponseHeaders(
                        placementShow.placementRequest.fetchResult
                    )
                var eCPM: Double? = null
                val networkResult = placementShow.placementRequest.networkResult
                if (networkResult != null) {
                    eCPM = networkResult.pricingValue
                }
                // A zero price is sent as a null ecpm, the same as when there is no network
                // result. For example, a pricingValue of 0.0 becomes null and 1.5 stays 1.5.
                if (eCPM == 0.toDouble()) {
                    eCPM = null
                }
                event.params["ecpm"] = eCPM
                val userId = UserInfo.getUserId()
                event.params["user_id"] = userId

                val maybeShowOptions = placementShow.showOptions
                // Custom parameters are attached only when show options exist and hold at least
                // one entry. Otherwise the event keeps its default.
                val options = maybeShowOptions?.takeIf {
                    it.customParameters.isNotEmpty()
                }
                options?.let {
                    event.customParameters =
                        CustomParameters(it.customParameters)
                }

                val primaryStrategy = placementShow.placementRequest.primaryStrategy
                if (primaryStrategy != null) {
                    val isFallback = primaryStrategy.isFallback
                    event.params["fallback"] = isFallback
                    val fallbackName = primaryStrategy.fallbackName
                    event.params["fallback_name"] =
                        if ((fallbackName.length > 0)) fallbackName else null
                }
            }
            2 -> {
                event = eventBuilder
                    .withAutoRequestingFlag(
                        eventBuilder.eventFactory.create(AnalyticsEventType.SHOW_FAIL_ERROR),
                        placementShow.adType(), placementShow.autoRequestingFlag()
                    )
                MediationEventReporter.setAgeAndLatency(
                    event,
                    placementShow, elapsed, adAge
                )
                event.params["error_message"] = details
                event.responseHeaders =
                    MediationEventReporter.fromResponseHeaders(
                        placementShow.placementRequest.fetchResult
                    )
                val currentDelegate = placementShow.placementRequest.primaryStrategy
                if (currentDelegate != null) {
                    val isFallback = currentDelegate.isFallback
                    event.params["fallback"] = isFallback
                    val fallbackName = currentDelegate.fallbackName
                    event.params["fallback_name"] =
                        (if ((fallbackName.length > 0)) fallbackName else null)
                }
            }
            3 -> {
                event = eventBuilder
                    .withAutoRequestingFlag(
                        eventBuilder.eventFactory.create(AnalyticsEventType.BILLABLE_SHOW_SUCCESS),
                        placementShow.adType(), placementShow.autoRequestingFlag()
                    )
                MediationEventReporter.setAgeAndLatency(event, placementShow, elapsed, adAge)
                event.responseHeaders =
                    MediationEventReporter.fromResponseHeaders(
                        placementShow.placementRequest.fetchResult
                    )
            }
        }
        // Any type other than 1, 2 or 3 leaves event null, so nothing is sent.
        if (event != null) {
            EventDispatcher.delegateLoad(
                eventBuilder.blockingEventSender,
                event, "event", event, false
            )
        }
    }

    /**
     * Sends AD_CLICK with placement result details, response headers and latency. Latency is
     * measured from the show's delegated start time to now, the same way onAdClosed measures it.
     */
    fun reportClick(placementShow: PlacementShow) {
        val now = System.currentTimeMillis()
        val startTime = (placementShow.startTimeDelegate
            .getValue(placementShow, PlacementShow.`$$delegatedProperties`[0]) as Number).toLong()
        val latency = now - startTime
        val eventAdClick = eventBuilder
            .withAutoRequestingFlag(
                eventBuilder.eventFactory.create(AnalyticsEventType.AD_CLICK),
                placementShow.adType(),
                placementShow.autoRequestingFlag()
            )
        MediationEventReporter.applyPlacementResult(
            eventAdClick,
            placementShow.placementRequest
        )
        eventAdClick.responseHeaders =
            MediationEventReporter.fromResponseHeaders(
                placementShow.placementRequest.fetchResult
            )
        eventAdClick.params["latency"] = latency
        EventDispatcher.delegateLoad(
            eventBuilder.blockingEventSender, eventAdClick,
            "event", eventAdClick, false
        )
    }
}
