/*
 * Reacts to the outcome of a completion future. A true result can post a signed JSON payload to
 * the endpoint URL, and it always builds and sends an AD_COMPLETION analytics event; any other
 * result is only logged. The HTTP post runs on the tracking service's executor, while the event
 * goes through the reporter's blocking sender. Both steps read the same PlacementShow for custom
 * parameters, placement, ad unit, placement result and start time.
 */
package com.fyber.offerwall

import android.text.TextUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

internal class CompletionTrackingCallback(
    val trackingService: TrackingEventReporter,
    future: SettableFuture<Boolean>,
    val endpointUrl: String?,
    val placementShow: PlacementShow
) : FutureUtils.FutureCallback<Boolean>(future) {
    /**
     * The result is nullable, and only an explicit true counts as success, so null or false goes
     * to the log branch whether or not an exception is set.
     */
    override fun onResult(result: Boolean?, exception: Exception?) {
        if (result == true) {
            // A null or empty URL skips only the HTTP post; the analytics event below is still
            // sent.
            if (!TextUtils.isEmpty(endpointUrl)) {
                val showOptions = placementShow.showOptions
                val jsonPayload = JsonPayload()

                if (showOptions != null) {
                    try {
                        val customParameters = showOptions.customParameters
                        // Custom parameters are added only when present and non-empty. A
                        // JSONException here drops them silently, but the timestamp and hash are
                        // still added below.
                        if (customParameters != null && customParameters.isNotEmpty()) {
                            val customParametersJson = JSONObject(customParameters)
                            jsonPayload.body.put("custom_parameters", customParametersJson)
                        }
                    } catch (e: JSONException) {
                    }
                }

                try {
                    val now = Date()
                    // The timestamp is in whole seconds, for example 12,345 ms becomes 12.
                    jsonPayload.body.put("timestamp", now.time / 1000L)
                    val formattedDate = JsonPayload.dateFormat.format(now)
                    // The SHA512 digest covers the URL, then the formatted form of the same
                    // instant used for the timestamp, then a fixed suffix.
                    val digest = Utils.generateDigestForString(String.format(Locale.ENGLISH, "%s%sYOUR_HASH_SALT", endpointUrl, formattedDate), "SHA512")
                    jsonPayload.body.put("hash_value", digest)
                } catch (ignored: JSONException) {
                }
                // The request is triggered on the tracking executor and its outcome is not
                // awaited, so the analytics event below does not depend on it.
                HttpClient
                    .createHttpConnectionBuilder(endpointUrl)
                    .withPostBodyProvider(JsonPostBodyProvider(jsonPayload.body))
                    .build()
                    .trigger(trackingService.executor)
            }

            // Latency in milliseconds, measured from the show's start time to this callback.
            val elapsed = System.currentTimeMillis() - placementShow.startTime
            val eventReporter = trackingService.eventBuilder
            val event = eventReporter
                .withAutoRequestingFlag(
                    eventReporter
                        .eventFactory
                        .createEvent(AnalyticsEventType.AD_COMPLETION),
                    placementShow.placement,
                    placementShow.adUnit
                )

            // The placement result and its response headers are copied onto the event before it is
            // sent.
            AnalyticsReporter.applyPlacementResult(event, placementShow.placementResult)
            event.headers = AnalyticsReporter.fromResponseHeaders(placementShow.placementResult.responseHeaders)
            event.customData["latency"] = elapsed

            EventSenderUtils.sendBlocking(eventReporter.blockingEventSender, event, "event", event, false)
        } else {
            Logger.debug("TrackingEventReporter - Completion callback not successful - $exception")
        }
    }
}
