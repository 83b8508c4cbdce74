/*
 * Runs one server-side auction for a placement and settles a shared result future with its
 * outcome. startAuction records the start time and calls sendAuctionRequest. That method waits for
 * the programmatic adapters to start and gathers session info from those that pass the checks. It
 * then builds a JSON body from user, privacy, device, location, mediation and session data, posts
 * it on the scheduled executor and listens on a future bounded by the timeout. onAuctionResponse
 * sorts the outcome into no fill, a parsed bid, an empty body, a timeout or an error, then sends
 * analytics, posts an event-bus status and completes auctionResult; createAuctionResponseData
 * picks the bid type from a response header.
 */
package com.fyber.offerwall

import android.text.TextUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.DefaultUserAgentProvider
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.ads.PMNAd
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.fairbid.user.Gender
import com.fyber.fairbid.user.UserInfo
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds everything one auction needs. auctionResult is the future that startAuction hands back,
 * and only onAuctionResponse completes it. logger may be null, in which case a default logger is
 * built. exchangeData is copied into the request body as exchange_data, and isFallback both adds a
 * request header and is reported with the analytics events.
 */
internal class AuctionAgent(
    private val mediationRequest: MediationRequest,
    private val programmaticNetworks: List<NetworkModel>,
    private val placement: Placement,
    private val adUnit: AdUnit,
    private val exchangeData: Map<String, Any>,
    private val adapterPool: AdapterPool,
    private val scheduledExecutorService: ScheduledExecutorService,
    private val clockHelper: Utils.ClockHelper,
    private val idUtils: AuctionContext,
    private val analyticsReporter: AnalyticsReporter,
    private val isFallback: Boolean,
    private val isDemoTestAd: Boolean,
    logger: AuctionLogger?,
    private val auctionResult: SettableFuture<AuctionRequestResponse>
) {
    /**
     * The default logger puts the placement's ad type and name in front of each message, so "go"
     * is logged as "<adType> - <placementName> - go".
     */
    private val logger: AuctionLogger = logger ?: AuctionLogger("AuctionAgent", this) { message: String ->
        placement.adType.toString() + " - " + placement.name + " - " + message
    }
    /**
     * Set by startAuction and read later for the request latency, the response latency and the
     * timestamps stored in every result. It stays 0 if sendAuctionRequest is called without going
     * through startAuction, so startAuction has to run first.
     */
    private var startTimeMillis: Long = 0

    /**
     * Outcome passed to notifyAuctionFinished: FILL for a successful parsed bid, NO_FILL for a
     * 204, ERROR for an unsuccessful status or a request exception, and TIMEOUT when the bounded
     * future times out.
     */
    enum class AuctionStatus {
        FILL,
        NO_FILL,
        ERROR,
        TIMEOUT;
    }

    /**
     * Entry point. The returned future is the constructor's auctionResult, so the caller gets it
     * straight away, while the HTTP work finishes later on the scheduled executor.
     */
    fun startAuction(
        auctionUrl: String,
        auctionTimeoutSeconds: Int,
        waterfallAuditResult: WaterfallAuditResult,
        disableMarketplace: Boolean,
        userSessionTracker: UserSessionTracker,
        trackingIDsUtils: TrackingIDsUtils,
        privacyStore: PrivacyStore,
    ): SettableFuture<AuctionRequestResponse> {
        // The time must be recorded before sendAuctionRequest runs, because the request latency is
        // computed there from this value.
        startTimeMillis = System.currentTimeMillis()
        logger.log("go")
        sendAuctionRequest(
            auctionUrl,
            auctionTimeoutSeconds,
            waterfallAuditResult,
            disableMarketplace,
            userSessionTracker,
            trackingIDsUtils,
            privacyStore
        )
        return auctionResult
    }

    fun sendAuctionRequest(
        auctionUrl: String,
        auctionTimeoutSeconds: Int,
        auctionWaterfallAuditResult: WaterfallAuditResult,
        disableMarketplace: Boolean,
        userSessionTracker: UserSessionTracker,
        trackingIDsUtils: TrackingIDsUtils,
        privacyStore: PrivacyStore,
    ) {
        // The HTTP handler is not bound to marketplaceResponse itself but to timeoutResponse,
        // which FutureUtils.addTimeout derives from it using auctionTimeoutSeconds. The listener
        // at the end of this method also watches timeoutResponse.
        val marketplaceResponse = SettableFuture.create<AuctionRequestResponse>()
        val timeoutResponse = FutureUtils.addTimeout(
            marketplaceResponse,
            scheduledExecutorService,
            auctionTimeoutSeconds.toLong(),
            TimeUnit.SECONDS
        )

        // Filled only with networks that pass every check below. It becomes pmn_bids in the body
        // and is later handed to onAuctionResponse for building a PMN ad.
        val programmaticNetworkInfoList = ArrayList<ProgrammaticNetworkInfo>()
        val mediationRequest = mediationRequest
        val adType = mediationRequest.adType
        // The two lists are built in step: each entry in started has its adapter's start future at
        // the same index in startedAdapterFutures.
        val startedAdapterFutures = ArrayList<SettableFuture<Boolean>>()
        val started = ArrayList<android.util.Pair<NetworkAdapter, NetworkModel>>()
        for (networkModel in programmaticNetworks) {
            // A network whose adapter cannot be found in the pool is dropped without a log
            // message. The pool lookup is done while holding the pool's lock.
            val adapter = synchronized(adapterPool) { adapterPool.findAdapter(networkModel.name, true) }
            if (adapter == null) {
                continue
            }
            // Only adapters that implement ProgrammaticNetworkAdapter and report support for this
            // instance and request go on. Any other adapter is logged and skipped.
            if (adapter !is ProgrammaticNetworkAdapter || !adapter.supportsProgrammatic(
                    networkModel.instanceId,
                    mediationRequest
                )
            ) {
                logger.logf(
                    "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but does not support it!",
                    networkModel.name,
                    adapter.getInstanceNameResource(),
                    networkModel.instanceId,
                    adType
                )
                continue
            }
            started.add(android.util.Pair<NetworkAdapter, NetworkModel>(adapter, networkModel))
            startedAdapterFutures.add(adapter.getTimeoutConstrainedAdapterStartedFuture())
        }
        try {
            // Blocks this thread until all the start futures finish. If the wait itself throws,
            // the outer catch logs it and the per-network loop is skipped, so no network gets into
            // programmaticNetworkInfoList and pmn_bids is sent empty.
            FutureUtils.awaitAll(startedAdapterFutures, scheduledExecutorService).get()
            for (pair in started) {
                val networkModel = pair.second
                val networkAdapter = pair.first
                try {
                    val programmaticNetworkAdapter =
                        networkAdapter as ProgrammaticNetworkAdapter
                    // Each future is read again on its own so that one adapter that failed or
                    // timed out only drops itself. The catch below logs a timeout as "yet" and any
                    // other exception with its message.
                    val startedBoolean =
                        networkAdapter.getTimeoutConstrainedAdapterStartedFuture().get()
                    if (startedBoolean) {
                        val canRequestOnShowing: FetchConstraintsWhileOnScreen =
                            programmaticNetworkAdapter.programmaticFetchConstraintsWhileShowing()
                        val onScreenAdTracker = programmaticNetworkAdapter.onScreenAdTracker
                        val marketingName = programmaticNetworkAdapter.marketingName
                        // Drops networks whose adapter may not fetch while one of its ads is on
                        // screen, judged by its constraints, its on-screen tracker and this
                        // instance and ad type.
                        val checkOnScreenConstraints =
                            OnScreenAdTracker.check(
                                canRequestOnShowing,
                                onScreenAdTracker,
                                networkModel.instanceId,
                                networkModel.adType,
                                marketingName
                            )
                        if (!checkOnScreenConstraints) {
                            logger.logf(
                                "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter does not support requesting while showing!",
                                networkModel.name,
                                networkAdapter.getInstanceNameResource(),
                                networkModel.instanceId,
                                adType
                            )
                            continue
                        }
                        val sessionInfo =
                            programmaticNetworkAdapter.getProgrammaticSessionInfo(
                                networkModel,
                                mediationRequest
                            )
                        // An adapter that gives no session info is left out of pmn_bids without a
                        // log message.
                        if (sessionInfo != null) {
                            val networkInfo = createProgrammaticNetworkInfo(
                                networkModel, sessionInfo, networkAdapter, adType
                            )
                            programmaticNetworkInfoList.add(networkInfo)
                        }
                    } else {
                        logger.logf(
                            "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter is not started!",
                            networkModel.name,
                            networkAdapter.instanceNameResource,
                            networkModel.instanceId,
                            adType
                        )
                    }
                } catch (e: Exception) {
                    logger.logf(
                        "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter is not started %s!",
                        networkModel.name,
                        networkAdapter.instanceNameResource,
                        networkModel.instanceId,
                        adType,
                        if (FutureUtils.isTimeoutException(e)) "yet" else "- error message ->" + e.message
                    )
                }
            }
        } catch (e: Exception) {
            logger.log("Something wrong happened while waiting for the adapters to start")
        }
        // Precondition: the pool must hold the marketplace adapter, and its bridge must return
        // parameters for this placement id. Both are asserted non-null.
        val marketplaceAdapter =
            (adapterPool.getAdapter(Network.FYBERMARKETPLACE.canonicalName) as MarketplaceNetworkAdapter?)!!
        val auctionParameters =
            marketplaceAdapter.marketplaceBridge.getAuctionParameters(placement.id.toString())
        // The auction is tracked before the user_sessions section is built further down.
        userSessionTracker.trackAuction()
        val marketplaceAuctionParameters = auctionParameters!!

        val auctionBody = JSONObject()

        val clientParams = JSONObject()
        // Each body section is built in its own runCatching. If one fails, the error is logged and
        // that section is left out of the body, but the sections that follow are still built.
        runCatching {
            // Age is added only when it is known and not negative. Gender is added only when it is
            // MALE or FEMALE, and any other value leaves the key out.
            UserInfo.getAgeFromBirthdate()?.takeIf { it >= 0 }?.let { clientParams.put("age", it) }
            UserInfo.getGender().takeIf { it == Gender.MALE || it == Gender.FEMALE }
                ?.let { clientParams.put("gender", it.code) }
            clientParams.put("is_child", UserInfo.isChild())
            val portal = System.getProperty("fairbid.exchange.testEnvironmentConfiguration.portal")
            if (!portal.isNullOrEmpty()) {
                clientParams.put("distributor_id", portal)
            }
            // Waits up to 500 ms for the advertising info. When none comes back,
            // android_advertising_id is written as JSON null instead of being left out.
            val advertisingInfo = idUtils.getAdvertisingInfo(500L)
            clientParams.put("bundle_id", marketplaceAuctionParameters.bundleId)
            clientParams.put("android_advertising_id", advertisingInfo?.id ?: JSONObject.NULL)
            // The app set id is also given 500 ms. A failure or timeout is traced and treated as
            // absent, and an empty id leaves out both app_set_id and app_set_id_scope.
            val appSetIdInfo = runCatching {
                idUtils.appSetIdFuture.get(500L, TimeUnit.MILLISECONDS)
            }.getOrElse {
                Logger.trace(it)
                null
            }
            if (appSetIdInfo != null) {
                val appSetId = appSetIdInfo.id
                if (appSetId.isNotEmpty()) {
                    clientParams.put("app_set_id", appSetId)
                    clientParams.put("app_set_id_scope", appSetIdInfo.scope)
                }
            }
            clientParams.put("publisher_supplied_user_id", UserInfo.getRawUserId())
            clientParams.put("install_id", trackingIDsUtils.installId)
            clientParams.put("sdk_session_id", trackingIDsUtils.sdkSessionId)
            clientParams.put("disable_marketplace", disableMarketplace)
            val privacy = JSONObject()
            // A consent value of -1 leaves the key out. A value of 1 writes true and any other
            // value writes false. The LGPD consent below follows the same rule.
            val gdprConsent = PrivacyStore.toConsentValue(privacyStore.gdprConsent)
            if (gdprConsent != -1) {
                privacy.put("gdpr_privacy_consent", gdprConsent == 1)
            }
            privacy.put(
                "gdpr_consent_string",
                privacyStore.consentPreferences.getString("gdpr_consent_string", null)
            )
            privacy.put("us_privacy", privacyStore.defaultPreferences.getString("IABUSPrivacy_String", null))
            val lgpdConsent = PrivacyStore.toConsentValue(privacyStore.lgpdConsent)
            if (lgpdConsent != -1) {
                privacy.put("lgpd_privacy_consent", lgpdConsent == 1)
            }
            // The do-not-track flag from the advertising info wins. The marketplace parameters
            // supply it only when the advertising info is null.
            val dnt = if (advertisingInfo != null) {
                advertisingInfo.doNotTrack
            } else {
                marketplaceAuctionParameters.doNotTrack
            }
            privacy.put("do_not_track", dnt)
            clientParams.put("privacy", privacy)
            auctionBody.put("client_params", clientParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting client params to json", it)
        }

        val sdkParams = JSONObject()
        runCatching {
            // Each of these lists is added only when the marketplace parameters provide it. A null
            // list leaves its key out.
            marketplaceAuctionParameters.supportedApis?.let { sdkParams.put("api", JSONArray(it)) }
            marketplaceAuctionParameters.supportedProtocols?.let { sdkParams.put("protocols", JSONArray(it)) }
            marketplaceAuctionParameters.supportedMimes?.let { sdkParams.put("mimes", JSONArray(it)) }
            auctionBody.put("sdk_params", sdkParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting sdk params to json", it)
        }

        val deviceParams = JSONObject()
        runCatching {
            deviceParams.put("height", marketplaceAuctionParameters.height)
            deviceParams.put("width", marketplaceAuctionParameters.width)
            deviceParams.put("language", marketplaceAuctionParameters.language)
            deviceParams.put("device_model", marketplaceAuctionParameters.deviceModel)
            deviceParams.put("framework_name", Framework.framework)
            marketplaceAuctionParameters.inputLanguages?.let { deviceParams.put("input_languages", JSONArray(it)) }
            auctionBody.put("device_params", deviceParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting device params to json", it)
        }

        val locationParams = JSONObject()
        runCatching {
            locationParams.put("mobile_country_code", marketplaceAuctionParameters.mobileCountryCode)
            locationParams.put("mobile_network_code", marketplaceAuctionParameters.mobileNetworkCode)
            locationParams.put("network", marketplaceAuctionParameters.networkType)
            locationParams.put("latitude_longitude", marketplaceAuctionParameters.latitudeLongitude)
            locationParams.put("vertical_accuracy", marketplaceAuctionParameters.verticalAccuracy)
            locationParams.put("horizontal_accuracy", marketplaceAuctionParameters.horizontalAccuracy)
            locationParams.put("time_accuracy", marketplaceAuctionParameters.timeAccuracy)
            locationParams.put("carrier", marketplaceAuctionParameters.carrier)
            auctionBody.put("location_params", locationParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting location params to json", it)
        }

        val requestParams = JSONObject()
        runCatching {
            // A system property turns on demand_test_ad. The isDemoTestAd flag further down can
            // set the same key.
            if (System.getProperty("fairbid.exchange.testEnvironmentConfiguration.pmnTestMode") == "PMN_ENABLED") {
                requestParams.put("demand_test_ad", true)
            }
            requestParams.put("version", "2.2.0-fairbid-android-3.41.2")
            // secure is 1 when cleartext traffic is not permitted and 0 when it is.
            requestParams.put("secure", if (!FairBidHttpUtils.isCleartextPermitted()) 1 else 0)
            requestParams.put("supported_types_bitwise", marketplaceAuctionParameters.supportedTypesBitwise)
            requestParams.put("ad_request_id", mediationRequest.requestId)
            auctionBody.put("request_params", requestParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting client params to json", it)
        }

        val placementId = placement.id
        val unitId = adUnit.id
        val unitParams = JSONObject()
        runCatching {
            unitParams.put("app_version", marketplaceAuctionParameters.appVersion)
            unitParams.put("placement_id", placementId)
            unitParams.put("unit_id", unitId)
            auctionBody.put("unit_params", unitParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting unit params to json", it)
        }

        val mediationAuctionData = JSONObject()
        runCatching {
            // mediation_bids comes from the waterfall audit, and pmn_bids comes from the
            // programmatic networks that passed the checks above.
            mediationAuctionData.put("mediation_bids", AuctionRequestBody.mediationBids(auctionWaterfallAuditResult))
            mediationAuctionData.put("pmn_bids", AuctionRequestBody.pmnBids(programmaticNetworkInfoList))
            mediationAuctionData.put("exchange_data", JSONObject(exchangeData))
            auctionBody.put("mediation_auction_data", mediationAuctionData)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting mediation auction data to json", it)
        }

        val sessionsAdType = placement.adType
        // user_sessions is computed against this moment, for the placement's ad type.
        val currentTimeMillis = System.currentTimeMillis()
        val contextualData = JSONObject()
        runCatching {
            contextualData.put(
                "user_sessions",
                AuctionRequestBody.userSessions(userSessionTracker, sessionsAdType, currentTimeMillis)
            )
            auctionBody.put("contextual_data", contextualData)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting contextual data to json", it)
        }

        val marketplaceSdkParams = marketplaceAuctionParameters.marketplaceEntry
        try {
            auctionBody.put("marketplace_sdk_params", marketplaceSdkParams)
        } catch (e: JSONException) {
            Logger.error("AuctionRequestBody - Error when adding Marketplace SDK params to json", e)
        }
        // Reuses the request_params object already in the body, or creates one if that section
        // failed to build. In the second case the section carries only demand_test_ad.
        if (isDemoTestAd) {
            try {
                val testRequestParams = auctionBody.opt("request_params") as JSONObject? ?: JSONObject()
                testRequestParams.put("demand_test_ad", true)
                auctionBody.put("request_params", testRequestParams)
            } catch (e: JSONException) {
                Logger.error("AuctionRequestBody - Error when converting request params to json", e)
            }
        }

        val postBodyProvider = JsonPostBodyProvider(auctionBody)
        // When the system property is null or empty, the auctionUrl argument is used as the
        // endpoint.
        val endpoint = System.getProperty("fairbid.exchange.endpoint")
        val auctionEndpointAddress = if (TextUtils.isEmpty(endpoint)) auctionUrl else endpoint
        // The handler completes timeoutResponse. onAuctionResponse also reads its statusCode and
        // errorMessage when no usable response arrives.
        val auctionRequestHandler = AuctionRequestResponseHandler(timeoutResponse)
        val adTypeString = placement.adType.toString().lowercase(Locale.ROOT)

        logger.log("Requesting $adTypeString from Fyber Marketplace - $auctionEndpointAddress")

        // The time from the waterfall audit's start to this auction's start. For example, an audit
        // that started at 10,000 ms and an auction that started at 10,250 ms report 250.
        val auctionLatency = startTimeMillis - auctionWaterfallAuditResult.startTimeMillis
        analyticsReporter.sendAuctionRequest(
            mediationRequest,
            auctionLatency,
            placement,
            auctionWaterfallAuditResult,
            isFallback
        )

        val uaProvider = DefaultUserAgentProvider(marketplaceAdapter.marketplaceBridge)
        // Fallback auctions send one extra header marking them as fallback. Other auctions send no
        // extra headers.
        val extraHeaders: Map<String, String> =
            if (isFallback) mapOf("X-FairBid-Fallback" to "true") else mapOf()

        // The request is started on the scheduled executor, so this method returns without waiting
        // for the network response.
        HttpClient.createHttpConnectionBuilder(auctionEndpointAddress)
            .withResponseHandler(auctionRequestHandler)
            .withPostBodyProvider(postBodyProvider)
            .withUserAgentProvider(uaProvider)
            .withHeaders(extraHeaders)
            .build()
            .trigger(scheduledExecutorService)
        // The completion callback runs on the scheduled executor. It gets this agent, the handler,
        // the PMN network list and the timeout in seconds, which is used only for logging and
        // analytics.
        timeoutResponse.addListener(
            SettableFuture.Listener<AuctionRequestResponse> { auctionResponse, t ->
                onAuctionResponse(this, auctionRequestHandler, programmaticNetworkInfoList, auctionTimeoutSeconds, auctionResponse, t)
            },
            scheduledExecutorService
        )
    }

    companion object {
        @JvmStatic
        fun createProgrammaticNetworkInfo(
            networkModel: NetworkModel,
            sessionInfo: ProgrammaticSessionInfo,
            adapter: NetworkAdapter,
            adType: Constants.AdType,
        ): ProgrammaticNetworkInfo {
            // In test mode, indicated by the second value of testModeInfo being true, the adapter
            // may supply a test instance id. If it returns null, the model's own instance id is
            // used.
            val testInfo = adapter.testModeInfo
            val instanceId = if (testInfo?.second == true) {
                adapter.provideTestModePmnInstanceId(adType, networkModel.instanceId) ?: networkModel.instanceId
            } else {
                networkModel.instanceId
            }
            return ProgrammaticNetworkInfo(networkModel.name, sessionInfo.programmaticName, sessionInfo.appId, instanceId, sessionInfo.sessionId, networkModel.instanceData)
        }

        /**
         * Gets either a response or a throwable from the bounded future. The two checks are
         * separate ifs, so each one is handled on its own, and the last check covers the case
         * where both are null.
         */
        private fun onAuctionResponse(
            agent: AuctionAgent,
            auctionRequestHandler: AuctionRequestResponseHandler,
            programmaticNetworkInfo: List<ProgrammaticNetworkInfo>,
            auctionTimeoutSeconds: Int,
            auctionResponse: AuctionRequestResponse?,
            throwable: Throwable?,
        ) {
            val mediationRequest = agent.mediationRequest
            val adUnit = agent.adUnit
            val currentTimeMillis = System.currentTimeMillis()
            // Latency counts from startAuction to the moment the callback runs, so it includes
            // both the network time and any time spent in the queue.
            val latency = currentTimeMillis - agent.startTimeMillis
            if (auctionResponse != null) {
                // Any non-null response, including a 204 or an empty body, is first reported as a
                // successful response together with its status code.
                agent.analyticsReporter.sendAuctionResponseSuccess(
                    mediationRequest,
                    adUnit,
                    latency,
                    auctionResponse.statusCode,
                    agent.isFallback
                )
                // A 204 status is a no-fill result. The bus is notified, an AUCTION_NO_FILL event
                // that carries the fallback flag is posted, and the result holds the start time
                // and the callback time.
                if (auctionResponse.statusCode == 204) {
                    notifyAuctionFinished(agent.placement.id, AuctionStatus.NO_FILL)
                    agent.logger.log("Request success - returned `no fill` response - 204")
                    val reporter = agent.analyticsReporter
                    val event = reporter.withPlacement(
                        reporter.eventFactory.create(EventType.AUCTION_NO_FILL),
                        agent.placement.adType,
                        agent.placement.id
                    )
                    event.requestInfo = AnalyticsReporter.requestInfoOf(mediationRequest)
                    event.adUnitInfo = AdUnitInfo(adUnit.id)
                    event.sessionInfo = reporter.sessionInfoProvider.get()
                    event.customParams.put("fallback", agent.isFallback)
                    EventPoster.post(reporter.eventSender, event, "event", event, false)
                    agent.auctionResult.set(
                        NoFillAuctionResult(
                            agent.startTimeMillis,
                            currentTimeMillis
                        )
                    )
                } else if (auctionResponse.response.length() > 0) {
                    agent.logger.logf(
                        "Request success - returned status code -> %d - response -> %s",
                        auctionResponse.statusCode,
                        auctionResponse.response.toString()
                    )
                    // Parsing takes the bid type from the X-IA-Ad-Type header. How the bid is
                    // handled afterwards depends on the status and the bid type of the parsed
                    // data.
                    val auctionResponseData = createAuctionResponseData(auctionResponse, agent.clockHelper)
                    val status = auctionResponseData.status
                    if (status.isSuccess) {
                        // This time is taken after parsing, so the TMN, PMN and DTX results store
                        // a response time that includes the parse.
                        val responseTimeAfterParsingMillis = System.currentTimeMillis()
                        notifyAuctionFinished(agent.placement.id, AuctionStatus.FILL)
                        val bidType = auctionResponseData.bidType
                        // A TMN fill posts an AUCTION_TMN_FILL_RESPONSE event. The result carries
                        // the tracking URLs taken from the body.
                        if (bidType == AuctionData.BidType.TMN) {
                            val reporter = agent.analyticsReporter
                            val event = reporter.withPlacement(
                                reporter.eventFactory.create(EventType.AUCTION_TMN_FILL_RESPONSE),
                                agent.placement.adType,
                                agent.placement.id
                            )
                            event.requestInfo = AnalyticsReporter.requestInfoOf(agent.mediationRequest)
                            event.adUnitInfo = AdUnitInfo(agent.adUnit.id)
                            event.sessionInfo = reporter.sessionInfoProvider.get()
                            EventPoster.post(reporter.eventSender, event, "event", event, false)
                            agent.auctionResult.set(
                                TmnResult(
                                    auctionResponseData.trackingUrls,
                                    agent.startTimeMillis,
                                    responseTimeAfterParsingMillis,
                                    auctionResponseData
                                )
                            )
                        } else if (bidType == AuctionData.BidType.PMN) {
                            // If building the PMN ad throws a JSONException, the outcome is
                            // reported as a parse failure. Any other exception is reported with
                            // its message, or an empty string when there is none. Both cases
                            // complete the result exceptionally.
                            try {
                                agent.auctionResult.set(
                                    PmnCachedAuction(
                                        PMNAd.create(auctionResponseData.markup, auctionResponseData.auctionJson, auctionResponseData.pricingValue, programmaticNetworkInfo),
                                        agent.programmaticNetworks,
                                        agent.startTimeMillis,
                                        responseTimeAfterParsingMillis,
                                        auctionResponseData
                                    )
                                )
                            } catch (e: JSONException) {
                                agent.analyticsReporter.sendAuctionPmnResponseFailure(
                                    agent.placement,
                                    agent.adUnit,
                                    agent.mediationRequest,
                                    auctionResponseData,
                                    "There was a problem parsing the json for a programmatic response"
                                )
                                agent.auctionResult.setException(AuctionException.PmnParseFailure())
                            } catch (e: Exception) {
                                val errorMessage = e.message ?: ""
                                agent.analyticsReporter.sendAuctionPmnResponseFailure(
                                    agent.placement,
                                    agent.adUnit,
                                    agent.mediationRequest,
                                    auctionResponseData,
                                    errorMessage
                                )
                                agent.auctionResult.setException(AuctionException.PmnFailure(errorMessage))
                            }
                        } else if (bidType == AuctionData.BidType.DTX) {
                            // A DTX result keeps the raw response body and headers together with
                            // the pricing value, so that later steps can use the marketplace bid.
                            agent.auctionResult.set(
                                MarketplaceAuctionResult(
                                    BidData(
                                        auctionResponse.response,
                                        auctionResponse.headers,
                                        auctionResponseData.pricingValue
                                    ),
                                    agent.startTimeMillis,
                                    responseTimeAfterParsingMillis,
                                    auctionResponseData
                                )
                            )
                        }
                    } else {
                        // An unsuccessful status is reported according to its bid type: PMN and
                        // DTX have their own failure reports, UNKNOWN is reported as an invalid
                        // response, and TMN sends no report. Every case ends with an
                        // UnsuccessfulResponse exception.
                        notifyAuctionFinished(agent.placement.id, AuctionStatus.ERROR)
                        when (auctionResponseData.bidType) {
                            AuctionData.BidType.PMN -> agent.analyticsReporter.sendAuctionPmnResponseFailure(
                                agent.placement,
                                agent.adUnit,
                                agent.mediationRequest,
                                auctionResponseData,
                                auctionResponseData.status.errorMessage
                            )
                            AuctionData.BidType.DTX -> agent.analyticsReporter.sendAuctionFmpResponseFailure(
                                agent.placement,
                                agent.adUnit,
                                agent.mediationRequest,
                                auctionResponseData,
                                auctionResponseData.status.errorMessage,
                                agent.isFallback
                            )
                            AuctionData.BidType.UNKNOWN -> agent.analyticsReporter.sendAuctionInvalidResponseError(
                                agent.placement,
                                agent.adUnit,
                                agent.mediationRequest
                            )
                            else -> {}
                        }
                        agent.auctionResult.setException(AuctionException.UnsuccessfulResponse(status.errorMessage))
                    }
                } else {
                    // An empty body is reported as an invalid response. The handler's error
                    // message, or an empty string when it has none, goes into the EmptyResponse
                    // exception.
                    agent.analyticsReporter.sendAuctionInvalidResponseError(
                        agent.placement,
                        agent.adUnit,
                        agent.mediationRequest
                    )
                    agent.logger.logf(
                        "Request finish - returned status code -> %s - empty response",
                        auctionResponse.statusCode
                    )
                    val message = auctionRequestHandler.errorMessage ?: ""
                    agent.auctionResult.setException(AuctionException.EmptyResponse(message))
                }
            }
            if (throwable != null) {
                if (FutureUtils.isTimeoutException(throwable)) {
                    agent.logger.log("Auction request timed out after $auctionTimeoutSeconds seconds")
                    // The timeout is taken from the cause when there is one. Otherwise a new
                    // TimeoutException is built from the throwable's message.
                    val timeoutException = if (throwable.cause != null) {
                        throwable.cause as TimeoutException
                    } else {
                        TimeoutException(throwable.message)
                    }
                    val timeoutExceptionFuture =
                        AuctionException.Timeout(timeoutException)
                    // The TIMEOUT notification and the timeout event are sent only when
                    // setException returns true. The event records the timeout in seconds, the
                    // latency and the fallback flag.
                    if (agent.auctionResult.setException(timeoutExceptionFuture)) {
                        notifyAuctionFinished(agent.placement.id, AuctionStatus.TIMEOUT)
                        val reporter = agent.analyticsReporter
                        val timeoutEvent = reporter.eventFactory.create(EventType.AUCTION_REQUEST_TIMEOUT)
                        val adType = mediationRequest.adType
                        val event = EventPlacementHelper.addPlacement(
                            adType,
                            "mediationRequest.adType",
                            mediationRequest,
                            reporter,
                            timeoutEvent,
                            adType
                        )
                        event.requestInfo = AnalyticsReporter.requestInfoOf(mediationRequest)
                        event.adUnitInfo = AdUnitInfo(adUnit.id)
                        event.sessionInfo = reporter.sessionInfoProvider.get()
                        event.customParams.put("auction_request_timeout", auctionTimeoutSeconds)
                        event.customParams.put("latency", latency)
                        event.customParams.put("fallback", agent.isFallback)
                        EventPoster.post(reporter.eventSender, event, "event", event, false)
                    }
                } else {
                    agent.logger.logf(
                        "Auction - exception performing the request %s",
                        throwable.localizedMessage
                    )
                    // The ERROR notification and the reports below are likewise gated on
                    // setException returning true for the wrapped throwable.
                    if (agent.auctionResult.setException(
                            AuctionException.wrap(
                                throwable
                            )
                        )
                    ) {
                        notifyAuctionFinished(agent.placement.id, AuctionStatus.ERROR)
                        val cause = throwable.cause
                        // An AuctionResponseException supplies its own status code and message. A
                        // body parse exception is reported both as a response that arrived, with
                        // its status, and as an invalid response. Any other throwable uses the
                        // handler's status code.
                        if (cause is AuctionResponseException) {
                            agent.analyticsReporter.sendAuctionResponseError(
                                agent.placement,
                                adUnit,
                                mediationRequest,
                                agent.startTimeMillis,
                                cause.statusCode,
                                cause.message ?: "",
                                agent.isFallback
                            )
                        } else if (cause is AuctionBodyParseException) {
                            agent.analyticsReporter.sendAuctionResponseSuccess(
                                mediationRequest,
                                adUnit,
                                latency,
                                cause.statusCode,
                                agent.isFallback
                            )
                            agent.analyticsReporter.sendAuctionInvalidResponseError(
                                agent.placement,
                                agent.adUnit,
                                agent.mediationRequest
                            )
                        } else {
                            agent.analyticsReporter.sendAuctionResponseError(
                                agent.placement,
                                adUnit,
                                mediationRequest,
                                agent.startTimeMillis,
                                auctionRequestHandler.statusCode,
                                throwable.message ?: "",
                                agent.isFallback
                            )
                        }
                    }
                }
            }
            // When there is neither a response nor a throwable, only an error report is sent, with
            // the handler's status code and message. auctionResult is not touched on this path.
            if (auctionResponse == null && throwable == null) {
                agent.analyticsReporter.sendAuctionResponseError(
                    agent.placement,
                    agent.adUnit,
                    agent.mediationRequest,
                    agent.startTimeMillis,
                    auctionRequestHandler.statusCode,
                    auctionRequestHandler.errorMessage!!,
                    agent.isFallback
                )
            }
        }

        @JvmStatic
        fun notifyAuctionFinished(placementId: Int, auctionStatus: AuctionStatus) {
            if (EventBus.hasReceivers(18)) {
                val message = EventBus.eventBusMainThread.obtainMessage(18)
                message.arg1 = placementId
                message.obj = auctionStatus
                EventBus.eventBusMainThread.sendMessage(message)
            }
        }

        /**
         * Builds an AuctionData from the X-IA headers and the JSON body. The bid type decides
         * which subclass is returned and which parts of the body are read.
         */
        private fun createAuctionResponseData(auctionRequestResponse: AuctionRequestResponse, clockHelper: Utils.ClockHelper): AuctionData {
            val headers = auctionRequestResponse.headers
            val auctionRequestResponseData = auctionRequestResponse.response
            val isDtx: AuctionData.BidType
            val adType = headers["X-IA-Ad-Type"]
            // A header that is missing, empty or not a number gives null, which maps to UNKNOWN.
            // For example, "11" becomes 11 and maps to PMN, while "abc" throws
            // NumberFormatException and ends up as UNKNOWN.
            val adTypeInt = if ((adType != null) && adType.isNotEmpty()) try {
                Integer.parseInt(adType)
            } catch (e: NumberFormatException) {
                null
            } else null
            // Header values 4, 6, 8 and 15 map to DTX, 11 maps to PMN and 14 maps to TMN. Any
            // other value, or null, maps to UNKNOWN.
            isDtx = when(adTypeInt){
                4, 6, 8, 15 -> {
                    AuctionData.BidType.DTX
                }
                11 -> {
                    AuctionData.BidType.PMN
                }
                14 -> {
                    AuctionData.BidType.TMN
                }
                else -> {
                    AuctionData.BidType.UNKNOWN
                }
            }

            val headerTimeout = headers["X-IA-SESSION-TIMEOUT"]
            // A session timeout header that is missing or not a number gives a null timeout
            // instead of an exception.
            val sessionTimeoutMillis = headerTimeout?.toLongOrNull()

            // The tracking URLs are read with optString, so a missing key falls back to
            // optString's default instead of throwing.
            val trackingOverrides = if (auctionRequestResponseData == null) {
                TrackingUrls.NO_TRACKING
            } else {
                val impressionUrl = auctionRequestResponseData.optString("impression")
                val clickUrl = auctionRequestResponseData.optString("click")
                val completionUrl = auctionRequestResponseData.optString("completion")
                TrackingUrls(impressionUrl, clickUrl, completionUrl)
            }

            // pricing_value is read from the "auction" entry and defaults to 0.0 when the entry or
            // the key is missing.
            val jsonEntryOrEmpty = Utils.getJSONEntryOrEmpty(auctionRequestResponseData, "auction")

            val currentTimeMillis = System.currentTimeMillis()

            // A TMN response returns here, before any ad markup is read.
            if (isDtx == AuctionData.BidType.TMN) {
                return AuctionData.TmnAuctionResponse(
                    trackingOverrides,
                    jsonEntryOrEmpty.optDouble("pricing_value", 0.0),
                    isDtx,
                    headers,
                    sessionTimeoutMillis,
                    currentTimeMillis
                )
            } else {
                // hasMarkup only checks whether an "ad" key exists. markup is the "markup" string
                // inside that entry and defaults to empty.
                val hasMarkup = auctionRequestResponseData.has("ad")
                val auctionJson = auctionRequestResponseData.optJSONObject("auction")
                val markup = Utils.getJSONEntryOrEmpty(auctionRequestResponseData, "ad").optString("markup", "")

                if (isDtx == AuctionData.BidType.DTX) {
                    return AuctionData.DtxAuctionResponse(
                        trackingOverrides,
                        headers["X-IA-Adomain"],
                        headers["X-IA-Creative-ID"],
                        headers["X-IA-Campaign-ID"],
                        headers["X-IA-AdNetwork"],
                        jsonEntryOrEmpty.optDouble("pricing_value", 0.0),
                        hasMarkup,
                        auctionJson,
                        isDtx,
                        markup,
                        headers,
                        sessionTimeoutMillis,
                        currentTimeMillis
                    )
                } else if (isDtx == AuctionData.BidType.PMN) {
                    // Only a PMN response reads the "pmn" entry and carries it into its
                    // AuctionData.
                    val pmn = Utils.getJSONEntryOrEmpty(auctionRequestResponseData, "pmn")
                    return AuctionData.PmnAuctionResponse(
                        trackingOverrides,
                        pmn,
                        jsonEntryOrEmpty.optDouble("pricing_value", 0.0),
                        hasMarkup,
                        auctionJson,
                        isDtx,
                        markup,
                        headers,
                        sessionTimeoutMillis,
                        currentTimeMillis
                    )
                } else {
                    // Unknown bid type, no bid can be used
                    return AuctionData.NoBidAuctionResponse(currentTimeMillis)
                }
            }
        }
    }
}
