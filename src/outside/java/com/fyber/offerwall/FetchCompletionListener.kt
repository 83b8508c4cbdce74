/*
 * Receives the final outcome of a timeout-wrapped network fetch and turns it into the auction's
 * NetworkResult. onComplete first sends PMN or FMP load analytics through one of the two private
 * helpers and posts a load status to the event bus. It then merges result and error into a single
 * FetchResult, adds the auction data's pricing and creative details, and sets it on the fetcher's
 * auctionResultFuture. A cancelled fetch stops at the start, so nothing is reported and the future
 * is not set.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel

/**
 * Holds the per-request context from AuctionFetcher.startNetworkRequest. pmn decides which
 * analytics helper runs, timeoutSeconds is echoed into timeout events, and startTime is the
 * wall-clock millisecond base for latency.
 */
class FetchCompletionListener(
    val pmn: Boolean,
    val timeoutSeconds: Int,
    val auctionFetcher: AuctionFetcher,
    val options: FetchOptions,
    val model: NetworkModel,
    val adapter: NetworkAdapter,
    val auctionData: AuctionData,
    val demandSource: String,
    val startTime: Long
) : SettableFuture.Listener<FetchResult> {

    /**
     * Either argument may be null. The timeout wrapper delivers a throwable when the adapter did
     * not answer within timeoutSeconds.
     */
    override fun onComplete(fetchResult: FetchResult?, throwable: Throwable?) {
        // A cancellation returns before any analytics, status post or future update.
        if (fetchResult?.fetchFailure?.errorType == RequestFailure.CANCELED) {
            return
        }
        if (pmn) {
            afterNetworkFetchForPMN(fetchResult, throwable)
        } else {
            afterNetworkFetchForAllNonPMN(fetchResult, throwable)
        }
        // Starts from the adapter's result. The throwable branch below replaces it, so when both
        // are present the error decides the outcome.
        var fetchResult1 = fetchResult
        if (fetchResult1 != null) {
            if (fetchResult1.isSuccess) {
                AuctionFetcher.postPmnLoadStatus(
                    AuctionFetcher.PmnLoadStatus(
                        AuctionFetcher.PmnLoadStatus.PmnLoadState.LOAD_SUCCESS,
                        model.name, options.networkInstanceId
                    )
                )
                auctionFetcher.logger.debug("Fetch succeeded for network: " + model.name)
            } else {
                AuctionFetcher.postPmnLoadStatus(
                    AuctionFetcher.PmnLoadStatus(
                        AuctionFetcher.PmnLoadStatus.PmnLoadState.LOAD_FAILURE,
                        model.name, options.networkInstanceId
                    )
                )
                auctionFetcher.logger.debug("Fetch failed for network: " + model.name)
            }
        } else {
            fetchResult1 = null
        }

        if (throwable != null) {
            auctionFetcher.logger.log(
                "There was an error while fetching \"%s\" with fo=%s. Error - %s",
                model.name, options, throwable.message
            )
            // A timeout becomes a TIMEOUT failure with a fixed message. Any other error becomes
            // SKIPPED, carrying the cause's message, which is null when the throwable has no
            // cause.
            fetchResult1 = if (throwable.isTimeout) {
                AuctionFetcher.postPmnLoadStatus(
                    AuctionFetcher.PmnLoadStatus(
                        AuctionFetcher.PmnLoadStatus.PmnLoadState.LOAD_TIMEOUT,
                        model.name,
                        options.networkInstanceId
                    )
                )
                val failure = FetchFailure(
                    RequestFailure.TIMEOUT,
                    "Request timed out"
                )
                auctionFetcher.fetchResultFactory.failedFetchResult(failure)
            } else {
                AuctionFetcher.postPmnLoadStatus(
                    AuctionFetcher.PmnLoadStatus(
                        AuctionFetcher.PmnLoadStatus.PmnLoadState.UNKNOWN_ERROR,
                        model.name,
                        options.networkInstanceId
                    )
                )
                val failure = FetchFailure(
                    RequestFailure.SKIPPED,
                    throwable.cause?.message
                )
                auctionFetcher.fetchResultFactory.failedFetchResult(failure)
            }
        }
        // Reached when neither a result nor a throwable was delivered. A result stamped with the
        // current time and FetchFailure.UNKNOWN keeps the NetworkResult built below from lacking a
        // fetch result.
        if (fetchResult1 == null) {
            fetchResult1 = FetchResult(System.currentTimeMillis(), FetchFailure.UNKNOWN)
        }

        // The result is tied to this model, adapter and request id. It carries the pricing value,
        // demand source, advertiser domain, creative id and campaign id from the auction data
        // whether the fetch succeeded or failed.
        val networkResult =
            NetworkResult.Builder(fetchResult1, model, adapter, auctionFetcher.mediationRequest.requestId)
                .setPricingValue(auctionData.pricingValue)
                .setDemandSource(demandSource)
                .setAdvertiserDomain(auctionData.advertiserDomain)
                .setCreativeId(auctionData.creativeId)
                .setCampaignId(auctionData.campaignId)
                .build()

        // Completes the future returned by processExchangeResponse or processProgrammaticResponse,
        // for success, failure and timeout alike.
        auctionFetcher.auctionResultFuture.set(networkResult)
        auctionFetcher.logger.log(
            "setAuctionResult finished: %s  - ct: [%s] %s", adapter.canonicalName,
            options.adType,
            if (fetchResult1.isSuccess) "success" else "failed: ${fetchResult1.fetchFailure?.message}"
        )
    }

    /**
     * FMP analytics follow three paths. Success sends FMP_LOAD_SUCCESS with latency and the
     * fallback flag. A failed result or a non-timeout error goes to sendFmpLoadError. A timeout
     * sends FMP_LOAD_TIMEOUT with the configured seconds under exchange_timeout; for example, a 10
     * s limit gives exchange_timeout 10 and a latency of at least about 10000 ms.
     */
    private fun afterNetworkFetchForAllNonPMN(fetchResult: FetchResult?, throwable: Throwable?) {
        val timeout = timeoutSeconds
        val elapsedTime = System.currentTimeMillis() - startTime

        // A non-null result takes precedence, so the throwable is examined only when no result was
        // delivered.
        when {
            fetchResult != null -> {
                if (fetchResult.isSuccess) {
                    auctionFetcher.analyticsReporter.let { reporter ->
                        val analyticsEvent = reporter.let { reporter1 ->
                            reporter1.withAutoRequestingFlag(
                                reporter1.eventFactory.create(AnalyticsEventType.FMP_LOAD_SUCCESS),
                                auctionFetcher.placement.adType,
                                auctionFetcher.placement.id
                            ).let {
                                // The FMP success event uses a null network model, like the FMP
                                // request event sent by startNetworkRequest.
                                AnalyticsReporter.withNetworkAndRequest(
                                    it,
                                    null,
                                    auctionFetcher.adUnit,
                                    auctionFetcher.mediationRequest,
                                    auctionData
                                )
                            }
                        }
                        analyticsEvent.privacyParams = auctionFetcher.analyticsReporter.privacyParamsFactory.create()
                        analyticsEvent.setParam("latency", elapsedTime)
                        analyticsEvent.setParam("fallback", auctionFetcher.fallbackEnabled)

                        AnalyticsEventLogger.delegateLoad(reporter.blockingEventSender, analyticsEvent, "event", analyticsEvent, false)
                    }
                } else {
                    auctionFetcher.analyticsReporter.sendFmpLoadError(auctionFetcher.placement, auctionFetcher.adUnit, auctionFetcher.mediationRequest, auctionData, "The fetch was unsuccessful", elapsedTime, auctionFetcher.fallbackEnabled)
                }
            }
            throwable != null -> when {
                throwable.isTimeout -> {
                    auctionFetcher.analyticsReporter.let { reporter ->
                        val analyticsEvent = reporter.let { reporter1 ->
                            reporter1.withAutoRequestingFlag(
                                reporter1.eventFactory.create(AnalyticsEventType.FMP_LOAD_TIMEOUT),
                                auctionFetcher.placement.adType,
                                auctionFetcher.placement.id
                            ).let {
                                AnalyticsReporter.withNetworkAndRequest(
                                    it,
                                    null,
                                    auctionFetcher.adUnit,
                                    auctionFetcher.mediationRequest,
                                    auctionData
                                )
                            }
                        }
                        analyticsEvent.privacyParams = auctionFetcher.analyticsReporter.privacyParamsFactory.create()
                        analyticsEvent.setParam("latency", elapsedTime)
                        analyticsEvent.setParam("exchange_timeout", timeout)
                        analyticsEvent.setParam("fallback", auctionFetcher.fallbackEnabled)

                        AnalyticsEventLogger.delegateLoad(reporter.blockingEventSender, analyticsEvent, "event", analyticsEvent, false)
                    }
                }
                else -> auctionFetcher.analyticsReporter.sendFmpLoadError(auctionFetcher.placement, auctionFetcher.adUnit, auctionFetcher.mediationRequest, auctionData, "The following error arose when fetching the network: " + throwable.message, elapsedTime, auctionFetcher.fallbackEnabled)
            }
        }
    }


    /**
     * PMN analytics follow the same paths as the FMP ones. They differ in three ways: they include
     * the network model, they omit the fallback flag, and they report the timeout under
     * pmn_timeout.
     */
    private fun afterNetworkFetchForPMN(fetchResult: FetchResult?, throwable: Throwable?) {
        val timeout = timeoutSeconds
        val elapsedTime = System.currentTimeMillis() - startTime

        when {
            fetchResult != null -> {
                if (fetchResult.isSuccess) {
                    auctionFetcher.let { it ->
                        val analyticsEvent = it.analyticsReporter.run {
                            val event = withAutoRequestingFlag(
                                eventFactory.create(AnalyticsEventType.PMN_LOAD_SUCCESS),
                                auctionFetcher.placement.adType, auctionFetcher.placement.id
                            )
                            AnalyticsReporter.withNetworkAndRequest(
                                event,
                                model,
                                it.adUnit,
                                auctionFetcher.mediationRequest,
                                auctionData
                            )
                        }
                        analyticsEvent.privacyParams = auctionFetcher.analyticsReporter.privacyParamsFactory.create()
                        analyticsEvent.setParam("latency", elapsedTime)
                        AnalyticsEventLogger.delegateLoad(auctionFetcher.analyticsReporter.blockingEventSender, analyticsEvent, "event", analyticsEvent, false)
                    }
                } else {
                    auctionFetcher.analyticsReporter.sendPmnLoadError(model, auctionFetcher.placement, auctionFetcher.adUnit, auctionFetcher.mediationRequest, auctionData, "The fetch was unsuccessful", elapsedTime)
                }
            }
            throwable != null -> when {
                throwable.isTimeout -> {
                    auctionFetcher.let {
                        val analyticsEvent = it.analyticsReporter.run {
                            val event = withAutoRequestingFlag(
                                eventFactory.create(AnalyticsEventType.PMN_LOAD_TIMEOUT),
                                auctionFetcher.placement.adType, auctionFetcher.placement.id
                            )
                            AnalyticsReporter.withNetworkAndRequest(
                                event,
                                model,
                                it.adUnit,
                                auctionFetcher.mediationRequest,
                                auctionData
                            )
                        }
                        analyticsEvent.privacyParams = auctionFetcher.analyticsReporter.privacyParamsFactory.create()
                        analyticsEvent.setParam("latency", elapsedTime)
                        analyticsEvent.setParam("pmn_timeout", timeout)
                        AnalyticsEventLogger.delegateLoad(auctionFetcher.analyticsReporter.blockingEventSender, analyticsEvent, "event", analyticsEvent, false)
                    }
                }
                else -> auctionFetcher.analyticsReporter.sendPmnLoadError(model, auctionFetcher.placement, auctionFetcher.adUnit, auctionFetcher.mediationRequest, auctionData, "The following error arose when fetching the network: " + throwable.message, elapsedTime)
            }
        }
    }
}
