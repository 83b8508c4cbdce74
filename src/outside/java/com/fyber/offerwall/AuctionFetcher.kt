/*
 * Turns a won auction response into an ad load on the winning network and resolves
 * auctionResultFuture with the outcome. processExchangeResponse handles a marketplace bid and
 * processProgrammaticResponse a programmatic one. Each looks up an adapter in the shared
 * AdapterPool, sends a response analytics event, builds FetchOptions and hands off to
 * startNetworkRequest, or fails the future when no adapter or network model is found.
 * startNetworkRequest calls the adapter's fetch, wraps its future in a timeout through
 * fetchWithTimeout and attaches a FetchCompletionListener that later sets the future. When the
 * timeout fires first, handleFetchTimeout keeps listening to the adapter's own future so
 * reportLateLoad can still send late-load analytics.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Holds the context of one auction load. The companion functions and FetchCompletionListener read
 * these properties (analyticsReporter, placement, adUnit, mediationRequest, scheduler, logger,
 * fetchResultFactory, fallbackEnabled) instead of taking them as parameters, so they must stay
 * reachable from outside the class.
 */
class AuctionFetcher(
    val placement: Placement,
    val adUnit: AdUnit2,
    val mediationRequest: MediationRequest,
    val adapterPool: AdapterPool,
    val screenUtils: ScreenUtils,
    val fetchResultFactory: FetchResult.Factory,
    val analyticsReporter: AnalyticsReporter,
    val clockHelper: Utils.ClockHelper,
    val scheduler: ScheduledExecutorService,
    val fallbackEnabled: Boolean,
    val logger: AuctionLogger
) {

    /**
     * Result shared by both process methods and returned to their callers. It fails through
     * setException when a lookup goes wrong, or is set by FetchCompletionListener with a
     * NetworkResult. Nothing else in the shown code completes it, so a cancelled fetch leaves it
     * pending.
     */
    val auctionResultFuture: SettableFuture<NetworkResult> = SettableFuture.create()

    /**
     * Returns auctionResultFuture at once. The future fails immediately with NoFillException when
     * no adapter exists; otherwise it completes later on the scheduler.
     */
    fun processExchangeResponse(marketplaceAuctionResult: MarketplaceAuctionResult): SettableFuture<NetworkResult> {
        val auctionData = marketplaceAuctionResult.auctionData
        val bidData = marketplaceAuctionResult.marketplaceAuctionResponse
        val bidPrice = bidData.price

        // The marketplace network has no waterfall entry here, so a network model is built on the
        // spot. The bid price from the response is passed in, and the remaining constructor
        // arguments are fixed literals.
        val networkModel = NetworkModel(
            Network.FYBERMARKETPLACE.canonicalName, -1, placement.adType, 3,
            adUnit.id, placement.name, emptyList(), emptyMap(), 0.0, bidPrice, 0.0, 0.0,
            ScenarioDetailViewModel.defaultValue, 0
        )

        // The lookup runs while holding the pool's monitor, so it is serialized with any other
        // code that synchronizes on the same AdapterPool. A null result takes the no-fill branch
        // below.
        val networkAdapter = synchronized(adapterPool) {
            adapterPool.getNetworkAdapter(networkModel.name, true)
        }

        if (networkAdapter != null) {
            // The response-success event carries a null network model and, below, the fallback
            // flag, the same shape as the FMP_LOAD_REQUEST event that startNetworkRequest sends
            // later.
            val analyticsEvent = analyticsReporter.let { reporter ->
                val event =
                    reporter.withAutoRequestingFlag(
                        reporter.eventFactory.create(AnalyticsEventType.AUCTION_FMP_RESPONSE_SUCCESS),
                        placement.adType, placement.id
                    )
                AnalyticsReporter.withNetworkAndRequest(event, null, adUnit, mediationRequest, auctionData)
            }
            analyticsEvent.privacyParams = analyticsReporter.privacyParamsFactory.create()
            analyticsEvent.params["fallback"] = fallbackEnabled
            AnalyticsEventLogger.delegateLoad(
                analyticsReporter.blockingEventSender, analyticsEvent, "event", analyticsEvent, false
            )
            // These options mark the request as bidding and carry the bid data but no pmnAd. That
            // absence is what makes startNetworkRequest treat this as a non-programmatic load.
            val marketPlaceFetchOptions = FetchOptions.Builder(
                networkModel.name, placement.adType, screenUtils
            ).run {
                networkInstanceId = networkModel.instanceId
                isBidding = true
                setBidData(bidData)
                placement(placement)
                internalBannerOptions(mediationRequest.getInternalBannerOptions())
                build()
            }

            logger.debug("processExchangeResponse [" + placement.adType + "]")
            // The demand source comes from the auction data. The timeout in seconds is the ad unit
            // config value exchange_load_timeout, with 10 passed as the default argument.
            startNetworkRequest(
                networkAdapter,
                networkModel,
                marketPlaceFetchOptions,
                auctionData,
                auctionData.demandSource,
                adUnit.config.get(
                    "exchange_load_timeout",
                    10)
            )
        } else {
            // With no adapter, the failure is reported and the future fails right away; no fetch,
            // timeout or status post is started.
            analyticsReporter.sendAuctionFmpResponseFailure(
                placement, adUnit, mediationRequest, auctionData,
                "The Marketplace adapter could not be found", fallbackEnabled
            )
            auctionResultFuture.setException(AuctionException.NoFillException())
        }

        return auctionResultFuture
    }

    /**
     * Loads a programmatic ad. Two conditions must hold: the adapter found for pmnId must be a
     * ProgrammaticNetworkAdapter (a null lookup also fails the is-check), and the cached auction's
     * programmatic networks must contain a model with that adapter's canonical name.
     */
    fun processProgrammaticResponse(auctionResponse: PmnCachedAuction): SettableFuture<NetworkResult> {
        val pmnAd = auctionResponse.pmnAd
        val auctionData = auctionResponse.auctionData
        logger.debug("processProgrammaticResponse called for : [$pmnAd]")
        val pmnId = pmnAd.pmnId

        val networkAdapter = synchronized(adapterPool) {
            adapterPool.getNetworkAdapter(pmnId, true)
        }

        if (networkAdapter is ProgrammaticNetworkAdapter) {
            val winnerName = networkAdapter.canonicalName
            // Takes the first model whose name equals the adapter's canonical name. For example,
            // with networks named A and B and an adapter named B, the model for B is used, and its
            // instance id and load timeout drive the fetch.
            val networkModel = auctionResponse.programmaticNetworks.firstOrNull { networkModel1 ->
                networkModel1.name == winnerName
            }
            if (networkModel != null) {
                // Unlike the marketplace path, this event includes the network model and carries
                // no fallback parameter.
                val analyticsEvent = analyticsReporter.run {
                    val event =
                        withAutoRequestingFlag(
                            eventFactory.create(AnalyticsEventType.AUCTION_PMN_RESPONSE_SUCCESS),
                            placement.adType, placement.id
                        )
                    AnalyticsReporter.withNetworkAndRequest(event, networkModel, adUnit, mediationRequest, auctionData)
                }
                analyticsEvent.privacyParams = analyticsReporter.privacyParamsFactory.create()
                AnalyticsEventLogger.delegateLoad(
                    analyticsReporter.blockingEventSender, analyticsEvent, "event", analyticsEvent, false
                )
                val programmaticFetchOptions = FetchOptions.Builder(
                    networkModel.name, placement.adType, screenUtils
                ).run {
                    networkInstanceId = networkModel.instanceId
                    isBidding = true
                    // Setting pmnAd is what makes startNetworkRequest flag this load as
                    // programmatic.
                    setPmnAd(pmnAd)
                    placement(placement)
                    internalBannerOptions(mediationRequest.getInternalBannerOptions())
                    build()
                }

                logger.debug("processExchangeAdResponseProgrammatic success for network: $pmnId [${placement.adType}]")
                // The demand source is the adapter's marketing name followed by " bidder". The
                // timeout comes from the network model rather than from the ad unit config.
                startNetworkRequest(
                    networkAdapter,
                    networkModel,
                    programmaticFetchOptions,
                    auctionData,
                    networkAdapter.marketingName + " bidder",
                    networkModel.loadTimeoutSeconds()
                )
            } else {
                // The adapter exists but the cached auction has no matching model, so the future
                // fails with NoWaterfallNetworkException.
                analyticsReporter.sendAuctionPmnResponseFailure(
                    placement, adUnit, mediationRequest, auctionData,
                    "The waterfall doesn't contain this network as a programmatic one"
                )
                logger.debug("There was an issue retrieving the proper network configuration from the waterfall")
                auctionResultFuture
                    .setException(AuctionException.NoWaterfallNetworkException())
            }
        } else {
            // Either no adapter was found for pmnId or the one found is not programmatic. The
            // exception carries pmnId for whoever consumes the future.
            analyticsReporter.sendAuctionPmnResponseFailure(
                placement, adUnit, mediationRequest, auctionData,
                "The programmatic adapter could not be found"
            )
            logger.debug("processExchangeAdResponseProgrammatic cannot find PMN adapter for $pmnId")
            auctionResultFuture
                .setException(AuctionException.NoProgrammaticAdapterException(pmnId))
        }

        return auctionResultFuture
    }

    /**
     * Wraps the adapter's fetchResultFuture in a future that fails with a timeout after
     * timeoutSeconds; for example, 10 becomes 10 in TimeUnit.SECONDS. handleFetchTimeout is
     * registered on the scheduler here, so the late-load watch exists before startNetworkRequest
     * adds its completion listener.
     */
    fun fetchWithTimeout(
        fetchTimeout: FetchTimeout,
        timeoutSeconds: Int,
        isPmn: Boolean,
        networkModel: NetworkModel,
        auctionData: AuctionData,
        startTime: Long
    ): SettableFuture<FetchResult> {
        val timeoutFuture =
            fetchTimeout.fetchResultFuture.withTimeout(
                scheduler, timeoutSeconds.toLong(), TimeUnit.SECONDS
            )

        timeoutFuture.addListener({ fetchResult, throwable ->
            handleFetchTimeout(
                fetchTimeout,
                this,
                startTime,
                isPmn,
                networkModel,
                auctionData,
                fetchResult,
                throwable
            )
        }, scheduler)

        return timeoutFuture
    }

    /**
     * The order of steps matters. LOADING is posted and startTime is captured before adapter.fetch
     * is called, so later latencies include the fetch call itself. The timeout wrapper must exist
     * before FetchCompletionListener can be attached to it.
     */
    fun startNetworkRequest(
        networkAdapter: NetworkAdapter,
        networkModel: NetworkModel,
        fetchOptions: FetchOptions,
        auctionData: AuctionData,
        demandSource: String,
        timeoutSeconds: Int
    ) {
        logger.debug(
            "startNetworkRequest calling adapter start: " + (networkAdapter.canonicalName)
                    + "[" + fetchOptions.adType + "] fo = " + fetchOptions
        )

        // LOADING is posted for marketplace and programmatic loads alike, despite the status class
        // name.
        postPmnLoadStatus(
            PmnLoadStatus(
                PmnLoadStatus.PmnLoadState.LOADING,
                networkModel.name, fetchOptions.networkInstanceId
            )
        )
        // Only the programmatic path sets pmnAd, so this flag chooses PMN or FMP analytics here,
        // in the late-load reporter and in FetchCompletionListener.
        val isPmn = fetchOptions.pmnAd != null
        // Wall-clock milliseconds; every latency reported later is the current time minus this
        // value.
        val startTime = System.currentTimeMillis()
        val fetchTimeout = networkAdapter.fetch(fetchOptions)
        val timeoutFuture = fetchWithTimeout(
            fetchTimeout, timeoutSeconds,
            isPmn, networkModel, auctionData, startTime
        )

        // The load-request event differs by kind. PMN events carry the network model, while FMP
        // events carry null plus the fallback flag.
        val event = if (isPmn) {
            analyticsReporter.let { reporter ->
                val initial =
                    reporter.withAutoRequestingFlag(
                        reporter.eventFactory.create(AnalyticsEventType.PMN_LOAD_REQUEST),
                        placement.adType, placement.id
                    )
                AnalyticsReporter.withNetworkAndRequest(initial, networkModel, adUnit, mediationRequest, auctionData)
            }
        } else {
            analyticsReporter.let { reporter ->
                val initial =
                    reporter.withAutoRequestingFlag(
                        reporter.eventFactory.create(AnalyticsEventType.FMP_LOAD_REQUEST),
                        placement.adType, placement.id
                    )
                val networkRequestEvent = AnalyticsReporter.withNetworkAndRequest(
                    initial,
                    null,
                    adUnit,
                    mediationRequest,
                    auctionData
                )
                networkRequestEvent.setParam("fallback", fallbackEnabled)
                networkRequestEvent
            }
        }

        event.privacyParams = analyticsReporter.privacyParamsFactory.create()
        AnalyticsEventLogger.delegateLoad(analyticsReporter.blockingEventSender, event, "event", event, false)

        // This listener receives either the adapter's result or the timeout failure from
        // timeoutFuture, and it is what finally sets auctionResultFuture.
        timeoutFuture.addListener(
            FetchCompletionListener(
                isPmn,
                timeoutSeconds,
                this,
                fetchOptions,
                networkModel,
                networkAdapter,
                auctionData,
                demandSource,
                startTime
            ),
            scheduler
        )
    }

    /**
     * A status snapshot published on the event bus. The network name and instance id tell
     * receivers which load the state belongs to.
     */
    class PmnLoadStatus(
        val status: PmnLoadState, val networkName: String, val networkInstanceId: String
    ) {

        override fun toString(): String {
            return "PmnLoadStatus{" +
                    "status=" + status +
                    ", networkName='" + networkName + '\''.toString() +
                    ", networkInstanceId='" + networkInstanceId + '\''.toString() +
                    '}'.toString()
        }

        /**
         * startNetworkRequest posts LOADING. FetchCompletionListener posts the other states,
         * depending on how the fetch ended.
         */
        enum class PmnLoadState {
            LOADING,
            LOAD_SUCCESS,
            LOAD_FAILURE,
            LOAD_TIMEOUT,
            UNKNOWN_ERROR
        }
    }

    companion object {
        /**
         * Runs when the timeout-wrapped future completes. On a timeout, it attaches reportLateLoad
         * to the adapter's original future, so an answer arriving after, for example, a 10 s limit
         * is still reported. Other outcomes are ignored here because FetchCompletionListener
         * handles them.
         */
        fun handleFetchTimeout(
            fetchTimeout: FetchTimeout,
            auctionFetcher: AuctionFetcher,
            startTime: Long,
            isPmn: Boolean,
            networkModel: NetworkModel,
            auctionData: AuctionData,
            fetchResult: FetchResult?,
            throwable: Throwable?
        ) {
            // After a timeout, keep listening to the original fetch to report a late load
            if (throwable.isTimeout) {
                val fetchCallback = fetchTimeout.fetchResultFuture

                fetchCallback.addListener({ fetchResult1, throwable1 ->
                    reportLateLoad(
                        auctionFetcher,
                        startTime,
                        isPmn,
                        networkModel,
                        auctionData,
                        fetchResult1,
                        throwable1
                    )
                }, auctionFetcher.scheduler)
            }
        }

        /**
         * Sends a status only when the main-thread event bus has receivers for message code 19, so
         * no message is obtained when nothing listens. The same code is used for the check and for
         * the message.
         */
        fun postPmnLoadStatus(pmnLoadStatus: PmnLoadStatus) {
            if (EventBus.hasReceivers(
                    19
                )
            ) {
                EventBus.eventBusMainThread.obtainMessage(
                    19,
                    pmnLoadStatus
                )
                    .also {
                        EventBus.eventBusMainThread.sendMessage(it)
                    }
            }
        }

        /**
         * Reports a result that arrived after the timeout, with latency measured from startTime.
         * For example, a start at 1000 ms and a load at 14000 ms gives latency 13000. A cancelled
         * fetch is skipped, and when both result and throwable are null nothing is sent.
         */
        fun reportLateLoad(
            auctionFetcher: AuctionFetcher,
            startTime: Long,
            isPmn: Boolean,
            networkModel: NetworkModel,
            auctionData: AuctionData,
            fetchResult: FetchResult?,
            throwable: Throwable?
        ) {
            if (fetchResult?.fetchFailure?.errorType == RequestFailure.CANCELED) {
                return
            }
            val elapsedTime = System.currentTimeMillis() - startTime
            val analyticsReporter = auctionFetcher.analyticsReporter
            val placement = auctionFetcher.placement
            val adUnit = auctionFetcher.adUnit
            val mediationRequest = auctionFetcher.mediationRequest

            // A non-null result is checked before the throwable. PMN events include the network
            // model; FMP events pass null and use the FMP error sender.
            if (isPmn) {
                when {
                    fetchResult != null -> {
                        if (fetchResult.isSuccess) {
                            val analyticsEvent =
                                analyticsReporter.let { reporter ->
                                    val event = reporter.withAutoRequestingFlag(
                                        reporter.eventFactory.create(AnalyticsEventType.PMN_LATE_LOAD_SUCCESS),
                                        placement.adType, placement.id
                                    )
                                    AnalyticsReporter.withNetworkAndRequest(
                                        event,
                                        networkModel,
                                        adUnit,
                                        mediationRequest,
                                        auctionData
                                    )
                                }
                            analyticsEvent.privacyParams = analyticsReporter.privacyParamsFactory.create()
                            analyticsEvent.setParam(
                                "latency",
                                elapsedTime
                            )
                            AnalyticsEventLogger.delegateLoad(
                                analyticsReporter.blockingEventSender,
                                analyticsEvent,
                                "event",
                                analyticsEvent,
                                false
                            )
                        } else {
                            analyticsReporter.sendPmnLateLoadError(
                                networkModel, placement, adUnit, mediationRequest,
                                auctionData, "The fetch was unsuccessful",
                                elapsedTime
                            )
                        }
                    }
                    throwable != null -> analyticsReporter.sendPmnLateLoadError(networkModel, placement, adUnit, mediationRequest, auctionData, "The following error arose when fetching the network: " + throwable.message, elapsedTime)
                }
            } else {
                when {
                    fetchResult != null -> {
                        if (fetchResult.isSuccess) {
                            val analyticsEvent =
                                analyticsReporter.let { reporter ->
                                    val event = reporter.withAutoRequestingFlag(
                                        reporter.eventFactory.create(AnalyticsEventType.FMP_LATE_LOAD_SUCCESS),
                                        placement.adType, placement.id
                                    )
                                    AnalyticsReporter.withNetworkAndRequest(
                                        event,
                                        null,
                                        adUnit,
                                        mediationRequest,
                                        auctionData
                                    )
                                }
                            analyticsEvent.privacyParams = analyticsReporter.privacyParamsFactory.create()
                            analyticsEvent.setParam(
                                "latency",
                                elapsedTime
                            )
                            AnalyticsEventLogger.delegateLoad(
                                analyticsReporter.blockingEventSender,
                                analyticsEvent,
                                "event",
                                analyticsEvent,
                                false
                            )
                        } else {
                            analyticsReporter.sendFmpLateLoadError(
                                placement, adUnit, mediationRequest, auctionData,
                                "The fetch was unsuccessful", elapsedTime
                            )
                        }
                    }
                    throwable != null -> analyticsReporter.sendFmpLateLoadError(placement, adUnit, mediationRequest, auctionData, "The following error arose when fetching the network: " + throwable.message, elapsedTime)
                }
            }
        }
    }

}
