/*
 * Connects the mediation layer to the myTarget SDK by reporting its ad type capabilities, required
 * activity and permissions, checking that the SDK is on the class path, forwarding privacy flags
 * and loading banner, interstitial and rewarded ads. onInit has to run before test mode is useful:
 * it collects test device ids from configuration and starts a background lookup of the SDK
 * instance id, which setTestMode and getTestModeInfo read only once that lookup has finished.
 * performNetworkFetch returns its future at once, either already failed or handed to a listener
 * attached to an ad that is built and loaded on the UI thread executor. The testDeviceIds set is
 * shared by onInit and setTestMode, and the whole set is written into the SDK config on every test
 * mode change.
 */
package com.fyber.offerwall

import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo
import com.my.target.common.MyTargetConfig
import com.my.target.common.MyTargetManager
import com.my.target.common.MyTargetPrivacy
import com.my.target.common.MyTargetUtils
import java.util.EnumSet
import java.util.LinkedHashSet
import java.util.concurrent.Callable
import java.util.concurrent.Future

class MyTargetNetworkAdapter constructor (
    private val apiWrapper: MyTargetApiWrapper
) : NetworkAdapter(), ProgrammaticNetworkAdapter {

    // The int argument is ignored; a default API wrapper is used.
    constructor(unused: Int): this(MyTargetApiWrapper())

    constructor(): this(0)

    /**
     * Stays null until onInit starts the lookup, so test mode calls made earlier see an empty id.
     */
    private var instanceIdFuture: Future<String>? = null
    /**
     * Evaluated once when the adapter is constructed, so isOnBoard keeps reporting the class path
     * state from that moment.
     */
    private val disabledReason: AdapterDisabledReason? = getAdapterDisabledReason()
    /**
     * A LinkedHashSet keeps insertion order and drops duplicates, so an id given both in
     * configuration and through setTestMode is passed to the SDK only once.
     */
    private val testDeviceIds = LinkedHashSet<String>()

    override fun getAllProgrammaticAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED)

    override fun setTestMode(enabled: Boolean) {
        // Never blocks: a lookup that is still running, was never started or threw gives the empty
        // string.
        val id: String = instanceIdFuture?.let { future ->
            if (future.isDone) {
                try {
                    future.get()
                } catch (exception: Exception) {
                    Logger.debug("Error getting the result - $exception")
                    ""
                }
            } else ""
        }.orEmpty()

        // With enabled true but the id still empty, this takes the else branch, so debug mode ends
        // up off.
        if (enabled && id.isNotBlank()) {
            testDeviceIds.add(id)
            MyTargetManager.setDebugMode(true)
        } else {
            testDeviceIds.remove(id)
            MyTargetManager.setDebugMode(false)
        }

        // Starting from the current SDK config keeps its other settings and replaces only the test
        // device list, which also carries the ids read from configuration.
        MyTargetManager.setSdkConfig(
            MyTargetConfig.Builder()
                .from(MyTargetManager.getSdkConfig())
                .withTestDevices(*testDeviceIds.toTypedArray())
                .build()
        )
    }

    override fun hasTestMode(): Boolean = true

    override fun getTestModeInfo(): Pair<String, Boolean> {
        val id: String = instanceIdFuture?.let { future ->
            if (future.isDone) {
                try {
                    future.get()
                } catch (exception: Exception) {
                    Logger.debug("Error getting the result - $exception")
                    ""
                }
            } else ""
        }.orEmpty()

        // True only when the instance id is known and is in the test device set.
        val isTestModeActive = id.let { instanceId ->
            instanceId.isNotBlank() && testDeviceIds.contains(instanceId) && instanceId.isNotBlank()
        }

        return Pair(id, isTestModeActive)
    }

    /**
     * Looks the activity class up by name, so a missing SDK dependency disables the adapter
     * instead of failing at load time.
     */
    override fun getAdapterDisabledReason(): AdapterDisabledReason? {
        val myTargetActivityExists =
            Utils.classExists("com.my.target.common.MyTargetActivity")

        if (!myTargetActivityExists) {
            Logger.error(
                "MyTargetAdapter - ${marketingName} " +
                        "not 'on board': class com.my.target.common.MyTargetActivity not found in " +
                        "the class path. Make sure you've declared the $marketingName dependency."
            )

            return AdapterDisabledReason.SDK_NOT_INTEGRATED
        }

        return null
    }

    override fun getMinimumSupportedVersion(): String = "5.12.1"

    override fun getNetwork(): Network = Network.MYTARGET

    override fun getActivities(): List<String> =
        listOf("com.my.target.common.MyTargetActivity")

    override fun getPermissions(): List<String> =
        listOf(
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.INTERNET"
        )

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.BANNER, Constants.AdType.REWARDED)

    override fun getProgrammaticSessionInfo(
        network: NetworkModel,
        mediationRequest: MediationRequest): ProgrammaticSessionInfo? {
        // Without an application context no bidder token can be requested, so no session info is
        // returned.
        val applicationContext = contextReference.applicationContext ?: return null

        return ProgrammaticSessionInfo(
            network.name,
            "",
            MyTargetManager.getBidderToken(applicationContext)
        )
    }

    override fun areCredentialsAvailable(): Boolean {
        return true
    }

    override fun getCredentialsInfo(): List<String> = emptyList()

    override fun getMarketingVersion(): String =
        Utils.getValueWithoutInlining("com.my.target.common.MyTargetVersion", "VERSION", "N/A")

    override fun isOnBoard(): Boolean = disabledReason == null

    override fun getInstanceNameResource(): Int = R.string.fb_ts_network_instance_slot_id

    override fun muteAdsOnStart(mute: Boolean) {}

    override fun onStart() {}

    /**
     * The value is split on commas and blank entries are dropped, so "a,,b" adds "a" and "b";
     * entries are not trimmed, so "a, b" adds "a" and " b".
     */
    override fun onInit() {
        configuration.optValue("test_device_ids", null)?.let {
            for (testDeviceId in it.split(",")) {
                if (!testDeviceId.isBlank())
                    testDeviceIds.add(testDeviceId)
            }
        }

        // The lookup runs in the background so that onInit does not wait for the SDK to collect
        // device info.
        instanceIdFuture = fetchInstanceIdAsync()

        // Ads are marked age restricted when either the advertising id is disabled or the user is
        // known to be a child.
        val childDirected = isAdvertisingIdDisabled || UserInfo.isChild()

        Logger.debug("MyTargetAdapter - setting COPPA flag with the value of $childDirected")

        MyTargetPrivacy.setUserAgeRestricted(childDirected)
    }

    override fun setGdprConsent(hasConsent: Int) {
        // Values other than 1 and 0 leave the SDK consent setting unchanged.
        when (hasConsent) {
            1 -> MyTargetPrivacy.setUserConsent(true)
            0 -> MyTargetPrivacy.setUserConsent(false)
        }
    }

    override fun cpraOptOut(hasOptOut: Boolean) {
        super.cpraOptOut(hasOptOut)
        // Both consent flags are the inverse of the opt-out, so opting out sets each of them to
        // false.
        MyTargetPrivacy.setCcpaUserConsent(!hasOptOut)
        MyTargetPrivacy.setIabUserConsent(!hasOptOut)
    }

    override fun getIconResource(): Int = R.drawable.fb_ic_network_mytarget

    /**
     * The context and slot id checks fail the future synchronously, and only valid requests reach
     * a loader.
     */
    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val future = SettableFuture.create<DisplayableFetchResult>()

        val adType = fetchOptions.adType
        val context: Context? = contextReference.applicationContext

        if (context == null) {
            future.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "Something is wrong with FairBid")))
            return future
        }

        // The network instance id has to parse as an Int, so "12345" becomes slot 12345, while
        // "abc" or "" fail with CONFIGURATION_ERROR.
        val slotId = fetchOptions.getNetworkInstanceId().toIntOrNull()
        if (slotId == null) {
            future.set(DisplayableFetchResult(FetchFailure(RequestFailure.CONFIGURATION_ERROR, "Slot Id not found.")))
            return future
        }

        // Each load is posted to the UI thread executor, so the future is returned before loading
        // starts, and ad types without a loader fail right away with UNKNOWN.
        when (adType) {
            Constants.AdType.BANNER -> {
                uiThreadExecutorService.execute { loadBanner(
                        slotId = slotId,
                        context = context,
                        fetchOptions = fetchOptions,
                        future = future
                    ) }
            }
            Constants.AdType.INTERSTITIAL -> {
                uiThreadExecutorService.execute { loadInterstitial(
                    slotId = slotId,
                    context = context,
                    fetchOptions = fetchOptions,
                    future = future
                ) }
            }
            Constants.AdType.REWARDED -> {
                uiThreadExecutorService.execute { loadRewarded(
                    slotId = slotId,
                    context = context,
                    fetchOptions = fetchOptions,
                    future = future
                ) }
            }
            else -> future.set(
                DisplayableFetchResult(FetchFailure(RequestFailure.UNKNOWN, "Unknown ad type - $adType")))
        }

        return future
    }

    private fun loadInterstitial(
        slotId: Int,
        context: Context,
        fetchOptions: FetchOptions,
        future: SettableFuture<DisplayableFetchResult>
    ) {
        // In both branches the listener is set before loading starts, so it is in place before any
        // load result can be reported.
        val ad = MyTargetInterstitialAd(
            slotId = slotId,
            context = context,
            adDisplay = AdDisplay.newBuilder().build()
        )
        val pmnAd = fetchOptions.pmnAd

        // When pmnAd is present the ad is loaded from its bid markup; otherwise a plain load for
        // the slot is requested.
        if (pmnAd != null) {
            Logger.debug("MyTargetCachedInterstitialAd - loadPmn() called. PMN = $pmnAd")
            ad.ad.listener = MyTargetInterstitialListener(cachedInterstitialAd = ad, future = future)
            ad.ad.loadFromBid(pmnAd.markup)
        } else {
            Logger.debug("MyTargetCachedInterstitialAd - load() called")
            ad.ad.listener = MyTargetInterstitialListener(cachedInterstitialAd = ad, future = future)
            ad.ad.load()
        }
    }

    private fun loadBanner(
        slotId: Int,
        context: Context,
        fetchOptions: FetchOptions,
        future: SettableFuture<DisplayableFetchResult>
    ) {
        val ad = MyTargetCachedBannerAd(
            slotId = slotId,
            context = context,
            screenUtils = screenUtils,
            adDisplay = AdDisplay.newBuilder().build()
        )

        val pmnAd = fetchOptions.pmnAd
        // A banner request that carries pmnAd fails with NO_FILL straight away, and the banner
        // object built above is never loaded.
        if (pmnAd != null) {
            Logger.debug("MyTargetCachedBannerAd - loadPmn() called. PMN = $pmnAd")

            future.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.NO_FILL,
                        "MyTargetCachedBannerAd - MyTarget does not have programmatic banners."
                    )
                )
            )

            return
        }
        Logger.debug("MyTargetCachedBannerAd - load() called")

        // The listener receives both the cached ad and the future, so the load result can be tied
        // to this request.
        ad.bannerView.listener = MyTargetBannerListener(
            cachedBannerAd = ad,
            future = future)
        ad.bannerView.load()
    }

    private fun loadRewarded(
        slotId: Int,
        context: Context,
        fetchOptions: FetchOptions,
        future: SettableFuture<DisplayableFetchResult>
    ) {
        val ad = MyTargetCachedRewardedAd(
            slotId = slotId,
            context = context,
            adDisplay = AdDisplay.newBuilder().build()
        )
        val pmnAd = fetchOptions.pmnAd

        // Same as the interstitial path: bid markup when pmnAd is present, a plain slot load
        // otherwise, with the listener attached first.
        if (pmnAd != null) {
            Logger.debug("MyTargetCachedRewardedAd - loadPmn() called. PMN = $pmnAd")
            ad.ad.listener = MyTargetRewardedAdListener(cachedRewardedAd = ad, future = future)
            ad.ad.loadFromBid(pmnAd.markup)
        } else {
            Logger.debug("MyTargetCachedRewardedAd - load() called")

            ad.ad.listener = MyTargetRewardedAdListener(
                cachedRewardedAd = ad,
                future = future)
            ad.ad.load()
        }
    }

    /**
     * Runs on executorService and gives "" when there is no application context or when the
     * collected info has no "instance_id" entry; exceptions thrown here come back through the
     * future's get, where the test mode methods catch them and use "".
     */
    fun fetchInstanceIdAsync(): Future<String> =
        executorService.submit(Callable {
            contextReference.applicationContext?.let { context ->
                MyTargetUtils.collectInfo(context)?.get("instance_id")
            } ?: ""
        })
}
