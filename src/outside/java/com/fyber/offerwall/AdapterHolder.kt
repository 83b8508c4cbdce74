/*
 * Runs one ad request for a placement and its ad unit, and delivers the outcome through a
 * SettableFuture of PlacementAdUnitRequest. It first checks whether the placement may be fetched
 * at all. It can then hand back a recent filled result while its cooldown lasts. Otherwise it
 * starts the traditional waterfall (EventFactory) and the non-traditional request side by side.
 * Once the waterfall audit future completes, it merges both sets of results, runs an auction when
 * the ad unit has an auction URL, fetches the auction winner, and when nothing wins walks an
 * ordered list of waterfall and exchange fallbacks. Every later stage runs as a chained listener
 * on executorService, and a listener on the returned future sends the fill or no-fill analytics
 * event. The companion's describe methods only build text for Logger.debug lambdas.
 */
package com.fyber.offerwall

import android.os.Handler
import android.os.Message
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.FallbackMode.EXCHANGE
import com.fyber.offerwall.FallbackMode.WATERFALL
import com.fyber.offerwall.FallbackMode.WATERFALL_AFTER_EXCHANGE
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService

/**
 * Holds every collaborator needed for one placement, ad unit and mediation request.
 * requestPlacement is the only public entry point. exchangeFallback is shared state: it is reset
 * when a fresh request starts and is then passed into each PlacementAdUnitRequest and into
 * resolveFallback.
 */
class AdapterHolder(
    val placement: Placement,
    val adUnit: AdUnit2,
    val mediationConfig: MediationConfig,
    val mediationRequest: MediationRequest,
    val clockHelper: Utils.ClockHelper,
    val analyticsReporter: AnalyticsReporter,
    val adapterPool: AdapterPool,
    val impressionsStore: ImpressionDatabaseHelper,
    val executorService: ScheduledExecutorService,
    val fullscreenAdCloseTimestampTracker: FullscreenCloseTimestampTracker,
    val idUtils: AuctionContext,
    val trackingIDsUtils: DeviceIdProvider,
    val privacyStore: PrivacyStore,
    val screenUtils: ScreenUtils,
    val userSessionTracker: UserSessionTracker,
    val fetchResultFactory: FetchResult.Factory,
    val exchangeFallback: ExchangeFallback
) {

    /**
     * All three helpers here return multi-line debug text and are called only from Logger.debug
     * lambdas in this class. None of them changes any state.
     */
    companion object {

        /**
         * Builds the audit text: a placement header, the rendered mediation request, then one
         * described entry per waterfall result, with a leading blank gap.
         */
        @JvmStatic
        private fun describeWaterfallAudit(waterfallAuditResult: WaterfallAuditResult): String {
            val placementPrefix = with(waterfallAuditResult.placement) {
                "Requested placement - $name (id: $id) with ad type - $adType"
            }
            // An empty result list is rendered as a single "None" child, so the "Waterfall
            // results" section is printed even when no network answered.
            val networkResults = waterfallAuditResult.waterfallResults.takeIf { it.isNotEmpty() }?.let { resultList ->
                NetworkUtils.Entry("Waterfall results", resultList.map { result ->
                    NetworkUtils.describe(result)
                }).render()
            } ?: NetworkUtils.Entry(
                "Waterfall results",
                listOf(NetworkUtils.Entry("None", emptyList()))
            ).render()
            val auctionDescription = NetworkUtils.describeRequest(waterfallAuditResult.mediationRequest).render()
            val body =
                """$auctionDescription
                    |
                    |$networkResults""".trimMargin()

            // The placement line becomes the wrapper's header, and the two leading newlines keep
            // the block apart from the log prefix.
            return "\n\n${NetworkUtils.wrap(placementPrefix, body)}"
        }

        /**
         * Summarises a finished request: fallback mode, total time, the winner with its source
         * strategy, per-stage timings and the auction URL line.
         */
        private fun describePlacementRequestResult(it: PlacementAdUnitRequest): String {
            val placementPrefix = it.placement.run {
                "Requested placement - $name (id: $id) with ad type - $adType"
            }
            // With no networkResult the winner section becomes the fixed "No fill for this
            // request" text. A null primaryStrategy prints as "null" in the source line, because
            // Kotlin string templates render null that way.
            val waterfallWinner = it.networkResult?.let { result ->
                val localEcpm = NetworkUtils.describe(result)
                val winnerSource = NetworkUtils.Entry(
                    "Source - ${it.primaryStrategy?.name}",
                    emptyList()
                )
                NetworkUtils.Entry("Winner", listOf(localEcpm, winnerSource)).render()
            } ?: "No fill for this request"
            val auctionDescription = NetworkUtils.describeRequest(it.mediationRequest).render()
            // The EMPTY ad unit is detected by equality, and a placeholder is printed instead of
            // its auction URL.
            val headerUrlString =
                "Fyber Marketplace URL:\n\t${if (it.adUnit != AdUnit2.EMPTY) it.adUnit.auctionUrl else "No URL found"}"
            // Each timing below is built only when its source object exists: the waterfall audit,
            // the auction result, or an exchange fallback auction response.
            val waterfallTime = it.waterfallAuditResult?.let { audit ->
                NetworkUtils.timing("Waterfall times", audit.timeAuditStartedAt, audit.timeAuditEndedAt)
            }
            // Uses the start and end times stored on the auction response.
            val auctionTime = it.auctionResult?.let { auction ->
                NetworkUtils.timing("Auction request times", auction.startTime, auction.endTime)
            }
            // auctionResponse() is null until the exchange fallback has a response, and in that
            // case no fallback timing line is added.
            val fallbackTime = it.exchangeFallback?.auctionResponse()?.let { auction ->
                NetworkUtils.timing("Fallback auction request times", auction.startTime, auction.endTime)
            }
            val resultInfo = NetworkUtils.Entry(
                "Fallback mode",
                listOf(NetworkUtils.Entry(it.adUnit.fallbackMode.name, emptyList()))
            )
            // listOfNotNull drops the missing timings, so this section can render with no
            // children.
            val consolidatedTiming = NetworkUtils.Entry(
                "Detailed timings",
                listOfNotNull(waterfallTime, auctionTime, fallbackTime)
            )
            // requestTime on PlacementAdUnitRequest is the finish timestamp, so this spans the
            // whole request. For example, startTime 1000 and requestTime 1800 give an 800 ms
            // total.
            val overallTime = NetworkUtils.timing("Total Request time", it.startTime, it.requestTime)

            // trimMargin strips everything up to and including each leading "|", which keeps the
            // inner lines flush with the first one.
            val body =
                """$auctionDescription
                    |${resultInfo.render()}
                    |${overallTime.render()}
                    |$waterfallWinner
                    |
                    |${consolidatedTiming.render()}
                    |
                    |$headerUrlString""".trimMargin()

            // Same wrapping as the other helpers, with two leading newlines.
            return NetworkUtils.wrap(placementPrefix, body).let {
                "\n\n$it"
            }
        }


        /**
         * Describes the request before any network is fetched: the traditional waterfall entries
         * taken from the EventFactory, plus the non-traditional and programmatic buckets taken
         * from the grouped map.
         */
        private fun describeWaterfall(
            adapterHolder: AdapterHolder,
            waterfall: EventFactory,
            networksGroupedByType: Map<NetworkGroup, List<NetworkModel>>,
        ): String {
            val placement = adapterHolder.placement
            val adUnit = adapterHolder.adUnit
            // A bucket with no members is absent from the groupBy map, so these values can be null
            // when handed to NetworkStatusFormatter.describe.
            val nonTraditionalNetworks = networksGroupedByType[NetworkGroup.NON_TRADITIONAL]
            val programmaticNetworks = networksGroupedByType[NetworkGroup.PROGRAMMATIC]
            val placementPrefix = placement.run {
                "Requested placement - $name (id: $id) with ad type - $adType"
            }
            val auctionDescription = NetworkUtils.describeRequest(waterfall.mediationRequest).render()
            // Each traditional network becomes an entry named after the network, with instance id,
            // pricing value and, when known, the fetch result as its children.
            val networkResults =
                if (waterfall.traditionalNetworks.isNotEmpty())
                    waterfall.traditionalNetworks.map { result ->
                        listOf(
                            NetworkUtils.Entry("instance id: ${result.networkModel.instanceId}", emptyList()),
                            NetworkUtils.Entry("pricing value: ${result.networkModel.pricingValue}", emptyList()),
                            if ((!result.fetchResult.isSuccess) && (result.fetchResult.fetchFailure?.errorType == RequestFailure.NOT_YET_REQUESTED)) null else
                                NetworkUtils.Entry(
                                    "fetch result: " + if (result.fetchResult.isSuccess) "Fill" else result.fetchResult.fetchFailure.toString(),
                                    emptyList()
                                )
                        ).filterNotNull().let {
                            NetworkUtils.Entry("Network name: ${result.networkModel.name}", it)
                        }
                    }
                else
                    listOf(
                        NetworkUtils.Entry("None", emptyList())
                    )
            // With no traditional networks, this section holds the single "None" entry built
            // above.
            val mediationAuditResult = NetworkUtils.Entry("Waterfall Mediation Networks", networkResults).render()
            // The two describe calls differ only in their title, their bucket and the boolean
            // flag, which is passed through as is.
            val nonTraditionalNetworksString = NetworkStatusFormatter.describe("Non traditional Networks", nonTraditionalNetworks, false)
            val programmaticNetworksString = NetworkStatusFormatter.describe("Programmatic Networks", programmaticNetworks, true)
            val headerUrlString =
                "Fyber Marketplace URL:\n\t${if (adUnit != AdUnit2.EMPTY) adUnit.auctionUrl else "No URL found"}"
            val body =
                """$auctionDescription
                    |
                    |$mediationAuditResult
                    |$nonTraditionalNetworksString
                    |$programmaticNetworksString
                    |
                    |$headerUrlString""".trimMargin()
            // This block starts with a space and one newline, whereas the other helpers use two
            // newlines.
            return NetworkUtils.wrap(placementPrefix, body).let {
                " \n$it"
            }
        }

    }

    /**
     * Starts the request for this placement and returns a future that is completed with its result.
     */
    @Suppress("UNCHECKED_CAST")
    fun requestPlacement(
        onRequestStarted: RequestStartedCallback,
        requestedAdType: Constants.AdType,
        placementsHandler: PlacementsHandler
    ): SettableFuture<PlacementAdUnitRequest> {

        // Fallback, in seconds, for the ad unit's "fill_cooldown_time" setting when the
        // configuration does not provide one.
        val cacheValidityInSeconds = 120
        // The future handed back to the caller. It is completed either by finishWithoutFetch or by
        // FutureUtils.transfer at the end of the listener chain. When a cooldown fill is reused,
        // the method returns the stored future instead, so this one is not completed in that path
        // and its reporting listener does not run.
        val placementRequestFuture = SettableFuture.create<PlacementAdUnitRequest>()
        // Start timestamp of this request. It becomes startTime on every PlacementAdUnitRequest
        // built below.
        val requestTime = System.currentTimeMillis()
        // Completes the future at once with a result that has no network result, stamped with the
        // start time and the current time, and returns it.
        fun finishWithoutFetch() = run {
            placementRequestFuture.set(
                PlacementAdUnitRequest(
                    placement,
                    adUnit,
                    mediationRequest,
                    requestTime,
                    System.currentTimeMillis()
                )
            )
            placementRequestFuture
        }

        // Runs on executorService once the future is set. The error argument is ignored, and a
        // null result makes reportRequestResult return without reporting.
        placementRequestFuture.addListener(
            SettableFuture.Listener<PlacementAdUnitRequest> { result: PlacementAdUnitRequest?, _: Throwable? ->
                reportRequestResult(result)
            },
            executorService
        )

        // The checks run in order and stop at the first failure, logging only that reason. For
        // example, a capped placement whose ad type also differs logs only the capping message.
        val cappingChecks: Boolean =
            placement.run {
                // Placement.DUMMY_PLACEMENT is matched by equality and marks a placement that was
                // not found.
                when {
                    this == Placement.DUMMY_PLACEMENT -> {
                        Logger.debug("PlacementRequest - The requested placement does not exist")
                        false
                    }
                    isCapped(impressionsStore) -> {
                        Logger.debug("PlacementRequest - Ad fetch not allowed for placement: \"$name\" - id: \"$id\"")
                        false
                    }
                    requestedAdType != adType -> {
                        Logger.debug("PlacementRequest - The placement type \"$adType\" does not match the requested ad type \"$requestedAdType\"")
                        false
                    }
                    adUnit == AdUnit2.EMPTY -> {
                        Logger.debug("PlacementRequest - There are no ad units configured within the requested placement")
                        false
                    }
                    // A single ad-unit rule that blocks the fetch is enough to refuse the request.
                    adUnit.rules.any { rule ->
                        rule.blocksFetch(adUnit.id, impressionsStore)
                    } -> {
                        Logger.debug("PlacementRequest - Ad fetch not allowed for ad unit: \"${adUnit.name}\"")
                        false
                    }
                    else -> true
                }
            }
        // A failed check completes the request immediately, with no waterfall, auction or
        // analytics request events.
        if (!cappingChecks) {
            return finishWithoutFetch()
        }

        val adType = placement.adType
        val placementId = placement.id
        // Reuse of a previous fill is never attempted for banners or for test-suite requests.
        if (adType != Constants.AdType.BANNER && !mediationRequest.isTestSuiteRequest) {
            // getAuditResultFuture can return null, in which case nothing is reused. A stored
            // future that is not yet done is treated as having no previous result.
            placementsHandler.getAuditResultFuture(placementId, adType)
                ?.let { auditResultFuture ->
                    val previousResult: PlacementAdUnitRequest? = if (auditResultFuture.isDone) {
                        // get() is only called on a future that is already done, so this does not
                        // block.
                        try {
                            auditResultFuture.get()
                        } catch (e: Exception) {
                            // A previous future that finished with an exception counts as no
                            // previous result, and the request goes ahead.
                            Logger.debug("Error getting the result - $e")
                            null
                        }
                    } else {
                        null
                    }
                    // Reuse needs both a stored successful result and a still-running cooldown.
                    // Any other case falls through to a fresh request.
                    if (previousResult != null && previousResult.hasSuccessfulResult()) {
                        Logger.debug(
                            String.format(
                                Locale.ENGLISH,
                                "Placement %d for ad type %s has been requested before and has a fill.\n" +
                                        "|Checking for cooldown period...",
                                placementId,
                                adType
                            )
                        )
                        // Taken once, so the cooldown comparison below uses a single instant.
                        val requestFromCachedResultTime = System.currentTimeMillis()
                        // This value is used only for the log line and the analytics parameter.
                        // The reuse decision compares against previousResult.fillCooldownEnd.
                        val fillCooldownTimeSeconds =
                            previousResult.adUnit.configuration.get("fill_cooldown_time", cacheValidityInSeconds)
                                .toLong()
                        Logger.debug(
                            "Cooldown time = $fillCooldownTimeSeconds s",
                            fillCooldownTimeSeconds
                        )
                        // The comparison is inclusive: a request made exactly at fillCooldownEnd
                        // still reuses the fill.
                        if (requestFromCachedResultTime <= previousResult.fillCooldownEnd.value) {
                            Logger.debug("Cooldown period is still valid - returning existing fill.")
                            analyticsReporter.apply {
                                // The age is measured from the previous result's requestTime,
                                // which is its finish time. For example, finished at 10000 and
                                // reused at 25000 gives an age of 15000 ms.
                                val age = System.currentTimeMillis() - previousResult.requestTime
                                val event = attachPlacement(
                                    eventFactory.createEvent(AnalyticsEventType.FILL_COOLDOWN),
                                    previousResult.placement.adType,
                                    previousResult.placement.id
                                )
                                AnalyticsReporter.addPlacementRequestInfo(event, previousResult)
                                event.customParams["age"] = age
                                event.customParams["fill_cooldown_time"] =
                                    previousResult.adUnit.configuration.get("fill_cooldown_time", cacheValidityInSeconds)
                                        .toLong()
                                event.sessionData = sessionDataProvider.getSessionData()
                                eventSender.send(event, false)
                            }
                            // Returns the stored future out of the let. The following let then
                            // returns it from requestPlacement, skipping the new request
                            // completely.
                            return@let auditResultFuture
                        } else {
                            Logger.debug("Cooldown period has expired - proceeding with the request.")
                            // Once the cooldown has expired, this placement's stored close
                            // timestamp is dropped before the new request starts.
                            fullscreenAdCloseTimestampTracker.closeTimestamps.remove(placementId)
                        }
                    }
                    // A null here makes the following ?.let skip, so execution continues to the
                    // fresh request.
                    return@let null
                }?.let { auditResultFuture ->
                    return auditResultFuture
                }
        }

        // Clears the exchange fallback state left by an earlier request. This happens only after
        // the cooldown path, so a reused fill leaves that state untouched.
        exchangeFallback.reset()

        // Called only once the request is really going ahead: it is not called for failed checks
        // or for reused fills.
        onRequestStarted.apply(placementId)

        // Puts every network of the ad unit into exactly one bucket. The programmatic test comes
        // first, so a programmatic network with instance type 4 never lands in NON_TRADITIONAL.
        val networksGroupedByType = adUnit.networks.run {
            groupBy { networkModel: NetworkModel ->
                when {
                    // A programmatic network is bucketed as PROGRAMMATIC only when the pool
                    // returns a ProgrammaticNetworkAdapter for it. Networks in
                    // UNSUPPORTED_PROGRAMMATIC are not passed to any request below.
                    networkModel.isProgrammatic() -> {
                        // The second argument is passed as is. A null adapter fails the is-check
                        // and lands in UNSUPPORTED_PROGRAMMATIC.
                        val adapter = adapterPool.getAdapter(networkModel.name, false)
                        if (adapter is ProgrammaticNetworkAdapter) {
                            NetworkGroup.PROGRAMMATIC
                        } else {
                            Logger.debug("Programmatic implementation for \"${networkModel.name}\" missing - filtering it from the programmatic bucket...")
                            NetworkGroup.UNSUPPORTED_PROGRAMMATIC
                        }
                    }
                    // Instance type 4 selects the non-traditional request. Every other
                    // non-programmatic network joins the traditional waterfall.
                    networkModel.instanceType == 4 -> NetworkGroup.NON_TRADITIONAL
                    else -> NetworkGroup.TRADITIONAL
                }
            }
        }

        // The waterfall is built from the TRADITIONAL bucket only, or from an empty list when that
        // bucket is absent.
        val waterfall = placement.run {
            val eventFactoryConfig = EventFactory.WaterfallAuctionConfig(
                placement = this,
                adapterPool = adapterPool,
                impressionDatabaseHelper = impressionsStore,
                screenUtils = screenUtils,
                networksToAdaptersMap = networksGroupedByType[NetworkGroup.TRADITIONAL] ?: emptyList(),
                analyticsReporter = analyticsReporter,
                fetchResultFactory = fetchResultFactory,
            )
            // The "tta" setting is in seconds and defaults to 60. For example, 60 gives 60000 ms
            // and 15 gives 15000 ms.
            eventFactoryConfig.ttaMs = 1000 * adUnit.configuration.get("tta", 60).toInt()
            eventFactoryConfig.mediationRequest = mediationRequest
            eventFactoryConfig.clockHelper = clockHelper
            EventFactory(eventFactoryConfig)
        }

        // Receives only the NON_TRADITIONAL bucket. It is started before the waterfall so that
        // both sides fetch in parallel, and its results are gathered later in evaluateWaterfall.
        val nonTraditional = NonTraditionalNetworksRequest(
            mediationRequest,
            placement,
            networksGroupedByType[NetworkGroup.NON_TRADITIONAL] ?: emptyList(),
            adapterPool,
            impressionsStore,
            screenUtils,
            fetchResultFactory,
            analyticsReporter,
            clockHelper,
            executorService
        )

        // Logged before any fetch starts, so it shows the planned buckets rather than their
        // outcomes.
        Logger.debug { describeWaterfall(this, waterfall, networksGroupedByType) }
        // Must be started before the waterfall audit can complete. Otherwise evaluateWaterfall
        // finds its fetches unfinished and records them as timeouts.
        nonTraditional.start()

        // Either skips the waterfall or starts it. In both cases waterfallAuditFuture eventually
        // completes, and that completion drives the listener below.
        waterfall.apply {
            when {
                // For a fast first request the audit is skipped. An analytics event records the
                // skip, and the audit future is completed right away with an empty list.
                mediationRequest.isFastFirstRequest -> {
                    val reporter = analyticsReporter
                    val defaultAdUnitId = placement.defaultAdUnit.id
                    val event = reporter.attachPlacement(
                        reporter.eventFactory.createEvent(AnalyticsEventType.WATERFALL_AUDIT_SKIPPED),
                        mediationRequest.adType,
                        mediationRequest.placementId
                    )
                    event.requestInfo = AnalyticsReporter.toRequestInfo(mediationRequest)
                    event.adUnitInfo = AdUnitInfo(defaultAdUnitId)
                    event.sessionData = reporter.sessionDataProvider.getSessionData()
                    reporter.eventSender.send(event, false)
                    // Completes with no traditional results, so the evaluation that follows ranks
                    // only the non-traditional results that have finished by then.
                    waterfallAuditFuture.set(ArrayList(0))
                }

                else -> {
                    val reporter = analyticsReporter
                    val defaultAdUnitId = placement.defaultAdUnit.id
                    val event = reporter.attachPlacement(
                        reporter.eventFactory.createEvent(AnalyticsEventType.WATERFALL_AUDIT_STARTED),
                        mediationRequest.adType,
                        mediationRequest.placementId
                    )
                    event.requestInfo = AnalyticsReporter.toRequestInfo(mediationRequest)
                    event.adUnitInfo = AdUnitInfo(defaultAdUnitId)
                    event.sessionData = reporter.sessionDataProvider.getSessionData()
                    reporter.eventSender.send(event, false)
                    // Notify test suite listeners that the waterfall has started
                    if (EventBus.hasReceivers(20)) {
                        val eventBusMainThread: Handler = EventBus.eventBusMainThread
                        val message: Message = eventBusMainThread.obtainMessage(20)
                        message.obj = placement.id
                        eventBusMainThread.sendMessage(message)
                    }
                    // Starts the waterfall timeout, then fetches the first network from the
                    // iterator. The false argument is passed through as is.
                    if (networkIterator.hasNext()) {
                        startTimeout()
                        fetchNetwork(networkIterator.next(), false)
                    } else {
                        // No traditional networks: the waterfall is finished immediately and
                        // reported as NO_FILL.
                        finishWaterfall()
                        // The outcome is fixed to NO_FILL because no traditional network exists to
                        // fill.
                        val outcome = EventFactory.Outcome.NO_FILL
                        // Notify test suite listeners that the waterfall ended without a fill
                        if (EventBus.hasReceivers(17)) {
                            val eventBusMainThread: Handler = EventBus.eventBusMainThread
                            val message: Message = eventBusMainThread.obtainMessage(17)
                            message.arg1 = placement.id
                            message.obj = outcome
                            eventBusMainThread.sendMessage(message)
                        }
                    }
                }
            }
        }

        // Chains three listeners on executorService, in order: evaluate the waterfall, run the
        // auction, then fetch the winner and resolve fallbacks. If the audit fails, result is null
        // and the error is passed to evaluateWaterfall.
        waterfall.waterfallAuditFuture.addListener(SettableFuture.Listener<List<NetworkResult>> { result, error ->
            val evaluated: WaterfallAuditResult =
                evaluateWaterfall(
                    nonTraditional,
                    result,
                    requestTime,
                    error
                )
            // Only networks with a confirmed programmatic adapter take part in the auction.
            val programmaticResults =
                networksGroupedByType[NetworkGroup.PROGRAMMATIC].orEmpty()
            // With no auction URL, no auction is sent. A completed EmptyAuctionResponse with equal
            // start and end times stands in, and it later maps to AuctionException.Unknown so that
            // the fallbacks run.
            val auctionFuture: SettableFuture<AuctionBase> = if (adUnit.auctionUrl.isEmpty()) {
                Logger.debug("PlacementRequest - Cannot run auction - returning mediation result right away")
                val time = System.currentTimeMillis()
                SettableFuture.create<AuctionBase>().apply { set(EmptyAuctionResponse(time, time)) }
            } else {
                // The boolean, null and fresh-future arguments are passed through as is. The
                // evaluated waterfall is supplied to requestAuction below.
                val auctionAgent = AuctionAgent(
                    mediationRequest,
                    programmaticResults,
                    placement,
                    adUnit,
                    mediationConfig.exchangeData,
                    adapterPool,
                    executorService,
                    clockHelper,
                    idUtils,
                    analyticsReporter,
                    false,
                    false,
                    null,
                    SettableFuture.create()
                )
                Logger.debug("PlacementRequest - AuctionAgent ($auctionAgent)  created for placement - ${placement.name}(id: ${placement.id})")
                // Read here only to pass the "disable_marketplace" flag, default false, to the
                // auction request.
                val adUnitParams =
                    AdUnitSelector.selectAdUnit(
                        placement.adType,
                        mediationConfig.sdkConfiguration
                    )
                // The "auction_request_timeout" setting defaults to 5 and is read as a Number
                // before toInt.
                auctionAgent.requestAuction(
                    adUnit.auctionUrl,
                    (adUnit.configuration.get("auction_request_timeout", 5) as Number).toInt(),
                    evaluated,
                    adUnitParams.get("disable_marketplace", false),
                    userSessionTracker,
                    trackingIDsUtils,
                    privacyStore
                )
            }

            // Turns the auction response type into one future of NetworkResult. A null response
            // with an error lands in the else branch.
            auctionFuture.addListener(SettableFuture.Listener<AuctionBase> { auctionResponse, error ->
                val auctionFetcher: SettableFuture<NetworkResult> = when (auctionResponse) {
                    is AuctionResult -> {
                        // An AuctionResult points back at the waterfall: its winner is used, or
                        // the future fails with NoResult when the waterfall had no fill.
                        SettableFuture.create<NetworkResult>().apply {
                            evaluated.winner?.also { set(it) } ?: run {
                                setException(AuctionException.NoResult())
                            }
                        }
                    }
                    is PmnCachedAuction -> {
                        // Fetches a cached programmatic result. fetchCachedPmn supplies the
                        // future.
                        AuctionFetcher(
                            placement = placement,
                            adUnit = adUnit,
                            mediationRequest = mediationRequest,
                            adapterPool = adapterPool,
                            screenUtils = screenUtils,
                            fetchResultFactory = fetchResultFactory,
                            analyticsReporter = analyticsReporter,
                            clockHelper = clockHelper,
                            executorService = executorService,
                            calledFromShow = false,
                            auctionLogger = AuctionLogger(
                                "AuctionAgent",
                                this,
                                AdLogFormatter(this)
                            )
                        ).fetchCachedPmn(auctionResponse)
                    }
                    is MarketplaceAuctionResult -> {
                        // The disable flag is read again at this point, so a marketplace response
                        // is dropped when the marketplace is disabled for this ad type.
                        val adUnitParams =
                            AdUnitSelector.selectAdUnit(
                                placement.adType,
                                mediationConfig.sdkConfiguration
                            )
                        when {
                            // A disabled marketplace sends a failure event and yields a failed
                            // future, which leads into the fallbacks below.
                            adUnitParams.get("disable_marketplace", false) -> {
                                val event = analyticsReporter.attachPlacement(
                                    analyticsReporter.eventFactory.createEvent(AnalyticsEventType.AUCTION_FAILURE_MARKETPLACE_DISABLED),
                                    placement.adType,
                                    placement.id
                                )
                                event.requestInfo = AnalyticsReporter.toRequestInfo(mediationRequest)
                                event.adUnitInfo = AdUnitInfo(adUnit.id)
                                event.sessionData = analyticsReporter.sessionDataProvider.getSessionData()
                                analyticsReporter.eventSender.send(event, false)
                                SettableFuture.create<NetworkResult>()
                                    .apply { setException(AuctionException.MarketplaceDisabled()) }
                            }
                            else -> {
                                // Fetches the marketplace creative. The logger is built around
                                // this holder.
                                AuctionFetcher(
                                    placement = placement,
                                    adUnit = adUnit,
                                    mediationRequest = mediationRequest,
                                    adapterPool = adapterPool,
                                    screenUtils = screenUtils,
                                    fetchResultFactory = fetchResultFactory,
                                    analyticsReporter = analyticsReporter,
                                    clockHelper = clockHelper,
                                    executorService = executorService,
                                    calledFromShow = false,
                                    auctionLogger = AuctionLogger(
                                        "AuctionAgent",
                                        this,
                                        AdLogPrefixer(this)
                                    )
                                ).fetchMarketplace(auctionResponse)
                            }
                        }
                    }
                    is NoFillAuctionResult -> {
                        // A no-fill auction yields a failed future, so the fallbacks below still
                        // run.
                        SettableFuture.create<NetworkResult>()
                            .apply { setException(AuctionException.NoFill()) }
                    }
                    is EmptyAuctionResponse -> {
                        // This is the case built above when the ad unit has no auction URL.
                        SettableFuture.create<NetworkResult>()
                            .apply {
                                setException(
                                    AuctionException.Unknown(
                                        Exception("No auction run - there was no url")
                                    )
                                )
                            }
                    }
                    else -> {
                        // Covers a failed auction future (null response) and any other response
                        // type.
                        SettableFuture.create<NetworkResult>().apply {
                            // The original error is kept when there is one. Otherwise a generic
                            // Unknown exception is used.
                            if (error != null) {
                                val message = error.localizedMessage ?: "Unknown error"
                                Logger.debug("PlacementRequest - Auction failed - $message")
                                setException(error)
                            } else {
                                // Reached only when the response type is unhandled and no error
                                // was given.
                                setException(AuctionException.Unknown(Exception("Unknown error")))
                            }
                        }
                    }
                }

                // Runs once the auction fetch settles, whether with a result or with an exception.
                auctionFetcher.addListener(SettableFuture.Listener<NetworkResult> { auctionFetchResult, auctionResultError ->
                    val auctionFinishedTime = System.currentTimeMillis()
                    // Winner order: first a successful auction fetch, then the waterfall winner
                    // when the auction returned AuctionResult, and otherwise no winner.
                    val winner = when {
                        // primaryStrategy is WATERFALL when an AuctionResult led back to the
                        // waterfall winner, and AUCTION for any other response type.
                        auctionFetchResult != null && auctionFetchResult.fetchResult.isSuccess -> PlacementAdUnitRequest(
                            placement = placement,
                            adUnit = adUnit,
                            mediationRequest = mediationRequest,
                            startTime = requestTime,
                            requestTime = auctionFinishedTime,
                            waterfallAuditResult = evaluated,
                            auctionResult = auctionResponse,
                            exchangeFallback = exchangeFallback,
                            networkResult = auctionFetchResult,
                            primaryStrategy = when (auctionResponse) {
                                is AuctionResult -> PlacementAdUnitRequest.FallbackInfo.WATERFALL
                                else -> PlacementAdUnitRequest.FallbackInfo.AUCTION
                            }
                        )
                        // A further chance to use the waterfall winner when the fetch future
                        // itself did not yield a successful result.
                        auctionResponse is AuctionResult -> {
                            evaluated.winner?.let {
                                PlacementAdUnitRequest(
                                    placement = placement,
                                    adUnit = adUnit,
                                    mediationRequest = mediationRequest,
                                    startTime = requestTime,
                                    requestTime = auctionFinishedTime,
                                    waterfallAuditResult = evaluated,
                                    auctionResult = auctionResponse,
                                    exchangeFallback = exchangeFallback,
                                    networkResult = it,
                                    primaryStrategy = PlacementAdUnitRequest.FallbackInfo.WATERFALL
                                )
                            } ?: run {
                                Logger.debug("PlacementRequest - The auction returned a TMN fill but there's none available")
                                null
                            }
                        }
                        else -> null
                    }

                    // Decides the final result: a direct winner, a plain result for test-suite
                    // requests, or the outcome of the fallback list.
                    val fallbackFetchResult = when {
                        // A winner goes straight to the caller with no fallback handling.
                        winner != null -> {
                            SettableFuture.create<PlacementAdUnitRequest>().apply { set(winner) }
                        }

                        // Test-suite requests never use fallbacks. They return the audit and the
                        // auction response with no network result.
                        mediationRequest.isTestSuiteRequest -> {
                            // No networkResult and no strategies are set, so this counts as no
                            // fill.
                            SettableFuture.create<PlacementAdUnitRequest>().apply {
                                set(
                                    PlacementAdUnitRequest(
                                        placement = placement,
                                        adUnit = adUnit,
                                        mediationRequest = mediationRequest,
                                        startTime = requestTime,
                                        requestTime = auctionFinishedTime,
                                        waterfallAuditResult = evaluated,
                                        auctionResult = auctionResponse,
                                        exchangeFallback = exchangeFallback
                                    )
                                )
                            }
                        }
                        else -> {
                            // Prefers a concrete failed fetch result over the auction error.
                            // Instance type 3 maps to Mediation and any other type to Network,
                            // with "Unknown error" when no failure message exists.
                            // AuctionException.create wraps the result, and its reason is passed
                            // on to resolveFallback.
                            val auctionError =
                                (auctionFetchResult?.takeIf { !it.fetchResult.isSuccess }?.let { network ->
                                    when (network.networkModel.instanceType) {
                                        // The failure message is passed into the exception.
                                        3 -> AuctionException.Mediation(
                                            network.fetchResult.fetchFailure?.message
                                                ?: "Unknown error"
                                        )
                                        else -> AuctionException.Network(
                                            network.fetchResult.fetchFailure?.message
                                                ?: "Unknown error"
                                        )
                                    }
                                } ?: auctionResultError).let {
                                    AuctionException.create(it)
                                }

                            // Builds the ordered list of fallbacks to try. Banners only ever fall
                            // back to the waterfall.
                            val fallbacks: List<FallbackMode> = when {
                                // This overrides the ad unit's fallbackMode for every banner
                                // request.
                                placement.adType == Constants.AdType.BANNER -> listOf(WATERFALL)
                                // The ad unit's fallback mode is matched by its position in the enum
                                else -> when (adUnit.fallbackMode.ordinal) {
                                    // Waterfall first, then exchange.
                                    0 -> listOf(WATERFALL, EXCHANGE)
                                    // Exchange first, then waterfall.
                                    1 -> listOf(EXCHANGE, WATERFALL)
                                    // No fallback: resolveFallback returns an empty check at once.
                                    2 -> emptyList()
                                    // Compares the exchange fallback price with the waterfall
                                    // winner's price, using 0.0 when there is no winner. For
                                    // example, 2.5 against 2.0 gives 0.5, so exchange goes first,
                                    // and a tie also puts exchange first. With no exchange price,
                                    // only the waterfall is tried.
                                    3 -> exchangeFallback.pricingValue()?.let {
                                        // A negative difference puts the waterfall first.
                                        val priceDiff =
                                            it.toDouble() - (evaluated.winner?.pricingValue ?: 0.0)
                                        when {
                                            priceDiff >= 0 -> listOf(EXCHANGE, WATERFALL)
                                            else -> listOf(WATERFALL, EXCHANGE)
                                        }
                                    } ?: listOf(WATERFALL)
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }.mapIndexed { index, mode ->
                                when {
                                    // A waterfall step that comes after another step is
                                    // relabelled. For example, [EXCHANGE, WATERFALL] becomes
                                    // [EXCHANGE, WATERFALL_AFTER_EXCHANGE], while [WATERFALL,
                                    // EXCHANGE] is unchanged.
                                    index > 0 && mode == WATERFALL -> WATERFALL_AFTER_EXCHANGE
                                    else -> mode
                                }
                            }
                            // Tries each mode in list order and stops at the first one that
                            // produces a winner.
                            val fallbackCheck = resolveFallback(
                                list = fallbacks,
                                result = evaluated,
                                fallback = exchangeFallback,
                                callback = auctionError.reason
                            )
                            // True only when the exchange loader is in NOT_LOADED. It is read
                            // after resolveFallback, so it reflects any loading that
                            // resolveFallback started.
                            val exchangeFallbackApplied =
                                (exchangeFallback.loadState() == ExchangeFallback.LoaderState.NOT_LOADED)
                            // Set only when exchange was one of the planned fallbacks, the loader
                            // is NOT_LOADED and no fallback produced a network result.
                            val dtxFallbackApplied = fallbacks.contains(EXCHANGE) &&
                                    exchangeFallbackApplied && fallbackCheck.networkResult == null
                            // The timestamp from the fallback check serves as the finish time, and
                            // its auction response replaces the original one.
                            SettableFuture.create<PlacementAdUnitRequest>().apply {
                                set(
                                    PlacementAdUnitRequest(
                                        placement = placement,
                                        adUnit = adUnit,
                                        mediationRequest = mediationRequest,
                                        startTime = requestTime,
                                        requestTime = fallbackCheck.timestamp,
                                        waterfallAuditResult = evaluated,
                                        auctionResult = fallbackCheck.auctionResponse,
                                        exchangeFallback = exchangeFallback,
                                        networkResult = fallbackCheck.networkResult,
                                        primaryStrategy = fallbackCheck.winnerSource,
                                        fallbackStrategy = when {
                                            // In this result DTX_FALLBACK appears only as
                                            // fallbackStrategy, while primaryStrategy comes from
                                            // the fallback check.
                                            dtxFallbackApplied -> PlacementAdUnitRequest.FallbackInfo.DTX_FALLBACK
                                            else -> null
                                        }
                                    )
                                )
                            }
                        }
                    }

                    // Copies the outcome into the caller's future, which triggers the reporting
                    // listener added at the start.
                    FutureUtils.transfer(fallbackFetchResult, placementRequestFuture, executorService)
                }, executorService)
            }, executorService)
        }, executorService)

        // Returned before any fetching completes, except when the eligibility checks have already
        // completed it.
        return placementRequestFuture
    }

    /**
     * Sends the fill or no-fill analytics event for a finished request, then logs the summary
     * text.
     */
    private fun reportRequestResult(placementRequestResult: PlacementAdUnitRequest?) {
        // A null result sends nothing.
        if (placementRequestResult == null) {
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Latency is measured from the mediation request's own start time, not from this holder's
        // requestTime.
        val latency = currentTimeMillis - placementRequestResult.mediationRequest.timeStartedAt
        // A fill event also carries the winner's network info and, when present, the primary
        // strategy's fallback details.
        if (placementRequestResult.hasSuccessfulResult()) {
            val event = analyticsReporter.attachPlacement(
                analyticsReporter.eventFactory.createEvent(AnalyticsEventType.AD_REQUEST_FILL),
                placementRequestResult.placement.adType,
                placementRequestResult.placement.id
            )
            AnalyticsReporter.addPlacementRequestInfo(event, placementRequestResult)
            event.networkInfo = AnalyticsReporter.toNetworkInfo(placementRequestResult.winner())
            event.sessionData = analyticsReporter.sessionDataProvider.getSessionData()
            addRequestParams(event, placementRequestResult, currentTimeMillis, latency)
            // A fill with no primaryStrategy gets no fallback parameters at all.
            placementRequestResult.primaryStrategy?.let { strategy ->
                event.customParams["fallback"] = strategy.isFallback
                // An empty fallback name is sent as null.
                event.customParams["fallback_name"] = strategy.fallbackName.takeIf { it.isNotEmpty() }
            }
            analyticsReporter.eventSender.send(event, false)
        } else {
            val event = analyticsReporter.attachPlacement(
                analyticsReporter.eventFactory.createEvent(AnalyticsEventType.AD_REQUEST_NO_FILL),
                placementRequestResult.placement.adType,
                placementRequestResult.placement.id
            )
            AnalyticsReporter.addPlacementRequestInfo(event, placementRequestResult)
            event.sessionData = analyticsReporter.sessionDataProvider.getSessionData()
            addRequestParams(event, placementRequestResult, currentTimeMillis, latency)
            // The primary strategy's name takes precedence over the fallback strategy's name, and
            // empty names count as absent. For example, with no primary strategy and a fallback
            // strategy named "x", fallback is true and fallback_name is "x".
            val fallbackName =
                placementRequestResult.primaryStrategy?.fallbackName?.takeIf { it.isNotEmpty() }
                    ?: placementRequestResult.fallbackStrategy?.fallbackName?.takeIf { it.isNotEmpty() }
            // The flag is true only when one of the two strategies supplies a non-empty name.
            event.customParams["fallback"] = fallbackName != null
            event.customParams["fallback_name"] = fallbackName
            analyticsReporter.eventSender.send(event, false)
        }
        // Logged after the event is sent, for both fill and no fill.
        Logger.debug { describePlacementRequestResult(placementRequestResult) }
    }

    /**
     * Adds the timing and context parameters shared by fill and no-fill events.
     */
    private fun addRequestParams(
        event: AnalyticsEvent,
        placementRequestResult: PlacementAdUnitRequest,
        currentTimeMillis: Long,
        latency: Long
    ) {
        event.customParams["latency"] = latency
        // The "tta" value is sent in seconds, default 60, without the millisecond conversion used
        // for the waterfall.
        event.customParams["tta"] = placementRequestResult.adUnit.configuration.get("tta", 60).toInt()
        // Banners never carry time_since_ad_closed.
        if (placementRequestResult.placement.adType != Constants.AdType.BANNER) {
            // remove() means each stored close time is reported at most once. No stored time
            // leaves the parameter null, and otherwise it is the elapsed ms, for example closed at
            // 1000 and reported at 4000 gives 3000.
            val closedAt = analyticsReporter.closeTimestampTracker.closeTimestamps
                .remove(placementRequestResult.placement.id)
            // A stored value of -123 is reported as zero
            event.customParams["time_since_ad_closed"] =
                closedAt?.let { if (it == -123L) 0L else currentTimeMillis - it }
        }
        // Records whether this request skipped the waterfall audit.
        event.customParams["fast_first_request"] = placementRequestResult.mediationRequest.isFastFirstRequest
    }

    /**
     * Merges the waterfall results with the non-traditional results, ranks them by cpm and picks
     * the first fill as the winner.
     */
    private fun evaluateWaterfall(
        nonTraditionalRequest: NonTraditionalNetworksRequest,
        waterfallResults: List<NetworkResult>?,
        requestStart: Long,
        e: Throwable?
    ): WaterfallAuditResult {
        // Becomes timeAuditEndedAt, so the recorded audit ends when evaluation starts.
        val evaluationStart = System.currentTimeMillis()

        // compareAndSet makes sure the non-traditional results are gathered only once per request.
        // A later call reuses the results list already collected.
        if (nonTraditionalRequest.resultsCollected.compareAndSet(false, true)) {
            nonTraditionalRequest.apply {
                // Each pending fetch becomes a NetworkResult. A network whose adapter is missing
                // from the pool is dropped by mapNotNull.
                results.addAll(
                    pendingFetches.mapNotNull { (network, fetch) ->
                        val adapter: NetworkAdapter? = synchronized(adapterPool) {
                            // The pool is read while holding its lock. The true argument is passed
                            // as is.
                            adapterPool.getAdapter(network.name, true)
                        }
                        (adapter as BaseNetworkAdapter?)
                            ?.let { networkAdapter ->
                                val evaluationStartTime: Long = System.currentTimeMillis()
                                Logger.debug("NonTraditionalNetworksRequest - checking fetch result for ${network.name} instance id ${network.instanceId}")
                                // A fetch that has not finished is recorded as a TIMEOUT stamped
                                // now. It is not waited for.
                                var fetchResult = FetchResult(System.currentTimeMillis(), FetchFailure.TIMEOUT)
                                // Only finished futures are read, so get() does not block. An
                                // exception keeps the TIMEOUT default.
                                if (fetch.future.isDone) {
                                    try {
                                        fetchResult = fetch.future.get()
                                    } catch (ex: Exception) {
                                        Logger.debug("NonTraditionalNetworksRequest - error when getting the fetch result - $ex")
                                    }
                                }
                                // Timeouts are reported with the time from fetch start to this
                                // evaluation. For example, a fetch started at 1000 and evaluated
                                // at 3500 reports 2500 ms.
                                fetchResult.fetchFailure?.takeIf {
                                    it.errorType == RequestFailure.TIMEOUT
                                }?.let {
                                    analyticsReporter.reportFetchTimeout(
                                        mediationRequest,
                                        network,
                                        evaluationStartTime - fetch.startTime,
                                        fetch.fetchOptions
                                    )
                                }
                                // A missing predicted eCPM or pricing value becomes 0.0, which
                                // places that result last in the cpm ordering.
                                val ecpm =
                                    networkAdapter.getPredictedEcpm(network.adType, network.instanceId) ?: 0.0
                                val pricing =
                                    networkAdapter.getPricingValue(network.adType, network.instanceId) ?: 0.0
                                // The fetch state is applied only when the mapper yields one for
                                // this result.
                                FetchResultMapper.toFetchState(fetchResult)?.let { fetchState ->
                                    NonTraditionalNetworksRequest.applyFetchState(network, fetchState, pricing)
                                }
                                // The result's cpm is the predicted eCPM. The same value is stored
                                // under both extra-data keys.
                                NetworkResult.Builder(
                                    fetchResult,
                                    network,
                                    networkAdapter,
                                    mediationRequest.requestId
                                )
                                    .setPricingValue(pricing)
                                    .setCpm(ecpm)
                                    .setExtraInstanceData(
                                        mapOf(
                                            "predicted_ecpm" to ecpm,
                                            "ecpm_override" to ecpm
                                        )
                                    )
                                    .setDemandSource(networkAdapter.getMarketingName())
                                    .build()
                            }
                    }
                )
            }
        }

        // A null waterfall list, which happens when the audit failed, leaves only the
        // non-traditional results. sortedWith is stable, so results with equal cpm keep the
        // waterfall ones ahead of the non-traditional ones.
        val list = ((waterfallResults ?: emptyList()) + nonTraditionalRequest.results)
            .sortedWith(CpmComparator())

        // The winner is the highest-cpm result that filled. For example, cpm 3.0 failed, 2.0
        // filled and 1.0 filled gives the 2.0 result.
        return WaterfallAuditResult(
            placement = placement,
            adUnit = adUnit,
            mediationRequest = mediationRequest,
            winner = list.firstOrNull { it.fetchResult.isSuccess },
            timeAuditStartedAt = requestStart,
            timeAuditEndedAt = evaluationStart,
            waterfallResults = list
        ).also {
            // A null list means the audit future failed, and its throwable is logged as an error.
            if (waterfallResults == null) {
                Logger.error(
                    "PlacementRequest - Error while evaluating the networks within the waterfall",
                    e
                )
            }
            // The audit text is built only inside the debug lambda.
            Logger.debug { describeWaterfallAudit(it) }
        }

    }

    /**
     * Orders NetworkResults by cpm, highest first.
     */
    private class CpmComparator : Comparator<NetworkResult> {
        override fun compare(o1: NetworkResult, o2: NetworkResult): Int {
            // Swapping the operands reverses the natural order. For example, comparing 1.5 with
            // 2.0 returns a positive value, so 2.0 sorts first.
            return o2.cpm.compareTo(o1.cpm)
        }
    }

    /**
     * Outcome of resolveFallback. When no fallback produced a winner, it carries only a timestamp
     * and three nulls.
     */
    class FallbackCheck(
        val timestamp: Long,
        val networkResult: NetworkResult?,
        val winnerSource: PlacementAdUnitRequest.FallbackInfo?,
        val auctionResponse: AuctionBase? // Exchange fallback response
    )

    /**
     * A fallback step's winner together with the strategy it came from. Its auctionResponse is
     * null for waterfall fallbacks.
     */
    class FallbackWinner(
        val winner: NetworkResult,
        val winnerSource: PlacementAdUnitRequest.FallbackInfo,
        val auctionResponse: AuctionBase?
    )

    /**
     * Tries the head of the list and, when it yields no winner, recurses on the rest. Recursion
     * depth is therefore bounded by the list length.
     */
    @Suppress("UNCHECKED_CAST")
    private fun resolveFallback(
        list: List<FallbackMode>,
        result: WaterfallAuditResult,
        fallback: ExchangeFallback,
        callback: MarketplaceResultCallback,
    ): FallbackCheck {
        /**
         * An empty list, or all modes exhausted, ends with an empty FallbackCheck stamped now.
         */
        val head = list.firstOrNull()
            ?: return FallbackCheck(System.currentTimeMillis(), null, null, null)
        /**
         * Each branch yields a FallbackWinner or null.
         */
        val winner = when (head) {
            WATERFALL,
            WATERFALL_AFTER_EXCHANGE -> when {
                // Falls back to the waterfall winner only when the placement allows mediation
                // fallback and that winner's fetch succeeded.
                placement.canFallbackToMediation() -> {
                    val mediationFallbackWinner =
                        result.winner?.takeIf { it.fetchResult?.isSuccess == true }?.also {
                            Logger.info("PlacementRequest - Waterfall fallback - Falling back to mediation winner.")
                        }
                            ?: run {
                                Logger.info("PlacementRequest - Waterfall fallback - there is no TMN fill to fall back to")
                                null
                            }
                    // reportFallback is called only when there is a winner to fall back to.
                    mediationFallbackWinner?.let { previousWinner ->
                        val (winnerSource, fallbackCallback) =
                            if (head == WATERFALL_AFTER_EXCHANGE &&
                                fallback.loadState() in listOf(
                                    ExchangeFallback.LoaderState.NOT_LOADED,
                                    ExchangeFallback.LoaderState.LOADING
                                )
                            ) {
                                // A waterfall step that comes after the exchange step, while the
                                // exchange loader is in NOT_LOADED or LOADING, is recorded as
                                // WATERFALL_DTX_FALLBACK and reported with the EXCHANGE_FALLBACK
                                // callback.
                                PlacementAdUnitRequest.FallbackInfo.WATERFALL_DTX_FALLBACK to MarketplaceResultCallback.EXCHANGE_FALLBACK
                            } else {
                                // Otherwise the fallback is a plain waterfall fallback, reported
                                // with the reason taken from the auction error.
                                PlacementAdUnitRequest.FallbackInfo.WATERFALL_FALLBACK to callback
                            }

                        // The fallback name sent here is the one belonging to the chosen
                        // winnerSource.
                        analyticsReporter.reportFallback(
                            previousWinner.networkModel,
                            adUnit,
                            mediationRequest,
                            fallbackCallback,
                            winnerSource.fallbackName
                        )

                        // No auction response is attached to a waterfall fallback.
                        FallbackWinner(previousWinner, winnerSource, null)
                    }
                }
                else ->
                    run {
                        // Used only to make the log line say whether a waterfall fill is being
                        // discarded.
                        val hadWinner =
                            result.winner?.fetchResult?.isSuccess == true

                        val detail = if (hadWinner) "discarding TMN fill"
                        else "no TMN fill to be discarded"
                        // This step gives no winner, so the next mode in the list is tried.
                        Logger.info("PlacementRequest - Waterfall fallback - 'mediation_fallback' flag is false: $detail")
                        null
                    }
            }
            // Uses the exchange fallback's winner when the placement allows exchange fallback.
            EXCHANGE -> {
                run {
                    // Read only for the log message in the disabled branch.
                    val hasOffer = fallback.hasMarkup()
                    when {
                        // fetchWinner can return null. A null or unsuccessful result makes this
                        // step yield no winner.
                        placement.canFallbackToExchange() -> {
                            // The callback passed in is forwarded to the fetch lambda.
                            fallback.fetchWinner(
                                mediationRequest,
                                MarketplaceFetchLambda(this, callback)
                            )?.let {
                                // Only a successful fetch counts as an exchange fallback winner.
                                it.takeIf { it.fetchResult.isSuccess }
                            }?.let { exchangeFallbackWinner ->
                                FallbackWinner(
                                    exchangeFallbackWinner,
                                    PlacementAdUnitRequest.FallbackInfo.DTX_FALLBACK,
                                    fallback.auctionResponse()
                                )
                            }
                        }
                        else -> {
                            // The exchange fallback is disabled for this placement, so only a log
                            // line is written and no winner is produced.
                            run {
                                val noOfferString =
                                    if (hasOffer) "not using the exchange fallback markup"
                                    else "no exchange fallback markup to be discarded"
                                Logger.info("PlacementRequest - Exchange fallback - 'exchange_fallback' flag is false: $noOfferString")
                                null
                            }
                        }
                    }
                }
            }
        }

        /**
         * With no winner, the remaining modes are tried in order. Otherwise the winner is stamped
         * with the current time.
         */
        return when (winner) {
            // For example, [WATERFALL, EXCHANGE] with no waterfall fill goes on to try EXCHANGE
            // alone.
            null -> {
                resolveFallback(
                    list = list.drop(1),
                    result = result,
                    fallback = fallback,
                    callback = callback
                )
            }
            else -> {
                // The timestamp becomes the result's requestTime, which is its finish time.
                FallbackCheck(
                    System.currentTimeMillis(),
                    winner.winner,
                    winner.winnerSource,
                    winner.auctionResponse
                )
            }
        }
    }


}
