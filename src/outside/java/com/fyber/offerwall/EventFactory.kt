/*
 * Runs one waterfall auction for a placement. Each network model gets an entry holding its pooled
 * adapter, and networks are fetched one after another until one fills, all fail, or the audit
 * timeout fires. Adapter fetch futures report back through onFetchResult and onFetchError on the
 * shared executor, and these set entry results. The callback installed on each entry leads to
 * onNetworkFetched, which either stops the auction on a fill or takes the next entry from the
 * shared iterator. The auditStarted flag and the auctionResult future are the shared state: once
 * finishAuction sets the flag, later callbacks are dropped, and the result list is published only
 * once. Status and outcome events go to the event bus main-thread handler only when receivers are
 * registered.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.ExecutorPool
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

class EventFactory(
    config: WaterfallAuctionConfig
) {

    /**
     * Carries everything the auction needs; the EventFactory constructor copies the mutable fields
     * once, so timeoutMs, mediationRequest and clock must be set before the factory is built.
     */
    class WaterfallAuctionConfig(
        val placement: Placement,
        val adapterPool: AdapterPool,
        val frequencyCap: ImpressionsStore,
        val networkFactory: ScreenUtils,
        val networks: List<NetworkModel>,
        val eventReporter: AnalyticsReporter,
        val resultFactory: FetchResult.ResultFactory,
    ) {

        /**
         * Delay before the audit timeout fires; if left at 0, the timeout is scheduled with no
         * delay.
         */
        var timeoutMs: Int = 0
        /**
         * Stays nullable here, but requestNetwork, startAdapterFetch and the event reports
         * dereference it with !!, so a null value makes them throw a NullPointerException.
         */
        var mediationRequest: MediationRequest? = null
        val executor: ScheduledThreadPoolExecutor = ExecutorPool.getInstance()
        var clock: Utils.Clock = Utils.Clock()
    }

    private val placement: Placement = config.placement
    private val networks: List<NetworkModel> = config.networks
    private val adapterPool: AdapterPool = config.adapterPool

    private val auditTimeoutMs: Int = config.timeoutMs
    private val executor: ScheduledThreadPoolExecutor = config.executor
    private val mediationRequest: MediationRequest? = config.mediationRequest
    private val frequencyCap: ImpressionsStore = config.frequencyCap
    private val clock: Utils.Clock = config.clock
    private val eventReporter = config.eventReporter
    private val resultFactory = config.resultFactory
    private val fetchLimiter = config.networkFactory
    /**
     * Completed by finishAuction with one NetworkResult per entry, in waterfall order.
     */
    private val auctionResult : SettableFuture<List<NetworkResult>> = SettableFuture.create()
    /**
     * Set once the auction is decided; after that onNetworkFetched ignores callbacks and
     * onFetchResult keeps only results from the timeout path.
     */
    private val auditStarted: AtomicBoolean = AtomicBoolean(false)
    private val networkEntries = ArrayList<NetworkEntry>()
    /**
     * Shared cursor over networkEntries; onNetworkFetched advances it to pick the next network
     * after a non-timeout failure.
     */
    private lateinit var networkIterator: Iterator<NetworkEntry>

    init {
        initEntries()
    }

    /**
     * Builds one entry per network model in list order, all starting from the same
     * not-yet-requested result; each pool lookup holds the pool's monitor, and the iterator is
     * created last so it covers every entry.
     */
    fun initEntries() {
        val notYetRequested = resultFactory.create(FetchFailure(RequestFailure.NOT_YET_REQUESTED, "Not yet requested"))
        for (model in networks) {
            val adapter = synchronized(adapterPool) {
                adapterPool.get(model.name, true)
            }
            val entry = NetworkEntry(adapter, model, notYetRequested, resultFactory, )
            // The lambda captures this entry, so the handler knows which network answered.
            entry.callback = { fetchResult: FetchResult?, updatedResult: FetchResult? ->
                onNetworkFetched(entry, fetchResult, updatedResult)
            }
            networkEntries.add(entry)
        }

        networkIterator = networkEntries.iterator()
    }

    /**
     * Schedules onAuditTimeout once on the shared executor; the seconds value is used only for
     * logging and is truncated, so 2500 ms is logged as 2 seconds.
     */
    fun scheduleAuditTimeout() {
        val auditTimeoutSec = auditTimeoutMs / 1000
        Logger.debug("Waterfall - Setting audit timeout for $auditTimeoutMs ms")
        executor.schedule({
            onAuditTimeout(auditTimeoutSec.toLong())
        }, auditTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
    }

    private fun onAuditTimeout(durationSeconds: Long) {
        // Claims the audit with compareAndSet, so the timeout and a fill cannot both take this
        // path; if the result is already published it does nothing.
        if (auctionResult.isDone || !auditStarted.compareAndSet(false, true)) {
            return  // we were too late
        }
        Logger.debug("Waterfall - Time to auction of $durationSeconds seconds has expired.")
        var fetchInProgress = false
        for (next in networkEntries) {
            val adapter = next.adapter
            // Gives one last chance: the first entry whose timing is null or has a zero
            // timeoutMillis, has an adapter, is not capped and whose adapter reports an ad ready
            // is requested with isTimeout true; every other entry, including later eligible ones,
            // is marked timed out and cancelled.
            if (!fetchInProgress
                && (next.timing?.timeoutMillis ?: 0L) == 0L
                && adapter != null
                && !next.model.isCapped(frequencyCap)
                && adapter.isReady(next.model.adType, next.model.instanceId)
            ) {
                requestNetwork(next, true)
                fetchInProgress = true
            } else {
                next.timedOut = true
                next.cancel("Timeout has been reached")
            }
        }

        // Runs straight after the last-chance request is started, so the published list holds
        // whatever each entry's result is at this moment.
        finishAuction()

        sendEvent(AuctionOutcome.TIMEOUT)
    }

    private fun onNetworkFetched(
        entry: NetworkEntry,
        fetchResult: FetchResult?,
        updatedResult: FetchResult?
    ) {
        // Once the audit has started, no callback can change the outcome.
        if (auditStarted.get()) {
            return
        }

        // we got a fill!
        if (updatedResult!!.isSuccess) {
            Logger.debug("Waterfall - Got a fill from " + entry.model.name)
            reportNetworkStatus(entry, NetworkStatus.FILL)
            // Only the thread that flips the flag cancels entries and reports their statuses; the
            // cancel loop also reaches the filled entry itself.
            if (auditStarted.compareAndSet(false, true)) {
                for (another in networkEntries) {
                    val previousResult = another.result
                    another.cancel("Waterfall audit stopped")
                    // if cancelling changed the result, the entry had not completed yet
                    if (!previousResult.equals(another.result)) {
                        val reportedStatus: NetworkStatus
                        // fetchFailure!! throws if the changed result has no failure; for example,
                        // a TIMEOUT failure is reported as TIMEOUT, and anything other than
                        // TIMEOUT or SKIPPED as NO_FILL.
                        when (another.result.fetchFailure!!.errorType) {
                            RequestFailure.TIMEOUT -> reportedStatus = NetworkStatus.TIMEOUT
                            RequestFailure.SKIPPED -> reportedStatus = NetworkStatus.SKIPPED
                            else -> reportedStatus = NetworkStatus.NO_FILL
                        }
                        reportNetworkStatus(another, reportedStatus)
                    }
                }
            }

            // finishAuction publishes the result list only if it is not yet done, so a second
            // arrival here does not replace it.
            finishAuction()

            sendEvent(AuctionOutcome.FILL)
            return
        }
        // failed to fetch...
        val fetchFailure = entry.result.fetchFailure
        Logger.debug("Waterfall - Fetch was not successful for " + entry.model.name + " - Reason: " + fetchFailure)

        val callbackFailure = fetchResult!!.fetchFailure
        // A callback whose fetchResult has no failure changes nothing here; fetchResult!! throws
        // if it is null.
        if (callbackFailure != null) {
            if (fetchFailure != null) {
                val currentCallbackErrorType = fetchFailure.errorType
                val reportedStatus: NetworkStatus = if (currentCallbackErrorType === RequestFailure.TIMEOUT) {
                    NetworkStatus.TIMEOUT
                } else if (currentCallbackErrorType === RequestFailure.SKIPPED) {
                    NetworkStatus.SKIPPED
                } else {
                    NetworkStatus.NO_FILL
                }
                reportNetworkStatus(entry, reportedStatus)
            }
            // a timeout does not move the waterfall on
            if (callbackFailure.errorType !== RequestFailure.TIMEOUT) {
                // Advances only while the audit has not started and no entry holds a success;
                // otherwise, or when the iterator is exhausted, the auction ends as NO_FILL.
                if (networkIterator.hasNext() && !auditStarted.get()
                    && networkEntries.none { it.result.isSuccess }
                ) {
                    requestNetwork(networkIterator.next(), false)
                    return
                }

                Logger.debug("Waterfall - No more networks to fetch in the waterfall")
                finishAuction()
                sendEvent(AuctionOutcome.NO_FILL)
            }
        }
    }

    /**
     * Listener for the timeout-wrapped future: only a failure whose cause is a TimeoutException
     * becomes a TIMEOUT result for the entry, and other outcomes are left to onFetchResult.
     */
    private fun onFetchError(entry: NetworkEntry, fetchResult: FetchResult?, throwable: Throwable?) {
        if (throwable?.cause is TimeoutException) {
            val result = FetchResult(System.currentTimeMillis(), FetchFailure.TIMEOUT)
            entry.onResult(result)
        }
    }

    private fun onFetchResult(
        isTimeout: Boolean,
        entry: NetworkEntry,
        instanceResult: FetchAttempt,
        fetchResult: FetchResult?,
        throwable: Throwable?
    ) {
        // After the audit, only the last-chance request started by onAuditTimeout (isTimeout true)
        // is still processed.
        if (auditStarted.get() && !isTimeout) {
            Logger.debug("Waterfall - we received a result after the audit has been finished, we're not gonna process it...")
            return
        }
        val result: FetchResult
        // A missing result becomes an UNKNOWN failure whose message prefers the throwable's cause,
        // then the throwable itself, then a fixed text.
        if (fetchResult == null) {
            val message = if (throwable != null) {
                val cause = throwable.cause
                if (cause != null) cause.localizedMessage else throwable.localizedMessage
            } else {
                "Unknown issue happened"
            }
            result = resultFactory.create(FetchFailure(RequestFailure.UNKNOWN, message))
        } else {
            result = fetchResult
        }
        val currentTimeMillis = clock.currentTimeMillis()
        // duration runs from the start time stored in the entry's FetchAttempt, and resultAge from
        // the result's own timestamp; for example, now 10500, start 10000 and result time 10200
        // give duration 500 and resultAge 300.
        val duration = currentTimeMillis - (entry.timing?.timeoutMillis ?: 0L)
        val resultAge = currentTimeMillis - result.time
        // Events are sent only when the entry accepts the result; CANCELED failures are never
        // reported, ADAPTER_NOT_STARTED has its own event, and every other failure is reported as
        // a fetch failure.
        if (entry.onResult(result)) {
            val model = entry.model
            if (result.fetchFailure == null) {
                eventReporter.sendTpnFetchSuccess(mediationRequest!!, model, duration, instanceResult.forceRefresh, resultAge)
                return
            }
            val fetchFailure = result.fetchFailure!!
            if (fetchFailure.errorType != RequestFailure.CANCELED) {
                if (fetchFailure.errorType == RequestFailure.ADAPTER_NOT_STARTED) {
                    eventReporter.sendTpnFetchAdapterNotStarted(
                        mediationRequest!!,
                        model,
                        MapLookups[adapterPool.pendingInitializationNetworks, model.name]!!
                    )
                    return
                }
                // no-fill failures are reported without a message
                val errorMessage = if (fetchFailure.errorType != RequestFailure.NO_FILL) fetchFailure.message else null
                eventReporter.sendTpnFetchFailure(
                    mediationRequest!!,
                    model,
                    duration,
                    instanceResult.forceRefresh,
                    resultAge,
                    errorMessage
                )
            }
        }
    }

    /**
     * Reports REQUESTING first, then rejects the entry without fetching when the adapter is
     * missing or failed to start, or when the model is capped; each rejection sets the entry
     * result, sends its own analytics event and reports a matching status.
     */
    fun requestNetwork(entry: NetworkEntry, isTimeout: Boolean) {
        val model = entry.model

        reportNetworkStatus(entry, NetworkStatus.REQUESTING)

        val networkName = model.name
        Logger.debug("Waterfall - checking entry: $networkName")
        val adapter = entry.adapter

        // An adapter whose start future is still pending is not rejected; only a completed start
        // future whose value, read with a false fallback, is not true counts as a failed start.
        if (adapter == null || adapter.adapterStarted.isDone && !FutureUtils.getOrDefault(adapter.adapterStarted, false)) {
            Logger.debug("Waterfall - $networkName - Rejected, adapter failed to start")

            entry.onResult(
                FetchResult(System.currentTimeMillis(), FetchFailure.ADAPTER_NOT_STARTED)
            )

            eventReporter.sendTpnFetchAdapterNotStarted(
                mediationRequest!!,
                entry.model,
                MapLookups[adapterPool.pendingInitializationNetworks, networkName]!!
            )
            reportNetworkStatus(entry, NetworkStatus.ADAPTER_ERROR)
            return
        }

        if (model.isCapped(frequencyCap)) {
            Logger.debug("Waterfall - " + networkName + " - Ad fetch not allowed for network: \"" + networkName + "\"")

            entry.onResult(FetchResult(System.currentTimeMillis(), FetchFailure.CAPPED))

            eventReporter.sendTpnFetchCapped(mediationRequest!!, entry.model)
            reportNetworkStatus(entry, NetworkStatus.CAPPED)
            return
        }

        val optionsBuilder = FetchOptions.builder(networkName, placement.adType, fetchLimiter)
            .setInstanceId(model.instanceId)
            .setPlacement(placement)
            .setRequestId(mediationRequest!!.requestId)
            .setIsHybridSetup(entry.model.dataHolder.get("is_hybrid_setup", false))
        // Only banner placements carry the request's internal banner options.
        if (placement.adType == Constants.AdType.BANNER) {
            if (mediationRequest != null) {
                optionsBuilder.setBannerOptions(mediationRequest.internalBannerOptions)
            }
        }
        val fetchOptions = optionsBuilder.build()

        if (adapter.isFetchSupported(fetchOptions)) {
            startAdapterFetch(entry, adapter, fetchOptions, isTimeout)
        } else {
            var adTypeStringRepr = resolveAdTypeName(fetchOptions)
            val message: String = String.format(
                Locale.ENGLISH,
                "The %s adapter does not support %s yet.",
                adapter.marketingName,
                adTypeStringRepr
            )
            Logger.debug("Waterfall - $networkName does not support $adTypeStringRepr yet.")

            entry.onResult(resultFactory.create(FetchFailure(RequestFailure.UNSUPPORTED_AD_TYPE, message)))

            // The reason separates a size problem from a type problem: if the adapter lists the ad
            // type among its capabilities, the failure is attributed to the banner size.
            eventReporter.sendTpnFetchUnsupportedAdType(
                mediationRequest!!, entry.model, if (adapter.allAdTypeCapabilities.contains(fetchOptions.adType))
                    "Unsupported banner size"
                else
                    "Unsupported ad type"
            )
            reportNetworkStatus(entry, NetworkStatus.UNSUPPORTED_AD_TYPE)
        }
    }

    /**
     * Records the returned FetchAttempt on the entry before adding listeners, since onFetchResult,
     * onAuditTimeout and auctionResults read its start time and forceRefresh flag.
     */
    fun startAdapterFetch(
        entry: NetworkEntry,
        adapter: NetworkAdapter,
        options: FetchOptions,
        isTimeout: Boolean
    ) {
        eventReporter.sendTpnFetchAttempt(mediationRequest!!, entry.model)

        val instanceResult = adapter.fetch(options)
        entry.timing = instanceResult
        val resultFuture = instanceResult.fetchResultFuture

        // results coming back from the adapter
        resultFuture
            .addListener({ fetchResult: FetchResult?, throwable: Throwable? ->
                onFetchResult(
                    isTimeout,
                    entry,
                    instanceResult,
                    fetchResult,
                    throwable
                )
            }, executor)

        // A normal fetch gets a timeout wrapper of the model's fetchTimeoutSeconds, whose expiry
        // produces a TIMEOUT result via onFetchError; a force-refresh fetch gets no wrapper, and
        // if its future is not already done the entry gets a TIMEOUT result at once.
        if (!instanceResult.forceRefresh) {
            FutureUtils.withTimeout(resultFuture, executor, entry.model.fetchTimeoutSeconds(), TimeUnit.SECONDS)
                .addListener({ fetchResult: FetchResult?, throwable: Throwable? ->
                    onFetchError(
                        entry,
                        fetchResult,
                        throwable
                    )
                }, executor)
        } else if (!resultFuture.isDone) {
            entry.onResult(FetchResult(System.currentTimeMillis(), FetchFailure.TIMEOUT))
        }
    }

    /**
     * Builds the published list in entry order; reading it also sends a fetch-timeout event for
     * each entry whose result is a TIMEOUT failure, and finishAuction reads it only while the
     * result is not yet set.
     */
    private val auctionResults: List<NetworkResult>
        get() {
            val results: MutableList<NetworkResult> = ArrayList(networkEntries.size)
            for (entry in networkEntries) {
                val result = entry.result
                val model = entry.model
                val builder = NetworkResult.Builder(result, model, entry.adapter, mediationRequest!!.requestId)
                builder.setCpm(model.cpm).setPricingValue(model.pricingValue)

                val adapter = entry.adapter
                if (adapter != null) {
                    builder.setDemandSource(adapter.marketingName)
                }

                results.add(builder.build())
                if (result.fetchFailure != null && result.fetchFailure!!
                        .errorType === RequestFailure.TIMEOUT
                ) {
                    // Duration runs from the recorded fetch start; a missing FetchAttempt counts
                    // as start 0 and no force refresh.
                    val duration = clock.currentTimeMillis() - (entry.timing?.timeoutMillis ?: 0L)
                    val forceRefresh = (entry.timing?.forceRefresh) == true
                    eventReporter.sendTpnFetchTimeout(mediationRequest, entry.model, duration, forceRefresh)
                }
            }
            return results
        }

    /**
     * Sets the flag before publishing, so callbacks arriving meanwhile are already ignored;
     * repeated calls leave the first published list in place.
     */
    fun finishAuction() {
        auditStarted.set(true)
        if (!auctionResult.isDone) {
            auctionResult.set(auctionResults)
        }
    }

    /**
     * Posts the outcome for this placement to the main-thread handler, with the placement id in
     * arg1, only when the bus has receivers for message code 17.
     */
    private fun sendEvent(outcome: AuctionOutcome) {
        if (EventBus.hasReceivers(17)) {
            val handler = EventBus.eventBusMainThread
            val message = handler.obtainMessage(17)
            message.arg1 = placement.id
            message.obj = outcome
            handler.sendMessage(message)
        }
    }

    enum class AuctionOutcome {
        FILL, NO_FILL, TIMEOUT
    }

    enum class NetworkStatus {
        REQUESTING, FILL, NO_FILL, TIMEOUT, SKIPPED, CAPPED, ADAPTER_ERROR, UNSUPPORTED_AD_TYPE
    }

    /**
     * Payload posted by reportNetworkStatus; the name and instance id come from the entry's model.
     */
    class NetworkStatusEvent(val status: NetworkStatus, val networkName: String?, val instanceId: String?)

    /**
     * Puts each entry's own text on its own line, or a single None marker when there are no
     * networks.
     */
    override fun toString(): String {
        val models = networkEntries
        val format = StringBuilder("\nWaterfall Mediation Networks:\n")
        if (models.isEmpty()) {
            format.append("\t+-- None")
        } else {
            for (model in models) {
                format.append(model)
                format.append("\n\t")
            }
        }
        return format.toString()
    }

    companion object {
        @JvmStatic
        fun reportNetworkStatus(entry: NetworkEntry, status: NetworkStatus) {
            if (EventBus.hasReceivers(16)) {
                val model = entry.model
                val adType = model.adType
                val network = model.name
                val instanceId = model.instanceId

                val event = NetworkStatusEvent(
                    status,
                    network,
                    instanceId
                )
                val handler = EventBus.eventBusMainThread
                val message = handler.obtainMessage(16)
                message.obj = event
                handler.sendMessage(message)
            }
        }
    }
}
