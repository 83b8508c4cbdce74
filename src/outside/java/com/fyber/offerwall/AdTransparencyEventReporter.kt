/*
 * Listens on an event stream and, for each shown, filled, non-skipped ad, waits for the network's
 * ad metadata and reports it as an analytics event, or reports why it is missing. onEvent filters
 * the event and looks up the network's adapter in the shared pool. It then checks that the adapter
 * has an interceptor and has ad transparency on for the ad type, and reportMetadata builds and
 * sends the impression metadata event. Failed waits, empty reports and JSON errors go to
 * sendSnoopyMissingMetadata, while a missing network, adapter or interceptor, or disabled
 * transparency, ends handling with at most a log line.
 */
package com.fyber.offerwall

import android.util.Log
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONException

internal class AdTransparencyEventReporter(
    private val analyticsReporter: AnalyticsReporter,
    private val adapterPool: AdapterPool
) : EventStream.EventListener {

    override fun onEvent(event: Any) {
        // The unchecked cast throws ClassCastException for any event that is not an
        // AdLifecycleEvent.
        event as AdLifecycleEventStream.AdLifecycleEvent
        // Only eventType 1 is handled; any other value does nothing.
        when (event.eventType) {
            // show event
            1 -> {
                event as AdLifecycleEventStream.ShowLifecycleEvent
                // Skipped shows send nothing, not even a missing-metadata reason.
                if (!event.isSkipped) {
                    val placementShow = event.placementShow
                    val request = event.mediationRequest
                    val adDisplay = event.adDisplay
                    if (placementShow.waterfallResult.hasFill()) {
                        if (adDisplay != null) {
                            val networkModel = request.networkModel
                            if (networkModel != null) {
                                // The lookup holds the pool's monitor, so it does not interleave
                                // with other code that synchronizes on the same pool.
                                val adapter = synchronized(adapterPool) {
                                    adapterPool.getAdapter(networkModel.name, true)
                                }
                                if (adapter != null) {
                                    val networkMarketingVersion = adapter.marketingVersion
                                    val interceptor = adapter.interceptor
                                    if (interceptor == null) {
                                        if (SnoopyLogger.enabled) {
                                            Log.d(
                                                "Snoopy",
                                                "Network ${networkModel.name} does not support snooping"
                                            )
                                        }
                                        // Returns without sending any analytics event.
                                        return
                                    }
                                    if (!adapter.isAdTransparencyEnabledFor(request.adType)) {
                                        if (SnoopyLogger.enabled) {
                                            Log.d(
                                                "Snoopy",
                                                "Snooping not enabled for ${networkModel.name}"
                                            )
                                        }
                                        return
                                    }
                                    // The get blocks the thread running onEvent for up to 10 000
                                    // ms; a result that comes later lands in the TimeoutException
                                    // branch below.
                                    try {
                                        // waits up to 10 seconds for the ad metadata
                                        adDisplay.reportAdMetadataListener
                                            .get(
                                                10_000L,
                                                TimeUnit.MILLISECONDS
                                            ).fold(
                                                onSuccess = { reportMetadata(request, networkMarketingVersion, it) },
                                                onFailure = {
                                                    val missingMetadataException = it as? MissingMetadataException
                                                        ?: throw IllegalArgumentException("Unexpected exception value, should be MissingMetadataException, got ${it::class.simpleName}")
                                                    Logger.debug(
                                                        "AdTransparencyEventReporter - Ad metadata not being reported because of the following error:\n$missingMetadataException"
                                                    )
                                                    analyticsReporter.sendSnoopyMissingMetadata(request, missingMetadataException.reason)
                                                }
                                            )
                                    } catch (e: TimeoutException) {
                                        Logger.debug(
                                            "AdTransparencyEventReporter - Ad metadata not being reported because of the timeout while waiting for it:\n$e"
                                        )
                                        // Timeouts get their own fixed reason, separate from other
                                        // errors.
                                        val missingMetadataException = MissingMetadataException.metadataReadTimeoutException
                                        analyticsReporter.sendSnoopyMissingMetadata(request, missingMetadataException.reason)
                                    } catch (e: Exception) {
                                        // Catches any other failure from the wait or the fold,
                                        // including the IllegalArgumentException thrown when the
                                        // failure value is not a MissingMetadataException, and
                                        // reports the generic unknown reason.
                                        Logger.debug(
                                            "AdTransparencyEventReporter - Ad metadata not being reported because of the following error:\n$e"
                                        )
                                        val missingMetadataException = MissingMetadataException.unknownException
                                        analyticsReporter.sendSnoopyMissingMetadata(request, missingMetadataException.reason)
                                    }
                                }
                            }
                        } else {
                            Logger.debug(
                                "AdTransparencyEventReporter - Ad metadata not being reported because the the ad display was not successful"
                            )
                        }
                    } else {
                        Logger.debug(
                            "AdTransparencyEventReporter - Ad metadata not being reported because the waterfall doesn't have a fill"
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends one impression-metadata event for a report, or a missing-metadata event when the
     * report is empty or building the event throws JSONException; when called from onEvent it runs
     * on the thread that waited for the metadata.
     */
    fun reportMetadata(request: MediationRequest, networkMarketingVersion: String, metadataReport: MetadataReport) {
        // An empty report is treated like an unknown failure rather than sent as an impression
        // without metadata.
        if (metadataReport.isEmpty()) {
            Logger.debug(
                "AdTransparencyEventReporter - Ad metadata not being reported because it's empty"
            )
            val missingMetadataException = MissingMetadataException.unknownException
            analyticsReporter.sendSnoopyMissingMetadata(request, missingMetadataException.reason)
            return
        }
        try {
            // Request, network (with the adapter's marketing version) and auction details are
            // attached before sending; a JSONException from any of these steps skips the send and
            // reports the parsing reason instead.
            val impressionEvent = analyticsReporter.eventFactory.createEvent(AnalyticsEventType.SNOOPY_AD_IMPRESSION_METADATA)
            impressionEvent.requestInfo = AnalyticsReporter.createRequestInfo(request)
            impressionEvent.networkInfo = AnalyticsReporter.createNetworkInfo(request.networkModel, networkMarketingVersion)
            impressionEvent.auctionInfo = AnalyticsReporter.createAuctionInfo(request.auctionData)
            impressionEvent.adMetadata = AdMetadataInfo(metadataReport)
            // Marks the event as triggered by an impression.
            impressionEvent.customParams.put("triggered_by", "impression")
            analyticsReporter.eventSender.send(impressionEvent, false)
        } catch (e: JSONException) {
            analyticsReporter.sendSnoopyMissingMetadata(
                request,
                MissingMetadataException.metadataParsingException.reason
            )
        }
    }
}
