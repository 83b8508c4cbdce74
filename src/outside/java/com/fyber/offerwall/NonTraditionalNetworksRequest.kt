/*
 * Walks a placement's non-traditional network entries in order and starts an ad fetch for each
 * entry whose adapter can serve it, keeping one InstanceFetch per entry in adapterFetches. Entries
 * whose adapter is absent or failed to start, or that cannot serve the requested format, get a
 * fetch that is already completed with a failure. Capped entries get no record at all. Each real
 * fetch sends a fetch-attempt analytics event, then attaches a listener on executorService that
 * reports success or failure analytics and posts a status event once the result arrives. Status
 * events reach the event bus main-thread handler only when it has receivers.
 */
package com.fyber.offerwall

import android.os.Handler
import android.os.Message
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.EventFactory.AdEventSource
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

internal class NonTraditionalNetworksRequest(
    private val mediationRequest: MediationRequest,
    private val placement: Placement,
    private val nonTraditionalNetworks: List<NetworkModel>,
    private val adapterPool: AdapterPool,
    private val impressionsStore: ImpressionDatabaseHelper,
    private val screenUtils: ScreenUtils,
    private val fetchResultFactory: FetchResult.Factory,
    private val analyticsReporter: AnalyticsReporter,
    private val clockHelper: Utils.ClockHelper,
    private val executorService: ScheduledExecutorService,
) {
    /**
     * LinkedHashMap keeps insertion order, so entries appear in the order they were processed. An
     * entry that appears twice in nonTraditionalNetworks keeps only its last fetch.
     */
    private val adapterFetches: MutableMap<NetworkModel, InstanceFetch> = LinkedHashMap()

    private val pendingEntries: MutableList<NetworkModel> = ArrayList()

    /**
     * Checked first in every fetch listener. Once true, results arriving later produce no
     * analytics and no status events.
     */
    private val isCancelled = AtomicBoolean(false)
    /**
     * Entries are walked in list order. A rejection (adapter, capping, unsupported format) skips
     * to the next entry with continue, so later entries are still requested.
     */
    fun requestNetworks() {
        for (nontraditional in nonTraditionalNetworks) {
            val networkName = nontraditional.name
            Logger.debug("NonTraditionalNetworksRequest - checking entry: $networkName [${nontraditional.instanceId}]")
            // Reads from the pool while holding its lock. The true argument is passed as is.
            val adapter = synchronized(adapterPool) { adapterPool.getNetworkAdapter(networkName, true) }
            // An adapter whose start is still pending passes this check and is asked to fetch.
            // Only an adapter that is missing, or whose start finished with false (or no result),
            // is rejected here. Past this point adapter is smart-cast to non-null.
            if (adapter == null || adapter.adapterStarted.isDone && adapter.adapterStarted.getResultOrDefault(false) == false) {
                val fetchTimestampMillis = System.currentTimeMillis()
                val instanceFetch: InstanceFetch = InstanceFetch(fetchTimestampMillis)
                val fetchResult: FetchResult =
                    FetchResult(System.currentTimeMillis(), FetchFailure.ADAPTER_NOT_STARTED)
                // The future is completed before it is stored, so anything reading adapterFetches
                // sees an immediate ADAPTER_NOT_STARTED failure for this entry.
                instanceFetch.fetchResultFuture.set(fetchResult)
                adapterFetches[nontraditional] = instanceFetch
                val failureReason: AdapterErrorType =
                    adapterPool.startFailureReasons.getWithDefault(networkName) as AdapterErrorType
                analyticsReporter.reportTpnAdapterNotStarted(
                    mediationRequest,
                    nontraditional,
                    failureReason)
                postStatusEvent(
                    nontraditional, AdEventSource.ADAPTER_ERROR, null)
                Logger.debug("NonTraditionalNetworksRequest - $networkName - Rejected, adapter failed to start")
                continue
            }
            // A capped entry is skipped without adding anything to adapterFetches and without
            // sending analytics; only a CAPPED status event is posted.
            if (nontraditional.isCapped(impressionsStore)) {
                postStatusEvent(nontraditional, AdEventSource.CAPPED, null)
                Logger.debug("NonTraditionalNetworksRequest - $networkName - Ad fetch not allowed for network")
                continue
            }
            val adType: Constants.AdType = placement.getAdType()
            val fetchOptionsBuilder = FetchOptions.Builder(networkName, adType, screenUtils)
            fetchOptionsBuilder.networkInstanceId = nontraditional.instanceId
            fetchOptionsBuilder.placement = placement
            // Banner size options are copied from the mediation request only for banner
            // placements; other formats leave them unset.
            if (placement.adType === Constants.AdType.BANNER) {
                fetchOptionsBuilder.internalBannerOptions = mediationRequest.getInternalBannerOptions()
            }
            val fetchOptions = FetchOptions(fetchOptionsBuilder)
        
            if (!adapter.isFetchSupported(fetchOptions)) {
                val adTypeDesc = FetchOptionsFormatter.describeAdType(fetchOptions)
        
                val marketingName = adapter.marketingName
                val message = "The $marketingName adapter does not support $adTypeDesc yet."
                Logger.debug("NonTraditionalNetworksRequest - $networkName does not support $adTypeDesc yet.")
        
                val fetchTimestampMillis = System.currentTimeMillis()
                val instanceFetch: InstanceFetch = InstanceFetch(fetchTimestampMillis)
                val fetchResult: FetchResult =
                    fetchResultFactory.getFailedFetchResult(FetchFailure(RequestFailure.UNSUPPORTED_AD_TYPE, message))
                instanceFetch.fetchResultFuture.set(fetchResult)
                adapterFetches[nontraditional] = instanceFetch
    
                val supportedAdTypes = adapter.allAdTypeCapabilities
                // If the adapter supports the ad type itself, the refusal is blamed on the banner
                // size. For example, a BANNER fetch against an adapter listing BANNER reports
                // "Unsupported banner size".
                val reason =
                    if (fetchOptions.adType in supportedAdTypes)
                        "Unsupported banner size"
                    else "Unsupported ad type"
                analyticsReporter.reportTpnFetchUnsupported(mediationRequest, nontraditional, reason)
                postStatusEvent(
                    nontraditional, AdEventSource.UNSUPPORTED_AD_TYPE, null)
                continue
            }
        
            // The fetch is started before the attempt event is sent and before the listener is
            // attached. A future that has already completed is still handled, on the condition
            // that addListener runs listeners for futures that are already done.
            val instanceFetch: InstanceFetch = adapter.fetch(fetchOptions)
            
    
            val fetchAttemptEvent = analyticsReporter.eventFactory.createEvent(AnalyticsEventType.TPN_FETCH_ATTEMPT)
            val requestAdType = mediationRequest.adType
            val requestBuilder = AnalyticsEventFactory.prepareEvent(
                requestAdType,
                "mediationRequest.adType",
                mediationRequest,
                analyticsReporter,
                fetchAttemptEvent,
                requestAdType
            )
            // Network, request and session details are filled in on the builder before it is sent.
            requestBuilder.networkInfo = AnalyticsReporter.networkInfoFor(nontraditional)
            requestBuilder.requestInfo = AnalyticsReporter.requestInfoFor(mediationRequest)
            requestBuilder.sessionInfo = analyticsReporter.sessionInfoProvider.getSessionInfo()
            
            EventReportingHelper.sendEvent(
                analyticsReporter.eventSender, requestBuilder, "event", requestBuilder, false
            )
            instanceFetch.fetchResultFuture.addListener(
                SettableFuture.Listener { result: FetchResult?, error: Throwable? ->
                    if (isCancelled.get()) return@Listener

                    val currentTimeMillis = System.currentTimeMillis()
                    // Both durations are measured from this moment of completion. latencyMillis
                    // subtracts the result's own timestamp.
                    val timeToFetchMillis: Long = currentTimeMillis - instanceFetch.timeoutMillis
                    if (result != null) {
                        val tpnRequestTimestamp = result.time
                        val latencyMillis: Long = currentTimeMillis - tpnRequestTimestamp
                        if (result.isSuccess) {
                            analyticsReporter.reportTpnFetchSuccess(mediationRequest,
                                nontraditional,
                                timeToFetchMillis,
                                instanceFetch.forceRefresh,
                                latencyMillis)
                        } else {
                            val fetchFailure = result.fetchFailure
                            // Cancelled fetches and failures with no FetchFailure send no failure
                            // analytics. They can still produce a status event below.
                            if (fetchFailure != null && fetchFailure.errorType !== RequestFailure.CANCELED) {
                                // Start failures that only show up during the fetch are reported
                                // the same way as the up-front rejection, with the reason taken
                                // from the pool.
                                if (fetchFailure.errorType === RequestFailure.ADAPTER_NOT_STARTED) {
                                    val failureReason: AdapterErrorType =
                                        adapterPool.startFailureReasons.getWithDefault(
                                            networkName) as AdapterErrorType
                                    analyticsReporter.reportTpnAdapterNotStarted(mediationRequest,
                                        nontraditional,
                                        failureReason)
                                } else {
                                    val failureReason: FetchFailure? =
                                        if (fetchFailure.errorType === RequestFailure.NO_FILL) null else fetchFailure
                                    analyticsReporter.reportTpnFetchFailure(mediationRequest,
                                        nontraditional,
                                        timeToFetchMillis,
                                        instanceFetch.forceRefresh,
                                        latencyMillis,
                                        failureReason?.message)
                                }
                            }
                        }
                        // The mapper may return null for some results, and in that case no status
                        // event is posted.
                        val eventSource = FetchResultMapper.toFetchStatus(result)
                        if (eventSource != null) {
                            postStatusEvent(nontraditional, eventSource, null)
                        }
                    }
                }
            ,executorService)
            // REQUESTING is posted after the listener is attached, so a fast result's status event
            // may be queued before this one, depending on executorService.
            postStatusEvent(
                nontraditional, AdEventSource.REQUESTING, null)
            // Real fetches are recorded last, after their analytics and listener are set up.
            adapterFetches[nontraditional] = instanceFetch
        }
    }

    companion object {
        /**
         * Builds and sends the event only when the event bus reports receivers for code 36. The
         * same code is used as the message's what, so the check and the message always agree. The
         * event is delivered through the bus's main-thread Handler.
         */
        private fun postStatusEvent(
            entry: NetworkModel,
            fetchStatusDuringWaterfall: AdEventSource,
            price: Double?,
        ) {
            if (EventBus.hasReceivers(36)) {
                val event = NetworkStatusEvent(
                    fetchStatusDuringWaterfall,
                    price,
                    entry.name,
                    entry.instanceId,
                )
                val evBusMainThread: Handler = EventBus.eventBusMainThread
                val msg: Message = evBusMainThread.obtainMessage(36)
                msg.`obj` = event
                evBusMainThread.sendMessage(msg)
            }
        }
    }

    /**
     * Data posted to the event bus for each status change of an entry. Every call in this class
     * passes a null price.
     */
    class NetworkStatusEvent(
        val fetchStatusDuringWaterfall: AdEventSource,
        val price: Double?,
        val networkName: String,
        val networkInstanceId: String
    )
}
