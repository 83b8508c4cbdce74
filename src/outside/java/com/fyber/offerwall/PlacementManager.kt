/*
 * Tracks, for one network adapter, which configured placements use that network, and runs
 * test-suite fetches and shows for them. Placements come from the placements handler at
 * construction and again on every change event. Each time, they are split into three lists and
 * posted to the main-thread event bus. fetchAd sends a placement held in the standard or
 * instance-type-4 list straight to the adapter's fetch. Any other placement waits for the
 * mediation config to load, then runs an auction containing only this adapter's instance, and the
 * auction's outcome is mapped onto the returned future. show builds a placement show request and
 * hands it to the adapter.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.concurrency.ExecutorPool
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import org.json.JSONObject
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Both init blocks run at construction, so a new instance has already read the current placements
 * and registered for later changes.
 */
class PlacementManager(val adapter: NetworkAdapter, val sdkConfiguration: SdkConfig) {

    private val timeProvider: Utils.TimeProvider = AppServices.timeProvider()
    private val screenInfo: ScreenUtils = AppServices.screenUtils()
    var placements = listOf<PlacementMetadata>()
    var programmaticPlacements = listOf<PlacementMetadata>()
    /**
     * Starts as null but is replaced with a list by the first init block's updatePlacements call,
     * which the non-null assertion in fetchAd relies on.
     */
    var additionalPlacements: List<PlacementMetadata>? = null
    /**
     * Set only by publishTestModeInfo, and only when the adapter has a test mode and is already
     * initialized; otherwise it stays null.
     */
    var testModeInfo: Pair<String, List<Pair<String, String>>>? = null
    private val executor: ScheduledThreadPoolExecutor = ExecutorPool.getInstance()

    init {
        updatePlacements(AppServices.placementsHandler().placements)
        publishTestModeInfo()
    }

    /**
     * Must be declared before the second init block: initializers run in textual order, so
     * registering it in the first block would pass a not-yet-assigned listener.
     */
    private val placementChangeListener = EventStream.EventListener<PlacementsHandler.PlacementChangeEvent> {
        updatePlacements(it.placements)
    }

    init {
        AppServices.placementsHandler().addPlacementsListener(executor, placementChangeListener)
    }

    /**
     * Both branches post the same kind of analytics event. A banner fetch records a show-type
     * event and any other ad type records a request-type event.
     */
    fun fetchAd(placementData: PlacementMetadata, i: InternalBannerOptions?): SettableFuture<FetchResult> {
        if (placementData.adType != Constants.AdType.BANNER) {
            val analyticsReporter = AppServices.testSuiteState.analyticsReporter()
            val event = analyticsReporter.eventFactory.createEvent(AnalyticsEventType.TEST_SUITE_REQUEST_FROM_NETWORK_SCREEN)
            event.details = NetworkInstanceDetails(adapter.canonicalName, placementData.instanceId)
            AnalyticsHelper.post(analyticsReporter.eventSender, event, "event", event, false)
        } else {
            val analyticsReporter = AppServices.testSuiteState.analyticsReporter()
            val event = analyticsReporter.eventFactory.createEvent(AnalyticsEventType.TEST_SUITE_SHOW_FROM_NETWORK_SCREEN)
            event.details = NetworkInstanceDetails(adapter.canonicalName, placementData.instanceId)
            AnalyticsHelper.post(analyticsReporter.eventSender, event, "event", event, false)
        }

        // contains relies on PlacementMetadata.equals, which ignores data, so an entry matches
        // even if its data map differs from the stored one.
        return if (placements.contains(placementData) || additionalPlacements!!.contains(placementData)) {
            adapter.fetch(FetchOptions.Builder(adapter.canonicalName, placementData.adType, screenInfo).setNetworkInstanceId(placementData.instanceId).setInternalBannerOptions(i).build()).fetchResultFuture
        } else {
            // The future is returned right away and completed later by the auction callbacks
            // below, which run on the shared executor.
            SettableFuture.create<FetchResult>().also { fr ->
                val tss = AppServices.testSuiteState
                // The auction is built only after the mediation config has loaded, because its
                // exchange data, adapter pool and banner config are read from it.
                AppServices.mediationConfig().loadedFuture.addListener({

                    val placement = placementData.placement
                    val adunit = placementData.adUnit

                    val request = MediationRequest(placementData.adType, placementData.adId).also { r ->
                        r.setTestSuiteRequest()
                        r.setInternalBannerOptions(i)

                        if (placementData.adType == Constants.AdType.BANNER) {
                            // Falls back to 3 when the banner config has no refresh_no_fill_limit
                            // entry.
                            val refreshLimit = AppServices.mediationConfig().sdkConfiguration.bannerConfig().get("refresh_no_fill_limit", 3)
                            r.setBannerRefreshLimit(refreshLimit)
                        }

                        r.setMediationSessionId("00000000")
                    }

                    val adapterPool = AppServices.adapterPool()

                    // The test suite auction only contains this adapter's instance
                    val placementData_networkModel = NetworkModel(adapter.canonicalName, -1, placementData.adType, 2, adunit.id, placementData.instanceId, listOf(), placementData.data, 0.0, 0.0, 0.0, 0.0, AdConfig2.AdUnitConfigParser.fromJson(JSONObject()), 0)
                    val ranked = listOf(placementData_networkModel)
                    // Rebuilds the placement's ad unit with the same fields, except that its
                    // ranked list is the one-element list above, so the auction can reach no other
                    // network.
                    val adUnit = AdUnit2(adunit.name, adunit.id, listOf(), ranked, adunit.floor, adunit.config, adunit.settings, adunit.options, adunit.attributes, adunit.properties, adunit.metadata, adunit.extras)


                    val editResult_plcmnt = placement

                    val auctionAgent: AuctionAgent = AuctionAgent(request, ranked, editResult_plcmnt, adUnit, AppServices.mediationConfig().exchangeData, adapterPool, executor, timeProvider, AppServices.auctionEnvironment(), tss.analyticsReporter(), false, true, null, SettableFuture.create())


                    val waterfallAuditResult = WaterfallAuditResult(placement, adunit, request, System.currentTimeMillis(), System.currentTimeMillis())

                    // Placements produced by updatePlacements never have UNKNOWN, since it is
                    // filtered out there. A caller-built PlacementMetadata with UNKNOWN throws
                    // inside this listener instead of completing the future.
                    val platformConfig = when (placementData.adType) {
                        Constants.AdType.BANNER -> sdkConfiguration.bannerConfig()
                        Constants.AdType.REWARDED -> sdkConfiguration.rewardedConfig()
                        Constants.AdType.INTERSTITIAL -> sdkConfiguration.interstitialConfig()
                        Constants.AdType.UNKNOWN -> throw IllegalArgumentException("Should not happen™")
                    }


                    // An error whose message contains "No fill" becomes a NO_FILL result, and any
                    // other error fails the future. A PmnCachedAuction goes on to the programmatic
                    // fetcher. Any other non-null auction is reported as NO_FILL.
                    fun onAuctionResult(auction: AuctionBase?, e: Throwable?) {
                        val adResult = if (e != null) {
                            if (e.message?.contains("No fill") == true) {
                                fr.set(FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL))
                            } else {
                                fr.setException(e)
                            }
                            return
                        } else if (auction is PmnCachedAuction) {
                            AuctionFetcher(placement, adunit, request, AppServices.adapterPool(), screenInfo, tss.fetchResultFactory.value, tss.analyticsReporter(), timeProvider, executor, false, AuctionLogger("Test suite Auction Loader", this@PlacementManager) {
                                "${placementData.adType} - ${placementData.placement.name} - $it"
                            }).processProgrammaticResponse(auction)
                        } else {
                            if (auction != null) {
                                fr.set(FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL))
                            }
                            return
                        }

                        // Same mapping for the programmatic load: a "No fill" error becomes
                        // NO_FILL and any other error fails the future. A programmatic network
                        // model yields its own fetch result. A non-programmatic one yields
                        // NO_FILL.
                        adResult.addListener({ result: NetworkResult?, r: Throwable? ->
                            if (r != null) {
                                if (r.message?.contains("No fill") == true) {
                                    fr.set(FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL))
                                    return@addListener
                                }

                                fr.setException(r)
                            } else if (result != null) {
                                if (result.networkModel.isProgrammatic()) {
                                    fr.set(result.fetchResult)
                                } else {
                                    fr.set(FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL))
                                }
                            }
                        }, executor)
                    }

                    // The timeout defaults to 5 when the ad unit config has no
                    // auction_request_timeout entry. The marketplace is enabled unless the ad-type
                    // config sets disable_marketplace.
                    auctionAgent.startAuction(
                            adunit.floor,
                            adunit.config.get("auction_request_timeout", 5),
                            waterfallAuditResult,
                            platformConfig.get("disable_marketplace", false),
                            tss.userSessionTracker.value,
                            tss.auctionStateStore(),
                            tss.auctionRequestContext()
                    ).addListener({ result, throwable -> onAuctionResult(result, throwable) }, executor)
                }, executor)
            }
        }
    }

    /**
     * The request carries the placement's id, whereas fetchAd's auction request carries adId. Only
     * non-banner shows post an analytics event here; banners already posted one in fetchAd.
     */
    fun show(placementData: PlacementMetadata): AdDisplay {
        val mediationRequest = MediationRequest(placementData.adType, placementData.placement.id).also {
            it.setTestSuiteRequest()
        }

        val placementAdUnitRequest = PlacementAdUnitRequest(placementData.placement, placementData.adUnit, mediationRequest, System.currentTimeMillis(), System.currentTimeMillis())
        val showRequest = PlacementShow(placementAdUnitRequest, System.currentTimeMillis(), null)


        if (placementData.adType != Constants.AdType.BANNER) {
            val analyticsReporter = AppServices.testSuiteState.analyticsReporter()
            val event = analyticsReporter.eventFactory.createEvent(AnalyticsEventType.TEST_SUITE_SHOW_FROM_NETWORK_SCREEN)
            event.details = NetworkInstanceDetails(adapter.canonicalName, placementData.instanceId)
            AnalyticsHelper.post(analyticsReporter.eventSender, event, "event", event, false)
        }
        return adapter.show(placementData.adType, placementData.instanceId, showRequest)
    }

    /**
     * Message 8 carries the adapter's test-mode info to the main-thread bus. When the adapter
     * lacks a test mode or is not yet initialized, nothing is stored or sent.
     */
    private fun publishTestModeInfo() {
        if (adapter.hasTestMode() && adapter.isInitialized) {
            testModeInfo = adapter.testModeInfo

            EventBus.eventBusMainThread.let {
                it.sendMessage(it.obtainMessage(8).apply { obj = adapter.testModeInfo })
            }
        }
    }

    /**
     * Runs once at construction and again on the executor for each placement change event. It
     * rebuilds all three lists from scratch rather than merging them into the old ones.
     */
    private fun updatePlacements(it: Map<String, Placement>) {
        val placements = mutableListOf<PlacementMetadata>()
        val runtimePlacements = mutableListOf<PlacementMetadata>()
        val additionalPlacements = mutableListOf<PlacementMetadata>()

        fun sortIntoArrays(network: NetworkModel, ph: Placement, adunit: AdUnit2) {
            val obj = PlacementMetadata(network.name, network.instanceId, network.adType, ph, adunit, network.id, network.data)

            // Programmatic is checked first, so a programmatic network with instance type 4 lands
            // in runtimePlacements, not additionalPlacements.
            if (network.isProgrammatic()) {
                runtimePlacements.add(obj)
            } else {
                if (network.instanceType == 4) {
                    additionalPlacements.add(obj)
                } else {
                    placements.add(obj)
                }
            }
        }

        // Example: a placement whose two ad units each list this adapter once yields two
        // PlacementMetadata entries, one per ad unit. Entries for other networks and for UNKNOWN
        // ad types are skipped.
        it.values.forEach { ph ->
            ph.adUnits.forEach { adunit ->
                adunit.networks
                        .filter { it.name == adapter.canonicalName && it.adType != Constants.AdType.UNKNOWN }
                        .forEach { sortIntoArrays(it, ph, adunit) }
            }
        }

        // The locals shadow the fields, hence the explicit this. Each field swaps to a new list
        // reference rather than mutating a list that fetchAd may be reading.
        this.placements = placements
        this.programmaticPlacements = runtimePlacements
        this.additionalPlacements = additionalPlacements

        // Messages 33, 34 and 35 carry the standard, programmatic and additional lists, each
        // paired with the adapter's marketing name. Each list is a copy, so receivers are
        // unaffected by the next update.
        EventBus.eventBusMainThread.let {
            it.sendMessage(it.obtainMessage(33).apply { obj = adapter.marketingName to this@PlacementManager.placements.toList() })
            it.sendMessage(it.obtainMessage(34).apply { obj = adapter.marketingName to this@PlacementManager.programmaticPlacements.toList() })
            it.sendMessage(it.obtainMessage(35).apply { obj = adapter.marketingName to this@PlacementManager.additionalPlacements?.toList() })
        }
    }


    /**
     * Identifies one network instance within one placement and ad unit; it is used as the
     * membership key in fetchAd.
     */
    class PlacementMetadata(
            val networkName: String,
            val instanceId: String,
            val adType: Constants.AdType,
            val placement: Placement,
            val adUnit: AdUnit2,
            val adId: Int,
            val data: Map<String, Any>
    ) {


        /**
         * Compares every constructor field except data, so two entries differing only in data are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as PlacementMetadata

            if (networkName != other.networkName) return false
            if (instanceId != other.instanceId) return false
            if (adType != other.adType) return false
            if (placement != other.placement) return false
            if (adUnit != other.adUnit) return false
            if (adId != other.adId) return false

            return true
        }

        /**
         * Mixes in the same fields as equals (instanceId twice) and leaves out data, so equal
         * objects always produce equal hash codes.
         */
        override fun hashCode(): Int {
            var result = instanceId.hashCode()
            result = 31 * result + networkName.hashCode()
            result = 31 * result + instanceId.hashCode()
            result = 31 * result + adType.hashCode()
            result = 31 * result + placement.hashCode()
            result = 31 * result + adUnit.hashCode()
            result = 31 * result + adId.hashCode()

            return result
        }


        /**
         * Includes data even though equality ignores it, so two equal entries can print
         * differently.
         */
        override fun toString() =
                "TPNPlacementMetadata{" +
                        "networkName=$networkName" +
                        ", instanceId='$instanceId'" +
                        ", type=$adType" +
                        ", placement=$placement" +
                        ", adUnit=$adUnit" +
                        ", id=$adId" +
                        ", data=$data" +
                        "}"
    }
}
