/*
 * Builds analytics events for SDK start, crashes, mediation start, auctions, ad loads, banner
 * refreshes, third-party fetches and fallbacks, and hands each one off for sending. Most public
 * senders take an event from eventFactory and fill its params, payload, network info and privacy
 * state. They then pass it to blockingEventSender through AdRequestHelper.delegateLoad. Start,
 * start-fail and crash events are completed off the caller thread and sent through eventSender
 * inside RetryingFetchTask wrappers that are registered with a response handler before they start.
 * Companion helpers turn MediationRequest, NetworkModel and auction headers into event fields and
 * are shared by all senders.
 */
package com.fyber.offerwall

import android.text.TextUtils
import com.fyber.IdentifierProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Holds the collaborators used by the senders; companion helpers take the reporter as a parameter
 * to reach blockingEventSender, systemParamsProvider, installMetricsManager, crashReportUtils and
 * the executors.
 */
class AnalyticsReporter(
    val eventFactory: AnalyticsEvent.Factory,
    val privacyParamsFactory: PrivacySnapshot.Builder,
    val ioExecutorService: ScheduledThreadPoolExecutor,
    val clockHelper: Utils.ClockHelper,
    val screenUtils: ScreenUtils,
    val eventSender: EventSender,
    val blockingEventSender: AnalyticsEventDispatcher,
    val startEventResponseHandler: StartEventResponseHandler,
    val systemParamsProvider: RequestParamsProvider,
    val foregroundRunnableFactory: PauseAwareTask.Config,
    val trackingIDsUtils: DeviceIdProvider,
    val crashReportUtils: DelayedTask,
    val installMetricsManager: InstallMetricsManager,
    val fullscreenAdCloseTimestampTracker: TimedEntryStore,
    val autoRequestController: AutoRequestController,
    val dataHolder: DataHolder,
    val fairBidStartOptions: FairBidStartOptions,
) {
    /**
     * Latency is the time since the tracked session start, for example a start at 1_000 and a call
     * at 1_750 give 750. A non-empty network list delays sending until the adapter status
     * repository is ready, so adapter reports can be attached; otherwise the event is sent at
     * once.
     */
    fun sendMediationStart(networks: List<*>?, resumed: Boolean) {
        val sessionStartTime: Long = trackingIDsUtils.sessionStartTime
        val latency = System.currentTimeMillis() - sessionStartTime
        (eventFactory.create(AnalyticsEventType.MEDIATION_START)).apply {
            val mediationStartRuntime = latency
            params["cached"] = resumed
            params["latency"] = mediationStartRuntime
            networks?.also {
                if (it.isNotEmpty()) {
                    // The listener runs on ioExecutorService and both attaches the reports and
                    // sends, so this path must not fall through to the direct send.
                    val statusRepository = AppServices.adapterStatusRepository()
                    statusRepository.ready.addListener({
                        applyAdapterStatusAndSend(it, statusRepository, this@AnalyticsReporter)
                    }, ioExecutorService)
                    // This is a non-local return out of the inline apply and also blocks, so it
                    // leaves sendMediationStart and skips the delegateLoad below; the event goes
                    // out once, from the listener.
                    return
                }
            }
            // Reached when networks is null or empty, so the event is sent without adapter
            // reports.
            AdRequestHelper.delegateLoad(
                blockingEventSender,
                this,
                "event",
                this,
                false
            )
        }
    }

    /**
     * Only the cheap params are set on the caller thread; request params, framework info and
     * install metrics are added later on ioExecutorService in sendSdkStartEvent.
     */
    fun sendSdkStart() {
        eventFactory.create(AnalyticsEventType.SDK_START).apply {
            params["fairbid_sdk_plugin_version"] = IdentifierProvider.pluginVersion()
            params["soomla_integrated"] = dataHolder.soomlaIntegrated.value
            // The flag is the inverse of the start option, so true means the advertising id is
            // disabled.
            params["advertising_id_disabled"] = !fairBidStartOptions.advertisingIdEnabled
        }.run {
            ioExecutorService.execute { sendSdkStartEvent(this, this@AnalyticsReporter) }
        }
    }

    /**
     * Same base params as sendSdkStart; the status code and message are forwarded so that
     * sendSdkStartFailEvent can leave out the sentinel or empty values.
     */
    fun sendSdkStartFail(statusCode: Int, errorMessage: String?) {
        eventFactory.create(AnalyticsEventType.SDK_START_FAIL).apply {
            params["fairbid_sdk_plugin_version"] = IdentifierProvider.pluginVersion()
            params["soomla_integrated"] = dataHolder.soomlaIntegrated.value
            params["advertising_id_disabled"] = !fairBidStartOptions.advertisingIdEnabled
        }.run {
            ioExecutorService.execute {
                sendSdkStartFailEvent(
                    this,
                    this@AnalyticsReporter,
                    statusCode,
                    errorMessage
                )
            }
        }
    }

    /**
     * When background sending is disabled, the report is only persisted through crashReportUtils
     * and callback runs at once. Otherwise the report goes through a fresh single-thread executor,
     * and each attempt persists it before sending. callback runs on either response outcome, after
     * an optional wait for the adapter pool so the network names can be attached.
     */
    fun sendUncaughtException(
        exception: Throwable,
        adapterPool: AdapterPool?,
        source: Boolean,
        callback: Runnable?
    ) {
        // These values are read on the calling thread before the event is built, so they reflect
        // state at the moment of the crash.
        val pluginVersion = IdentifierProvider.pluginVersion()
        val isSoomlaIntegrated = dataHolder.soomlaIntegrated.value
        val isAdIdentifierDisabled = !fairBidStartOptions.advertisingIdEnabled
        val stringWriter = StringWriter()
        // The full stack trace is written into the StringWriter and stored as one string param.
        exception.printStackTrace(PrintWriter(stringWriter))
        val stackTrace = stringWriter.buffer.toString()
        eventFactory.create(AnalyticsEventType.UNCAUGHT_EXCEPTION)
            .apply {
                params["fairbid_sdk_plugin_version"] = pluginVersion
                params["soomla_integrated"] = isSoomlaIntegrated
                params["advertising_id_disabled"] = isAdIdentifierDisabled
                params["exception_name"] = exception.javaClass.name
                params["exception_reason"] = exception.localizedMessage
                params["exception_stack_trace"] = stackTrace
                params["wrapped_runnable"] = source
                // Starts as null and is replaced with adapter names only by addNetworksAndRetry,
                // and only when that produces at least one report.
                params["networks"] = null
                params.putAll(systemParamsProvider.buildRequestParams())
                installMetrics = installMetricsManager.collect()
                val frameworkStr = Framework.framework
                // A null name or "native" leaves framework unset. Any other name must be a key of
                // FrameworkInfo.Type.byName, or an IllegalArgumentException carrying that name is
                // thrown. A missing plugin version is reported as "unknown".
                if (frameworkStr != null && frameworkStr != "native") {
                    val type = FrameworkInfo.Type.byName[frameworkStr]
                        ?: throw IllegalArgumentException(frameworkStr)
                    framework = FrameworkInfo(
                        type,
                        Framework.frameworkVersion,
                        Framework.pluginVersion ?: "unknown"
                    )
                }
            }.apply {
                val backgroundSendEnabled = IdentifierProvider.isBackgroundSendEnabled()
                // This return leaves sendUncaughtException, so no send is attempted now and the
                // persisted report is left with crashReportUtils.
                if (!backgroundSendEnabled) {
                    crashReportUtils.persist(this)
                    callback?.run()
                    return
                }
                val currentEvent = this
                // The handler is keyed by the event type id. The retrying task is added to its
                // callbacks before the success and failure listener.
                EventHandler(currentEvent.type.id).apply {
                    val mainRunnable = Runnable {
                        persistAndSendEvent(this@AnalyticsReporter, currentEvent, this)
                    }
                    // A new executor per report runs the adapter-pool listener and the retrying
                    // task; onSuccess shuts it down.
                    val executor = Executors.newSingleThreadScheduledExecutor()
                    val fetchTask = RetryingFetchTask(mainRunnable, executor, {})
                    callbacks.add(fetchTask)
                    callbacks.add(object : AbstractResponseHandler.ResponseListener {
                        override fun onSuccess() {
                            // On success the stored crash reports are flushed before the caller's
                            // callback runs and the executor is shut down.
                            crashReportUtils.flush()
                            callback?.run()
                            executor.shutdown()
                        }

                        override fun onFailure() {
                            callback?.run()
                        }
                    })
                    // With a pool that exposes a ready future, start is deferred until networks
                    // are attached; without one the task starts at once below.
                    if (adapterPool != null) {
                        val readyFuture = adapterPool.readyFuture
                        if (readyFuture != null) {
                            // Attach the adapter networks to the report once the pool is ready
                            readyFuture.addListener(
                                { adapterStatuses, error ->
                                    onNetworksReady(
                                        executor,
                                        currentEvent,
                                        fetchTask,
                                        adapterStatuses,
                                        error
                                    )
                                },
                                executor,
                            )
                            // Skips the fetchTask.start below, because addNetworksAndRetry starts
                            // the task after the networks are attached, so it is started only once
                            // on either path.
                            return
                        }
                    }
                    fetchTask.start()
                }
            }
    }

    /**
     * The latency is measured from the caller's startTime to now, for example a start at 10_000
     * and a call at 10_350 give 350 ms.
     */
    fun sendAuctionResponseError(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        startTime: Long,
        code: Int,
        errorMessage: String,
        willFallback: Boolean
    ) {
        val intervalTime: Long = System.currentTimeMillis() - startTime
        // withAutoRequestingFlag returns the event produced by copy(), and every later field is
        // set on that returned event.
        withAutoRequestingFlag(
            eventFactory.create(AnalyticsEventType.AUCTION_RESPONSE_ERROR), placement.adType, placement.id
        ).apply {
            payload = mediationRequest.toRequestInfo()

            // No network model exists for an auction error, so only the ad unit id is reported as
            // the network.
            this.network = UnitIdParams(adUnit.adUnitId)
            privacyState = privacyParamsFactory.buildState()
            params["latency"] = intervalTime
            params["status_code"] = code
            params["error_message"] = errorMessage
            params["fallback"] = willFallback
        }.run {
            // Every sender in this class uses this same call shape, passing the dispatcher, the
            // event twice, the key "event" and false.
            AdRequestHelper.delegateLoad(
                blockingEventSender,
                this,
                "event",
                this,
                false
            )
        }
    }

    fun sendAuctionInvalidResponseError(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest
    ) {
        withAutoRequestingFlag(
            eventFactory.create(AnalyticsEventType.AUCTION_INVALID_RESPONSE_ERROR), placement.adType, placement.id
        ).apply {
            payload = mediationRequest.toRequestInfo()

            network = UnitIdParams(adUnit.adUnitId)

            privacyState = privacyParamsFactory.buildState()
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender,
                this,
                "event",
                this,
                false
            )
        }
    }

    /**
     * Uses MediationEventHelper.flagAutoRequesting keyed by the request's ad type instead of
     * withAutoRequestingFlag, and the caller supplies the interval rather than a start time.
     */
    fun sendAuctionResponseSuccess(
        mediationRequest: MediationRequest,
        adUnit: AdUnit,
        intervalTime: Long,
        code: Int,
        willFallback: Boolean
    ) {
        val event = eventFactory.create(AnalyticsEventType.AUCTION_RESPONSE_SUCCESS)
        val adType = mediationRequest.adType
        MediationEventHelper.flagAutoRequesting(
            adType, "mediationRequest.adType", mediationRequest, this, event, adType
        ).apply {
            payload = mediationRequest.toRequestInfo()

            network = UnitIdParams(adUnit.adUnitId)
            privacyState = privacyParamsFactory.buildState()
            params["latency"] = intervalTime
            params["status_code"] = code
            params["fallback"] = willFallback
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender,
                this,
                "event",
                this,
                false
            )
        }
    }

    /**
     * A null network model is passed, so network falls back to the ad unit id. The banner info
     * comes from the auction headers and is all null when auctionData is null.
     */
    fun sendAuctionFmpResponseFailure(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        message: String,
        willFallback: Boolean
    ) {
        withNetworkAndRequest(
            withAutoRequestingFlag(
                eventFactory.create(AnalyticsEventType.AUCTION_FMP_RESPONSE_FAILURE),
                placement.adType,
                placement.id
            ), null, adUnit, mediationRequest, auctionData
        ).apply {
            privacyState = privacyParamsFactory.buildState()
            params["error_message"] = message
            params["fallback"] = willFallback
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender,
                this,
                "event",
                this,
                false
            )
        }
    }

    /**
     * Same construction as the FMP failure but without a fallback flag; error_message is set
     * before the privacy state, which has no effect on the result.
     */
    fun sendAuctionPmnResponseFailure(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        errorMessage: String
    ) {
        withNetworkAndRequest(
            withAutoRequestingFlag(
                eventFactory.create(AnalyticsEventType.AUCTION_PMN_RESPONSE_FAILURE),
                placement.adType,
                placement.id
            ), null, adUnit, mediationRequest, auctionData
        ).apply {
            params["error_message"] = errorMessage
            privacyState = privacyParamsFactory.buildState()
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender, this,
                "event", this, false
            )
        }
    }

    /**
     * The network comes from the audit's winning network when there is one; otherwise it is a
     * NetworkInfo holding only the ad unit id, with nulls in the remaining fields.
     */
    fun sendAuctionRequest(
        mediationRequest: MediationRequest,
        intervalTime: Long,
        placement: Placement,
        waterfallAuditResult: WaterfallAuditResult,
        isFallback: Boolean
    ) {
        val adUnit = waterfallAuditResult.adUnit
        val winner = waterfallAuditResult.networkResult
        val networkInfo = winner?.let {
            it.networkModel.toNetworkInfo()
        } ?: NetworkInfo(adUnit.adUnitId, null, null, null, null)

        withAutoRequestingFlag(
            eventFactory.create(AnalyticsEventType.AUCTION_REQUEST), placement.adType, placement.id
        ).apply {
            payload = mediationRequest.toRequestInfo()

            network = networkInfo
            privacyState = privacyParamsFactory.buildState()
            params["latency"] = intervalTime
            params["fast_first_request"] = mediationRequest.isFastFirstRequest
            params["fallback"] = isFallback
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender,
                this,
                "event",
                this,
                false
            )
        }
    }

    /**
     * Unlike the FMP senders, the network model is passed in, so the network fields describe that
     * network instead of the bare ad unit id.
     */
    fun sendPmnLoadError(
        networkModel: NetworkModel,
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        errorMessage: String,
        latency: Long
    ) {
        withNetworkAndRequest(
            withAutoRequestingFlag(
                eventFactory.create(AnalyticsEventType.PMN_LOAD_ERROR),
                placement.adType,
                placement.id
            ), networkModel, adUnit, mediationRequest, auctionData
        ).apply {
            privacyState = privacyParamsFactory.buildState()
            params["latency"] = latency
            params["error_message"] = errorMessage
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender,
                this,
                "event",
                this,
                false
            )
        }
    }

    /**
     * Builds the same fields as sendPmnLoadError and differs only in the event type.
     */
    fun sendPmnLateLoadError(
        networkModel: NetworkModel,
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        errorMessage: String,
        latency: Long
    ) {
        withNetworkAndRequest(
            withAutoRequestingFlag(
                eventFactory.create(AnalyticsEventType.PMN_LATE_LOAD_ERROR),
                placement.adType,
                placement.id
            ), networkModel, adUnit, mediationRequest, auctionData
        ).apply {
            privacyState = privacyParamsFactory.buildState()
            params["latency"] = latency
            params["error_message"] = errorMessage
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender,
                this,
                "event",
                this,
                false
            )
        }
    }

    /**
     * FMP load errors carry no network model, so the ad unit id stands as the network, plus a
     * fallback flag.
     */
    fun sendFmpLoadError(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        errorMessage: String,
        latency: Long,
        willFallback: Boolean
    ) {
        withNetworkAndRequest(
            withAutoRequestingFlag(
                eventFactory.create(AnalyticsEventType.FMP_LOAD_ERROR),
                placement.adType,
                placement.id
            ), null, adUnit, mediationRequest, auctionData
        ).apply {
            privacyState = privacyParamsFactory.buildState()
            params["latency"] = latency
            params["error_message"] = errorMessage
            params["fallback"] = willFallback
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender,
                this,
                "event",
                this,
                false
            )
        }
    }

    /**
     * Same as sendFmpLoadError without the fallback flag, under the late-load event type.
     */
    fun sendFmpLateLoadError(
        placement: Placement,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        auctionData: AuctionData?,
        errorMessage: String,
        latency: Long
    ) {
        withNetworkAndRequest(
            withAutoRequestingFlag(
                eventFactory.create(AnalyticsEventType.FMP_LATE_LOAD_ERROR),
                placement.adType,
                placement.id
            ), null, adUnit, mediationRequest, auctionData
        ).apply {
            privacyState = privacyParamsFactory.buildState()
            params["latency"] = latency
            params["error_message"] = errorMessage
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender,
                this,
                "event",
                this,
                false
            )
        }
    }

    /**
     * Age is the time from the request to the discard, for example a request at 5_000 and a
     * discard at 65_000 give an age of 60_000 ms.
     */
    fun sendFillDiscarded(placementRequestResult: PlacementAdUnitRequest) {
        val discardedAfterMs: Long = System.currentTimeMillis() - placementRequestResult.requestTime
        withAutoRequestingFlag(
            eventFactory.create(AnalyticsEventType.FILL_DISCARDED),
            placementRequestResult.placement.adType,
            placementRequestResult.placement.id
        ).apply {
            // applyPlacementResult changes this event in place, setting payload and network from
            // the request result.
            this.applyPlacementResult(placementRequestResult)
            this.params["age"] = discardedAfterMs
            this.privacyState = privacyParamsFactory.buildState()
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender, this,
                "event", this, false
            )
        }
    }

    /**
     * Carries the payload and refresh interval but no network or privacy state.
     */
    fun sendBannerRefreshNoFill(mediationRequest: MediationRequest) {
        val event = eventFactory.create(AnalyticsEventType.BANNER_REFRESH_NO_FILL)
        val adType = mediationRequest.adType
        MediationEventHelper.flagAutoRequesting(
            adType, "mediationRequest.adType", mediationRequest, this, event, adType
        ).apply {
            payload = mediationRequest.toRequestInfo()
            params["refresh_interval"] = mediationRequest.bannerRefreshInterval
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender,
                this,
                "event",
                this,
                false
            )
        }
    }

    /**
     * The network is taken from the request's own network model, which maps to the empty ad unit
     * when that model is null.
     */
    fun sendBannerRefreshUiError(errorMessage: String, mediationRequest: MediationRequest) {
        val event = eventFactory.create(AnalyticsEventType.BANNER_REFRESH_UI_ERROR)
        val adType = mediationRequest.adType
        MediationEventHelper.flagAutoRequesting(
            adType, "mediationRequest.adType", mediationRequest, this, event, adType
        ).apply {
            payload = mediationRequest.toRequestInfo()
            network = mediationRequest.networkModel.toNetworkInfo()
            params["refresh_interval"] = mediationRequest.bannerRefreshInterval
            params["error_message"] = errorMessage
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender, this,
                "event", this, false
            )
        }
    }

    /**
     * Reports a network that returned no fill, with fetch latency, cache status and age, and the
     * network's timeout in seconds under tmn_timeout.
     */
    fun sendTpnFetchNoFill(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        latency: Long,
        cached: Boolean,
        age: Long,
        error: String?
    ) {
        val event = eventFactory.create(AnalyticsEventType.TPN_FETCH_NOFILL)
        val adType = mediationRequest.adType
        MediationEventHelper.flagAutoRequesting(
            adType, "mediationRequest.adType", mediationRequest, this, event, adType
        ).apply {
            network = networkModel.toNetworkInfo()
            payload = mediationRequest.toRequestInfo()

            privacyState = privacyParamsFactory.buildState()
            params["latency"] = latency
            params["cached"] = cached
            params["age"] = age
            params["tmn_timeout"] = networkModel.timeoutSeconds()
            // A null or empty error is left out, so the param appears only when there is a
            // message.
            if (!error.isNullOrEmpty()) {
                params["error_message"] = error
            }
        }.also {
            // also passes the event as it, and it is sent exactly as the run blocks do elsewhere.
            AdRequestHelper.delegateLoad(
                blockingEventSender, it,
                "event", it, false
            )
        }
    }

    /**
     * Same fields as the no-fill event except for the error message.
     */
    fun sendTpnFetchFill(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        latency: Long,
        cached: Boolean,
        age: Long
    ) {
        val event = eventFactory.create(AnalyticsEventType.TPN_FETCH_FILL)
        val adType = mediationRequest.adType
        MediationEventHelper.flagAutoRequesting(
            adType, "mediationRequest.adType", mediationRequest, this, event, adType
        ).apply {
            network = networkModel.toNetworkInfo()
            payload = mediationRequest.toRequestInfo()

            privacyState = privacyParamsFactory.buildState()
            params["latency"] = latency
            params["cached"] = cached
            params["age"] = age
            params["tmn_timeout"] = networkModel.timeoutSeconds()
        }.also {
            AdRequestHelper.delegateLoad(
                blockingEventSender, it,
                "event", it, false
            )
        }
    }

    /**
     * A timeout has no age or error; the configured timeout is reported so it can be compared with
     * the latency.
     */
    fun sendTpnFetchTimeout(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        latency: Long,
        cached: Boolean
    ) {
        val event = eventFactory.create(AnalyticsEventType.TPN_FETCH_TIMEOUT)
        val adType = mediationRequest.adType
        MediationEventHelper.flagAutoRequesting(
            adType, "mediationRequest.adType", mediationRequest, this, event, adType
        ).apply {
            network = networkModel.toNetworkInfo()
            payload = mediationRequest.toRequestInfo()

            privacyState = privacyParamsFactory.buildState()
            params["latency"] = latency
            params["tmn_timeout"] = networkModel.timeoutSeconds()
            params["cached"] = cached
        }.also {
            AdRequestHelper.delegateLoad(
                blockingEventSender, it,
                "event", it, false
            )
        }
    }

    /**
     * Only the error type's message is reported, under error_message.
     */
    fun sendTpnFetchAdapterNotStarted(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        errorType: AdapterErrorType
    ) {
        val event = eventFactory.create(AnalyticsEventType.TPN_FETCH_ADAPTER_NOT_STARTED)
        val adType = mediationRequest.adType
        MediationEventHelper.flagAutoRequesting(
            adType, "mediationRequest.adType", mediationRequest, this, event, adType
        ).apply {
            network = networkModel.toNetworkInfo()
            payload = mediationRequest.toRequestInfo()

            privacyState = privacyParamsFactory.buildState()
            params["error_message"] = errorType.message
        }.also {
            AdRequestHelper.delegateLoad(
                blockingEventSender, it,
                "event", it, false
            )
        }
    }

    /**
     * Reports the caller's message for an ad type the network does not support.
     */
    fun sendTpnFetchUnsupportedAdType(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        errorMessage: String
    ) {
        val event = eventFactory.create(AnalyticsEventType.TPN_FETCH_UNSUPPORTED_AD_TYPE)
        val adType = mediationRequest.adType
        MediationEventHelper.flagAutoRequesting(
            adType, "mediationRequest.adType", mediationRequest, this, event, adType
        ).apply {
            network = networkModel.toNetworkInfo()
            payload = mediationRequest.toRequestInfo()

            privacyState = privacyParamsFactory.buildState()
            params["error_message"] = errorMessage
        }.also {
            AdRequestHelper.delegateLoad(
                blockingEventSender, it,
                "event", it, false
            )
        }
    }

    /**
     * No auto-requesting flag and no privacy state are added here. triggered_by is fixed to
     * "impression", and the reason is stored as its string form.
     */
    fun sendSnoopyMissingMetadata(
        mediationRequest: MediationRequest,
        reason: MissingMetadataException.MissingMetadataReason
    ) {
        (eventFactory.create(AnalyticsEventType.SNOOPY_MISSING_METADATA)).apply {
            payload = mediationRequest.toRequestInfo()

            network = mediationRequest.networkModel.toNetworkInfo()
            bannerEventInfo = parseHeaders(mediationRequest.auctionData)
            params["triggered_by"] = "impression"
            params["reason"] = reason.toString()
        }.run {
            AdRequestHelper.delegateLoad(
                blockingEventSender, this,
                "event", this, false
            )
        }
    }

    /**
     * No auto-requesting flag is applied. When networkModel is null the network falls back to the
     * ad unit id.
     */
    fun sendAuctionFallback(
        networkModel: NetworkModel?,
        adUnit: AdUnit,
        mediationRequest: MediationRequest,
        result: ResultReason,
        fallbackTriggered: String
    ) {
        eventFactory.create(AnalyticsEventType.AUCTION_FALLBACK).apply {
            this.network = networkModel?.toNetworkInfo() ?: UnitIdParams(adUnit.adUnitId)
            payload = mediationRequest.toRequestInfo()

            privacyState = privacyParamsFactory.buildState()
            params["reason"] = result.description
            params["fallback_name"] = fallbackTriggered
        }.also {
            AdRequestHelper.delegateLoad(
                blockingEventSender, it,
                "event", it, false
            )
        }
    }

    /**
     * Banners always map to UNDEFINED. For other ad types the placement's default ad unit setting
     * is used, then the controller's per-placement map, and a value equal to the global setting is
     * cleared. For example, placement false with global true gives FALSE, and placement true with
     * global true gives UNDEFINED. The param is written only when the chosen state's value is
     * non-null.
     */
    fun withAutoRequestingFlag(
        analyticsEvent: AnalyticsEvent,
        adType: Constants.AdType,
        placementId: Int
    ): AnalyticsEvent {
        val autoRequestingEnabledTriState = if (adType == Constants.AdType.BANNER) {
            TriState.UNDEFINED
        } else {
            // Any null along the chain, such as no handler, an unknown placement or an unset
            // value, falls through to placementAutoRequesting, which can also be null.
            var userValue: Boolean? = autoRequestController.placementsHandler
                ?.getPlacementForId(placementId)
                ?.defaultAdUnit
                ?.autoRequesting
                ?.value
                ?: autoRequestController.placementAutoRequesting[placementId]
            // A value equal to the global setting is reported as undefined
            if (userValue == autoRequestController.globalAutoRequesting.get()) {
                userValue = null
            }
            when (userValue) {
                true -> TriState.TRUE
                false -> TriState.FALSE
                null -> TriState.UNDEFINED
            }
        }
        // The flag is set on the result of copy(), and callers must keep using that returned
        // event.
        return analyticsEvent.copy().also {
            autoRequestingEnabledTriState.value?.let { autoRequestingEnabled ->
                it.params["auto_requesting_enabled"] = autoRequestingEnabled
            }
        }
    }

    companion object {
        /**
         * Runs once the adapter status repository is ready. It builds adapter reports with false
         * as the third argument, whereas crash reports pass true, and then sends.
         */
        private fun AnalyticsEvent.applyAdapterStatusAndSend(
            networks: List<*>,
            adapterStatusRepository: AdapterStatusRepository,
            analyticsReporter: AnalyticsReporter
        ) {
            adapterReports = AdapterReportBuilder.buildAdapterReports(
                networks,
                adapterStatusRepository, false
            )
            AdRequestHelper.delegateLoad(
                analyticsReporter.blockingEventSender,
                this,
                "event", this, false
            )
        }

        /**
         * Changes the receiver and returns it so the call can be chained. The network comes from
         * the winning network model when there is one, and otherwise from the ad unit id.
         */
        @JvmStatic
        fun AnalyticsEvent.applyPlacementResult(
            requestResult: PlacementAdUnitRequest
        ): AnalyticsEvent {
            val networkResult = requestResult.networkResult
            val networkInfo = if (networkResult != null) {
                networkResult.networkModel.toNetworkInfo()
            } else {
                UnitIdParams(requestResult.adUnit.adUnitId)
            }
            payload = requestResult.mediationRequest.toRequestInfo()
            network = networkInfo
            return this
        }

        /**
         * Runs on ioExecutorService. It adds request params, framework info and install metrics,
         * then sends through a PauseAwareTask that uses the configured background signal and
         * executor, wrapped in a RetryingFetchTask.
         */
        private fun sendSdkStartEvent(analyticsEvent: AnalyticsEvent, analyticsReporter: AnalyticsReporter) {
            val startRequestParams = analyticsReporter.systemParamsProvider.buildRequestParams()
            analyticsEvent.params.putAll(startRequestParams)
            val frameworkStr = Framework.framework
            if (frameworkStr != null && frameworkStr != "native") {
                val type = FrameworkInfo.Type.byName[frameworkStr]
                    ?: throw IllegalArgumentException(frameworkStr)
                analyticsEvent.framework = FrameworkInfo(
                    type,
                    Framework.frameworkVersion,
                    Framework.pluginVersion ?: "unknown"
                )
            }
            analyticsEvent.installMetrics = analyticsReporter.installMetricsManager.collect()
            val foregroundRunnableFactory = analyticsReporter.foregroundRunnableFactory
            val foregroundTaskRunnable = PauseAwareTask(
                Runnable {
                    sendEvent(analyticsReporter, analyticsEvent)
                },
                foregroundRunnableFactory.contextReference.backgroundSignal,
                foregroundRunnableFactory.executorService
            )
            val taskWrapper = RetryingFetchTask(
                foregroundTaskRunnable,
                analyticsReporter.ioExecutorService, {}
            )
            // The task is registered with startEventResponseHandler before it starts, so the
            // handler already holds it when a response arrives.
            analyticsReporter.startEventResponseHandler.callbacks.add(taskWrapper)
            taskWrapper.start()
        }

        /**
         * Int.MIN_VALUE means no status code and is left out. TextUtils.isEmpty is true for null
         * as well as empty text, so neither is stored. Unlike the start event, a fresh
         * EventHandler keyed by the type id handles the response.
         */
        private fun sendSdkStartFailEvent(analyticsEvent: AnalyticsEvent, analyticsReporter: AnalyticsReporter, statusCode: Int, errorMessage: String?
        ) {
            val startFailRequestParams = analyticsReporter.systemParamsProvider.buildRequestParams()
            analyticsEvent.params.putAll(startFailRequestParams)
            val frameworkStr = Framework.framework
            if (frameworkStr != null && frameworkStr != "native") {
                val type = FrameworkInfo.Type.byName[frameworkStr]
                    ?: throw IllegalArgumentException(frameworkStr)
                analyticsEvent.framework =
                    FrameworkInfo(type, Framework.frameworkVersion, Framework.pluginVersion ?: "unknown")
            }
            analyticsEvent.apply {
                if (statusCode != Int.MIN_VALUE)
                    params["status_code"] = statusCode
                if (!TextUtils.isEmpty(errorMessage))
                    params["error_message"] = errorMessage
                installMetrics = analyticsReporter.installMetricsManager.collect()
            }
            EventHandler(analyticsEvent.type.id).apply {
                val foregroundRunnableFactory = analyticsReporter.foregroundRunnableFactory
                val foregroundTaskRunnable = PauseAwareTask(
                    Runnable {
                        sendEventWithResponse(analyticsReporter, analyticsEvent, this)
                    },
                    foregroundRunnableFactory.contextReference.backgroundSignal,
                    foregroundRunnableFactory.executorService
                )
                val taskWrapper = RetryingFetchTask(foregroundTaskRunnable, analyticsReporter.ioExecutorService, {})
                callbacks.add(taskWrapper)
                taskWrapper.start()
            }
        }

        /**
         * placementShow must be non-null, because !! throws otherwise. The payload and network
         * come from its placementRequest, and age and latency are added.
         */
        @JvmStatic
        fun setAgeAndLatency(analyticsEvent: AnalyticsEvent, placementShow: PlacementShow?, latency: Long, age: Long
        ) {
            analyticsEvent.applyPlacementResult(placementShow!!.placementRequest).apply {
                params["age"] = age
                params["latency"] = latency
            }
        }

        /**
         * Sends with the shared startEventResponseHandler, where sendSdkStartEvent registered the
         * retrying task.
         */
        private fun sendEvent(analyticsReporter: AnalyticsReporter, analyticsEvent: AnalyticsEvent
        ) {
            analyticsReporter.eventSender.sendEvent(
                analyticsEvent, analyticsReporter.startEventResponseHandler
            )
        }

        /**
         * Waits for the adapter status repository on the crash report's own executor before
         * attaching networks and starting the send.
         */
        private fun onNetworksReady(ioExecutorService: ScheduledExecutorService, event: AnalyticsEvent,
            fetchTask: RetryingFetchTask,
            networks: List<*>?,
            error: Throwable?
        ) {
            val statusRepository = AppServices.adapterStatusRepository()
            statusRepository.ready.addListener({
                addNetworksAndRetry(networks, statusRepository, event, fetchTask)
            }, ioExecutorService)
        }

        /**
         * Reports are built with true as the third argument. networks is replaced by the adapter
         * names only when at least one report exists, and the task starts in both cases.
         */
        private fun addNetworksAndRetry(networks: List<*>?, statusRepository: AdapterStatusRepository, event: AnalyticsEvent,
            fetchTask: RetryingFetchTask
        ) {
            val adapterReports = AdapterReportBuilder.buildAdapterReports(networks, statusRepository, true)
            if (adapterReports.isNotEmpty()) {
                event.params["networks"] =
                    adapterReports.map { it.name() }
            }
            fetchTask.start()
        }

        /**
         * The event is persisted before every send, so a copy is held by crashReportUtils whatever
         * the send outcome.
         */
        private fun persistAndSendEvent(analyticsReporter: AnalyticsReporter, analyticsEvent: AnalyticsEvent, responseHandler: EventHandler
        ) {
            analyticsReporter.crashReportUtils.persist(analyticsEvent)
            sendEventWithResponse(analyticsReporter, analyticsEvent, responseHandler)
        }

        private fun sendEventWithResponse(analyticsReporter: AnalyticsReporter, analyticsEvent: AnalyticsEvent, responseHandler: EventHandler
        ) {
            analyticsReporter.eventSender.sendEvent(analyticsEvent, responseHandler)
        }

        /**
         * Returns the event produced by copy(), with network, payload and banner info set. A null
         * networkModel falls back to the ad unit id, and null auctionData gives all-null banner
         * fields.
         */
        @JvmStatic
        fun withNetworkAndRequest(
            analyticsEvent: AnalyticsEvent,
            networkModel: NetworkModel?,
            adUnit: AdUnit,
            mediationRequest: MediationRequest,
            auctionData: AuctionData?
        ): AnalyticsEvent {
            return analyticsEvent.copy(
                network = networkModel?.toNetworkInfo() ?: UnitIdParams(adUnit.adUnitId),
                payload = mediationRequest.toRequestInfo(),
                bannerEventInfo = parseHeaders(auctionData),
            )
        }

        /**
         * Without internal banner options, bannerSize and refreshMode are null; the other fields
         * are copied straight from the request.
         */
        @JvmStatic
        fun MediationRequest.toRequestInfo(): EventPayload {
            return EventPayload(
                requestId = requestId,
                sessionId = mediationSessionId,
                adType = EventAdType.fromAdType(adType),
                placementId = placementId,
                bannerSize = internalBannerOptions?.bannerSize,
                refreshMode = internalBannerOptions?.refreshMode,
            )
        }

        /**
         * A null model maps to the NO_AD_UNIT id and name with an empty instance id and no order
         * or rank.
         */
        @JvmStatic
        fun NetworkModel?.toNetworkInfo(): NetworkInfo {
            if (this == null) {
                return AdUnit.NO_AD_UNIT.run {
                    NetworkInfo(
                        id = adUnitId,
                        name = adUnitName,
                        instanceId = "",
                        order = null,
                        rank = null
                    )
                }
            }
            // Index 0 with type 1 gives a null order, index 0 with type 4 gives 0, and index 3
            // gives 3. A rank of -1 becomes null.
            return NetworkInfo(
                id = networkId,
                name = name,
                instanceId = instanceId,
                // An index of 0 is only reported for network type 4
                order = if (index == 0 && type != 4) {
                    null
                } else {
                    index
                },
                rank = rank.takeIf { it != -1 }
            )
        }

        /**
         * Applies the same null and order/rank mapping as toNetworkInfo and adds the error
         * message.
         */
        @JvmStatic
        fun NetworkModel?.toNetworkErrorInfo(errorMessage: String?): NetworkErrorInfo {
            if (this == null) {
                return AdUnit.NO_AD_UNIT.run {
                    NetworkErrorInfo(adUnitId, adUnitName, "", null, null, errorMessage)
                }
            }
            return NetworkErrorInfo(
                networkId,
                name,
                instanceId,
                if (index == 0 && type != 4) null else index,
                rank.takeIf { it != -1 },
                errorMessage
            )
        }

        /**
         * Copies five fixed auction response headers into the banner event fields; each header
         * that is missing gives a null field.
         */
        @JvmStatic
        fun parseHeaders(auctionData: AuctionData?): BannerEventInfo {
            // Null auction data or null headers become an empty map, so every lookup returns null
            // instead of throwing.
            val headers: Map<String?, String?> = auctionData?.headers ?: emptyMap()
            return BannerEventInfo(
                demandSource = headers["X-IA-AdNetwork"],
                advertiserDomain = headers["X-IA-Adomain"],
                campaignId = headers["X-IA-Campaign-ID"],
                creativeId = headers["X-IA-Creative-ID"],
                offerId = headers["X-IA-Session"]
            )
        }
    }
}
