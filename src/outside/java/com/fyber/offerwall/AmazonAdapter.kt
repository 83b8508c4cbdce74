/*
 * Adapts the APS bidding SDK to the mediation layer for banner, interstitial and rewarded ads. A
 * fetch goes through performNetworkFetch. It either consumes bid info already waiting in
 * APSAdapter.pendingBidInfo for the slot, or registers a per-format callback in
 * APSAdapter.bidInfoConsumers and asks a slot loader to request a bid; that callback later
 * completes the returned future. getStateMachine reuses or replaces per-slot fetch state machines,
 * so a repeated request either triggers the load again or cancels a failed fetch. onInit must
 * succeed before slotPrices is read, since it fills that map from the Base64-encoded,
 * gzip-compressed "meta_data" configuration value.
 */
package com.fyber.offerwall

import android.util.Base64

import com.amazon.device.ads.AdRegistration
import com.fyber.fairbid.adapters.APSAdapter
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.R

import java.lang.reflect.Field
import java.util.EnumSet
import java.util.Locale

import org.json.JSONObject

class AmazonAdapter : BaseNetworkAdapter() {

    companion object {
        /**
         * Each pair is width then height: .first is passed as the width and .second as the height
         * to slot loaders and fetch callbacks.
         */
        @JvmField
        val LEADERBOARD_SIZE = Pair(728, 90)
        @JvmField
        val BANNER_SIZE = Pair(320, 50)
        @JvmField
        val MREC_SIZE = Pair(300, 250)
    }

    /**
     * Maps each key of the decoded meta_data JSON to its number; because it is lateinit, reading
     * it before onInit has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var slotPrices: Map<String, Double>
    /**
     * A single wrapper instance, handed to every fetch callback this adapter creates.
     */
    val helper = ApsApiWrapper()

    override fun getInstanceNameResource(): Int {
        return R.string.fb_ts_network_instance_slot_uuid
    }

    override fun getActivities(): List<String> {
        return emptyList()
    }

    override fun getPermissions(): List<String> {
        return listOf(
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE"
        )
    }

    override fun getIconResource(): Int {
        return R.drawable.fb_ic_network_amazon
    }

    /**
     * The presence of the DtbConstants class is the only check; when the class is absent the
     * adapter reports SDK_NOT_INTEGRATED, which also makes isOnBoard return false.
     */
    override fun getAdapterDisabledReason(): AdapterDisabledReason? {
        if (!Utils.classExists("com.amazon.device.ads.DtbConstants")) {
            Logger.debug(
                "AmazonAdapter - %s not 'on board': class %s not found in the " +
                    "class path. Make sure you've declared the Amazon Aps " +
                    "dependency correctly.",
                marketingName,
                "com.amazon.device.ads.DtbConstants"
            )
            return AdapterDisabledReason.SDK_NOT_INTEGRATED
        }
        return null
    }

    override fun areCredentialsAvailable(): Boolean {
        return true
    }

    override fun getCredentialsInfo(): List<CredentialsInfo> {
        return emptyList()
    }

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return EnumSet.of(
            Constants.AdType.BANNER,
            Constants.AdType.REWARDED,
            Constants.AdType.INTERSTITIAL
        )
    }

    override fun getTestModeInfo(): Pair<String, Boolean> {
        return "" to AdRegistration.isTestMode()
    }

    override fun getNetwork(): Network {
        return Network.AMAZON
    }

    override fun getMarketingVersion(): String {
        return AdRegistration.getVersion()
    }

    override fun getMinimumSupportedVersion(): String {
        return "9.6.0"
    }

    /**
     * Machines are keyed by ad type plus instance (slot) id; when none exists for the key, the
     * superclass decides what to return.
     */
    override fun getStateMachine(fetchStateMap: FetchStateMap, options: FetchOptions, fetchStartTime: Long): FetchStateMachine {
        val key = FetchStateKey(options.adType, options.networkInstanceId)
        val machine = fetchStateMap.machines[key]
            ?: return super.getStateMachine(
                fetchStateMap,
                options,
                fetchStartTime
            )

        // only the state read is guarded by the machine's lock
        when (synchronized(machine) { machine.state }) {
            // A fetch already in flight keeps its machine, but the slot is asked to load again
            // using the same size rules as performNetworkFetch; if no slot loader is set, the call
            // is skipped.
            FetchState.fetching -> {
                when (options.adType) {
                    Constants.AdType.BANNER -> {
                        // For example, MREC requested on a tablet still yields 300x250 because the
                        // MREC test comes first; a tablet without MREC gets 728x90, and anything
                        // else gets 320x50.
                        val bannerSize = if (options.internalBannerOptions?.bannerSize ==
                            BannerSize.MREC
                        ) {
                            MREC_SIZE
                        } else if (options.isTablet) {
                            LEADERBOARD_SIZE
                        } else {
                            BANNER_SIZE
                        }
                        APSAdapter.getSlotLoader()?.loadAPSBannerSlot(
                            options.networkInstanceId,
                            bannerSize.first,
                            bannerSize.second
                        )
                    }
                    Constants.AdType.INTERSTITIAL -> {
                        APSAdapter.getSlotLoader()?.loadAPSInterstitialSlot(
                            options.networkInstanceId
                        )
                    }
                    Constants.AdType.REWARDED -> {
                        APSAdapter.getSlotLoader()?.loadAPSRewardedSlot(
                            options.networkInstanceId
                        )
                    }
                    else -> {
                    }
                }
            }
            // A failed machine is taken out of the map so that the superclass call below can hand
            // out a fresh one for the same key.
            FetchState.failed -> {
                val currentMachine = fetchStateMap.machines.remove(key)
                currentMachine?.run {
                    val fetchFailure = FetchFailure(
                        RequestFailure.CANCELED,
                        "The request was canceled"
                    )
                    // The canceled result is delivered only when the transition is accepted, so a
                    // machine that refuses it leaves its future untouched.
                    if (transitionTo(FetchState.failed)) {
                        Logger.debug(
                            "${fetchOptions.networkName} - " +
                                "${fetchOptions.adType} - setting failure $fetchFailure"
                        )
                        val result: DisplayableFetchResult = resultFactory.createFailureResult(fetchFailure)
                        future.set(result)
                    }
                }
                return super.getStateMachine(
                    fetchStateMap,
                    options,
                    fetchStartTime
                )
            }
            else -> {
            }
        }
        // Machines in any other state are returned as they are, for reuse.
        return machine
    }

    override fun hasTestMode(): Boolean {
        return true
    }

    override fun isAdapterStartAsync(): Boolean {
        return true
    }

    /**
     * The version is cut out of the marketing version, e.g. "aps-android-9.7.0-x" gives "9.7.0";
     * without the prefix the whole string is kept up to its first dash. It is compared with 9.6.0,
     * and the result is mapped by ordinal 0, 1, 2 to FALSE, TRUE, UNDEFINED.
     */
    override fun isIntegratedVersionBelowMinimum(): TriState {
        val marketingVersion = marketingVersionSafely
        return Utils.isSemVersionEqualOrGreaterThan(
            marketingVersion.substringAfter("aps-android-").substringBefore("-"),
            "9.6.0"
        ).ordinal.let {
            when (it) {
                0 -> TriState.FALSE
                1 -> TriState.TRUE
                2 -> TriState.UNDEFINED
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun isOnBoard(): Boolean {
        return adapterDisabledReason == null
    }

    /**
     * Only the ready state counts as cached; dirty and fetching machines do not.
     */
    override fun isRequestCached(fetchStateMachine: FetchStateMachine): Boolean {
        return synchronized(fetchStateMachine) { fetchStateMachine.state } == FetchState.ready
    }

    override fun isMRECSupported(): Boolean {
        return true
    }

    /**
     * Results arrive through the returned future. The two checks below complete it at once with a
     * failure; otherwise a format-specific callback completes it, either later or immediately when
     * a bid is already pending.
     */
    override fun performNetworkFetch(options: FetchOptions): SettableFuture<DisplayableFetchResult> {

            val fetchResult = SettableFuture.create<DisplayableFetchResult>()
            val adType: Constants.AdType = options.adType
            val slotUUID = options.networkInstanceId
            // An empty networkInstanceId leaves no slot to bid on, so it is reported as a
            // configuration error rather than thrown.
            if (slotUUID.isEmpty()) {
                val fetchFailure = FetchFailure(
                    RequestFailure.CONFIGURATION_ERROR,
                    "No slot UUID found."
                )
                fetchResult.set(DisplayableFetchResult(fetchFailure))
                return fetchResult
            }
            // Without a slot loader no bid can arrive for this slot, so the fetch fails with
            // INTERNAL instead of waiting.
            if (APSAdapter.getSlotLoader() == null) {
                val fetchFailure = FetchFailure(
                    RequestFailure.INTERNAL,
                    "bidInfo callback handler missing"
                )
                fetchResult.set(DisplayableFetchResult(fetchFailure))
                return fetchResult
            }
            when (adType) {
                Constants.AdType.BANNER -> {
                    val bannerSize = if (options.internalBannerOptions?.bannerSize ==
                        BannerSize.MREC
                    ) {
                        MREC_SIZE
                    } else if (options.isTablet) {
                        LEADERBOARD_SIZE
                    } else {
                        BANNER_SIZE
                    }
                    val callback = ApsFetchRequest(
                        bannerSize.first,
                        bannerSize.second,
                        screenUtils,
                        options,
                        fetchResult,
                        uiThreadExecutorService,
                        contextReference,
                        helper,
                        DecodePricePoint(this)
                    )
                    val future = ApsBannerSlotLoader(
                        slotUUID, bannerSize.first, bannerSize.second
                    )
                    // Bid info can arrive before the fetch. In that case it is removed, so it is
                    // consumed once, and the callback runs right away without a new load; when
                    // remove returns null, the callback is not run.
                    if (APSAdapter.pendingBidInfo.containsKey(slotUUID)) { // bid info already delivered for this slot
                        val bidInfo: Pair<String, String>? =
                            APSAdapter.pendingBidInfo.remove(slotUUID)
                        if (bidInfo != null) {
                            callback.onBidReceived(bidInfo.first, bidInfo.second)
                        }
                    } else {
                        // Otherwise the callback is registered under the slot id before the load
                        // starts, so a bid delivered for this slot finds its consumer; a later
                        // fetch for the same slot overwrites this entry.
                        APSAdapter.bidInfoConsumers[slotUUID] = callback
                        future.invoke()
                    }
                }
                // Follows the same pending-or-register pattern as banners but without a size;
                // ShareContent is the loader invoked for interstitial slots.
                Constants.AdType.INTERSTITIAL -> {
                    val callback = ApsFetchOperation(
                        fetchResult,
                        uiThreadExecutorService, contextReference, helper, DecodePricePoint(this)
                    )
                    val future = ShareContent(slotUUID)
                    if (APSAdapter.pendingBidInfo.containsKey(slotUUID)) { // bid info already delivered for this slot
                        val bidInfo: Pair<String, String>? =
                            APSAdapter.pendingBidInfo.remove(slotUUID)
                        if (bidInfo != null) {
                            callback.onBidReceived(bidInfo.first, bidInfo.second)
                        }
                    } else {
                        APSAdapter.bidInfoConsumers[slotUUID] = callback
                        future.invoke()
                    }
                }
                // Rewarded follows the same pattern, with ApsRewardedSlotLoadAction as the loader.
                Constants.AdType.REWARDED -> {
                    val callback = ApsBidFactory(
                        fetchResult,
                        uiThreadExecutorService, contextReference, helper, DecodePricePoint(this)
                    )
                    val future = ApsRewardedSlotLoadAction(slotUUID)
                    if (APSAdapter.pendingBidInfo.containsKey(slotUUID)) { // bid info already delivered for this slot
                        val bidInfo: Pair<String, String>? =
                            APSAdapter.pendingBidInfo.remove(slotUUID)
                        if (bidInfo != null) {
                            callback.onBidReceived(bidInfo.first, bidInfo.second)
                        }
                    } else {
                        APSAdapter.bidInfoConsumers[slotUUID] = callback
                        future.invoke()
                    }
                }
                else -> {
                    // Any other ad type completes the future with INTERNAL; the type name is
                    // upper-cased with Locale.ROOT, so the message does not depend on the device
                    // locale.
                    val fetchFailure = FetchFailure(
                        RequestFailure.INTERNAL,
                        "Unsupported ad format " + adType.toString()
                            .toUpperCase(Locale.ROOT)
                    )
                    fetchResult.set(DisplayableFetchResult(fetchFailure))
                }
            }
            return fetchResult
        }

    override fun setGdprConsent(gdprConsent: Int) {
    }

    @Throws(AdapterException::class)
    override fun onInit() {
        try {
            // A missing key and any decode, decompression or JSON error all surface as the same
            // INVALID_APS_META_DATA exception through the catch below.
            val parameter = configuration.getValue("meta_data")
                ?: throw AdapterException(AdapterErrorType.INVALID_APS_META_DATA)
            val compressedBytes = Base64.decode(parameter, Base64.DEFAULT)
            val jsonObjectString = decompressGzip(compressedBytes)
            val json = JSONObject(jsonObjectString)
            // Every JSON value must be readable as a double: e.g. {"a":1.5} becomes a map of "a"
            // to 1.5, while a non-numeric value makes getDouble throw and fails init.
            slotPrices = json.keys().asSequence().associateWith { key -> json.getDouble(key) }
        } catch (t: Throwable) {
            throw AdapterException(AdapterErrorType.INVALID_APS_META_DATA)
        }
    }

    /**
     * Marks the adapter started without waiting on the SDK; SDK logging is switched on only when
     * the mediation logger is enabled, and it is never switched off here.
     */
    override fun onStart() {
        adapterStarted.set(true)
        if (Logger.isEnabled()) {
            AdRegistration.enableLogging(true)
        }
    }

    /**
     * If the SDK's static registration instance already exists, its testMode field is set by
     * reflection; otherwise the public enableTesting call is used. An IllegalAccessException is
     * printed and ignored, leaving test mode unchanged.
     */
    override fun setTestMode(testModeEnabled: Boolean) {
        val registration = ReflectionUtils.getStaticFieldValue(
            AdRegistration::class.java.name,
            "adRegistrationInstance"
        ) as AdRegistration?
        if (registration != null) {
            try {
                val field: Field? = ReflectionUtils.findField(registration.javaClass, "testMode")
                field?.set(registration, testModeEnabled)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        } else {
            AdRegistration.enableTesting(testModeEnabled)
        }
    }

    override fun muteAdsOnStart(shouldMute: Boolean) {
    }

    /**
     * Both price getters look only at cached ads in the ready or dirty state, and they return null
     * when no such ad exists; this one also returns null when the ad has no ecpm value.
     */
    override fun getEcpm(adType: Constants.AdType, instanceId: String): Double? {
        return (getCachedAd(
            adType,
            instanceId,
            listOf<FetchState>(FetchState.ready, FetchState.dirty)
        ) as BidCachedAd?)?.ecpm?.value?.toDouble()
    }

    override fun getBidPrice(adType: Constants.AdType, instanceId: String): Double? {
        return (getCachedAd(
            adType,
            instanceId,
            listOf<FetchState>(FetchState.ready, FetchState.dirty)
        ) as BidCachedAd?)?.bidPrice
    }

}
