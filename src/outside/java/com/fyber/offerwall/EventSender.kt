/*
 * Posts analytics events as JSON, one event per request, to a fixed events endpoint. sendEvent
 * turns the event into JSON and puts its event type id in a header. postEvents wraps the data in a
 * one-element array under "events". It then triggers the request on the payload sender's executor,
 * with the caller's response handler.
 */
package com.fyber.offerwall

import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.http.responses.ResponseHandler
import com.fyber.fairbid.internal.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections

internal class EventSender(private val payloadSender: PayloadSender) {
    fun sendEvent(event: AnalyticsEvent, responseHandler: ResponseHandler) {
        try {
            val eventDataJSON = mapToJson(event.toMap())
            val metadata = Collections.singletonMap("X-FairBid-EventId", event.eventType.id.toString())
            postEvents(eventDataJSON, responseHandler, metadata)
        } catch (e: JSONException) {
            Logger.warn("Sending event ${event.eventType.id} failed on attaching data: ${e.message}")
        }
    }

    fun postEvents(eventDataJSON: JSONObject, responseHandler: ResponseHandler, headers: Map<String, String>) {
        val jsonBody = JSONObject()
        val eventsJsonArray = JSONArray()
        eventsJsonArray.put(eventDataJSON)

        try {
            jsonBody.put("events", eventsJsonArray)
        } catch (e: JSONException) {
            // The failure is only logged; the request is still built and triggered with the body
            // as it stands.
            Logger.warn("Sending events failed: ${e.message}")
        }

        HttpClient
                .createHttpConnectionBuilder("https://events.adsdk.example/event")
                .withPostBodyProvider(JsonPostBodyProvider(jsonBody))
                .withHeaders(headers)
                .withResponseHandler(responseHandler)
                .build()
                .trigger(this.payloadSender.executor)
    }

}
