/*
 * Integrates the Unity Ads SDK as a mediation network: it reports fixed capabilities and
 * requirements, checks the class path and configuration, starts the SDK asynchronously and turns
 * fetch requests into cached ads for each format. onInit must run before onStart, because it reads
 * the test mode flags and rejects a missing or empty game_id that onStart later passes to
 * UnityAds.initialize. The adapterStarted future is settled by the SDK's initialization callbacks,
 * and setTestMode checks it to decide whether a test mode change can still take effect. Privacy
 * settings reach the SDK through committed MetaData objects.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MediationMetaData
import com.unity3d.ads.metadata.MetaData
import java.util.EnumSet

class UnityAdsAdapter(
        private val apiWrapper: UnityAdsApiWrapper = UnityAdsApiWrapper()
) : NetworkAdapter() {
    /**
     * Test mode as last requested through onInit or setTestMode; it can differ from
     * testModeEnabled once the SDK has started.
     */
    private var testMode = false
    /**
     * Test mode actually passed to UnityAds.initialize; setTestMode stops changing it once
     * adapterStarted reports true.
     */
    private var testModeEnabled = false

    override fun getNetwork() = Network.UNITYADS

    override fun getIconResource() = R.drawable.fb_ic_network_unityads

    /**
     * The adapter counts as on board only when getAdapterDisabledReason finds the Unity Ads class.
     */
    override fun isOnBoard() = adapterDisabledReason == null

    override fun getInterceptor() = UnityAdsInterceptor

    override fun getMinimumSupportedVersion() = "4.3.0"

    override fun getMarketingVersion() = UnityAds.getVersion()

    override fun isAdapterStartAsync() = true

    override fun muteAdsOnStart(mute: Boolean) = Unit

    override fun areCredentialsAvailable() = !isConfigEmpty("game_id")

    override fun getCredentialsInfo() = listOf("Game ID: ${getConfiguration().getValue("game_id")}")

    override fun getAdapterDisabledReason(): AdapterDisabledReason? {
        // The class is looked up by name, so a missing dependency is reported as
        // SDK_NOT_INTEGRATED instead of failing when the class is loaded.
        if (!Utils.classExists("com.unity3d.ads.UnityAds")) {
            Logger.debug("UnityAdsAdapter - %s not 'on board': class %s not found in the class path. Make sure you've declared the Unity Ads dependency correctly.",
                    marketingName, "com.unity3d.ads.UnityAds")
            return AdapterDisabledReason.SDK_NOT_INTEGRATED
        }
        return null
    }

    override fun getInstanceNameResource() = R.string.fb_ts_network_instance_placement_id

    /**
     * Returns a message and the requested mode, and the message is empty unless the two flags
     * differ. For example, if the SDK started with test mode off and setTestMode(true) runs after
     * start, testMode is true and testModeEnabled is false, so the message reads "In order to
     * enable test mode, the app must be restarted."
     */
    override fun getTestModeInfo() = Pair(
            if (testMode != testModeEnabled) {
                "In order to ${
                    if (testMode) {
                        "enable"
                    } else {
                        "disable"
                    }
                } test mode, the app must be restarted."
            } else "",
            testMode
    )

    override fun hasTestMode() = true

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
            EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    override fun onInit() {
        // Either source can turn test mode on: the stored preference, or a test_mode config value
        // that parseBoolean reads as true (a case-insensitive "true"; anything else, including the
        // "false" default, gives false).
        testModeEnabled = adapterStore.sharedPreferences.getBoolean("test_mode_enabled", false)
                || java.lang.Boolean.parseBoolean(configuration.optValue("test_mode", "false"))
        testMode = testModeEnabled

        if (!UnityAds.isSupported()) {
            throw AdapterException(AdapterErrorReason.SDK_NOT_FOUND, "UnityAds is not supported on this device")
        }

        // A null game_id falls through to the elvis throw and an empty one throws inside run; both
        // fail with NOT_CONFIGURED.
        getConfiguration().getValue("game_id")?.run {
            if (isEmpty()) {
                throw AdapterException(AdapterErrorReason.NOT_CONFIGURED, "UnityAds Game ID not found")
            }
        } ?: throw AdapterException(AdapterErrorReason.NOT_CONFIGURED, "UnityAds Game ID not found")
    }

    override fun onStart() {
        val applicationContext = contextReference.applicationContext
        // Without an application context the start future fails at once and the SDK is not
        // initialized.
        if (applicationContext != null) {
            val metaData = MediationMetaData(applicationContext)
            metaData.setName("FairBid")
            metaData.setVersion("3.41.2")
            // COPPA is set when the advertising ID is disabled or the user is flagged as a child;
            // it is sent as user.nonbehavioral and committed before UnityAds.initialize is called.
            val coppa = isAdvertisingIdDisabled || UserInfo.isChild()
            Logger.debug("UnityAdsAdapter - setting COPPA flag with the value of $coppa")
            metaData.set("user.nonbehavioral", coppa)
            metaData.commit()

            val gameId = getConfiguration().getValue("game_id")
            // Initialization is asynchronous: adapterStarted is settled only from this listener,
            // with true on success or with an exception carrying the SDK's message on failure.
            UnityAds.initialize(applicationContext, gameId, testModeEnabled,
                    object : IUnityAdsInitializationListener {
                        override fun onInitializationComplete() {
                            adapterStarted.set(true)
                        }

                        override fun onInitializationFailed(
                                error: UnityAds.UnityAdsInitializationError?,
                                message: String?
                        ) {
                            adapterStarted.setException(Throwable(message))
                        }
                    })

            // The SDK's debug mode follows whether the adapter's own Logger is enabled.
            UnityAds.setDebugMode(Logger.isEnabled())
        } else {
            adapterStarted.setException(Throwable("There's no app context to start the adapter"))
        }
    }

    override fun setTestMode(testMode: Boolean) {
        this.testMode = testMode
        // Until the SDK has reported a successful start, the new value also becomes the one used
        // by initialize; after that only testMode changes, and getTestModeInfo asks for a restart.
        if (!adapterStarted.getValueOrDefault(false)) {
            testModeEnabled = testMode
        }
    }

    override fun getActivities() = listOf(
            "com.unity3d.services.ads.adunit.AdUnitActivity",
            "com.unity3d.services.ads.adunit.AdUnitTransparentActivity",
            "com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity",
            "com.unity3d.services.ads.adunit.AdUnitSoftwareActivity"
    )

    override fun getPermissions() = listOf(
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.INTERNET"
    )

    override fun setGdprConsent(gdprConsent: Int) {
        val PRIVACY_SETTINGS = "gdpr.consent"
        val metaData = MetaData(contextReference.applicationContext)
        // A value of 0 writes consent as false and 1 writes it as true; any other value writes
        // nothing, though the MetaData is still committed.
        when (gdprConsent) {
            0 -> {
                metaData.set(PRIVACY_SETTINGS, false)
            }
            1 -> {
                metaData.set(PRIVACY_SETTINGS, true)
            }
        }
        metaData.commit()
    }

    override fun cpraOptOut(cpraOptOut: Boolean) {
        super.cpraOptOut(cpraOptOut)
        // CPRA opt-out is the inverse of consent, so opting out (true) stores privacy.consent as
        // false.
        val gdprConsistentValue = !cpraOptOut

        val context = contextReference.applicationContext
        if (context != null) {
            MetaData(context)
                    .apply {
                        set("privacy.consent", gdprConsistentValue)
                    }.commit()
        } else {
            Logger.warn("There was no `context`, not setting cpraOptOut = $cpraOptOut")
        }
    }

    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
            val adType = fetchOptions.adType
            val instanceId = fetchOptions.networkInstanceId
            val future = SettableFuture.create<DisplayableFetchResult>()
            // An empty placement ID fails the fetch at once with CONFIGURATION_ERROR, before any
            // ad object is built.
            if (instanceId.isEmpty()) {
                val fetchFailure = FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No placement found.")
                future.set(DisplayableFetchResult(fetchFailure))
                return future
            }
            when (adType) {
                Constants.AdType.INTERSTITIAL -> {
                    val display = AdDisplay.newBuilder().build()
                    val cachedAd = UnityAdsInterstitialCachedAd(UnityAdsInterceptor, display, contextReference, instanceId)

                    // A programmatic request (pmnAd set) is answered with NO_FILL; only plain
                    // requests reach UnityAds.load, whose listener is given the future to settle.
                    fetchOptions.pmnAd?.run {
                        Logger.debug("UnityAdsInterstitialCachedAd - loadPmn() called. PMN = $this")
                        val fetchFailure = FetchFailure(RequestFailure.NO_FILL,
                                "Unity Ads does not support programmatic ${cachedAd.adType} yet.")
                        future.set(DisplayableFetchResult(fetchFailure))
                    } ?: run {
                        Logger.debug("UnityAdsInterstitialCachedAd - load() called")
                        UnityAds.load(cachedAd.instanceId, UnityLoadListener(future, cachedAd))
                    }
                }
                Constants.AdType.REWARDED -> {
                    val display = AdDisplay.newBuilder().build()
                    val cachedAd = UnityAdsRewardedCachedAd(UnityAdsInterceptor, display, contextReference, instanceId)

                    // Same flow as interstitials, but with a rewarded cached ad.
                    fetchOptions.pmnAd?.run {
                        Logger.debug("UnityAdsRewardedCachedAd - loadPmn() called. PMN = $this")
                        val fetchFailure = FetchFailure(RequestFailure.NO_FILL,
                                "Unity Ads does not support programmatic ${cachedAd.adType} yet.")
                        future.set(DisplayableFetchResult(fetchFailure))
                    } ?: run {
                        Logger.debug("UnityAdsRewardedCachedAd - load() called")
                        UnityAds.load(cachedAd.instanceId, UnityLoadListener(future, cachedAd))
                    }
                }
                Constants.AdType.BANNER -> {
                    val display = AdDisplay.newBuilder().build()
                    val cachedAd = UnityAdsBannerCachedAd(instanceId, screenUtils, contextReference, uiThreadExecutorService, display)

                    // Banners are not loaded through UnityAds.load; the cached banner runs its own
                    // fetch and is given the future to settle.
                    fetchOptions.pmnAd?.run {
                        Logger.debug("UnityAdsBannerCachedAd - loadPmn() called. PMN = $this")
                        val fetchFailure = FetchFailure(RequestFailure.NO_FILL,
                                "Unity Ads does not support programmatic banners yet.")
                        future.set(DisplayableFetchResult(fetchFailure))
                    } ?: cachedAd.fetchAd(future)
                }
                // An UNKNOWN ad type fails at once with INTERNAL.
                Constants.AdType.UNKNOWN -> {
                    val fetchFailure = FetchFailure(RequestFailure.INTERNAL, "Unknown ad format")
                    future.set(DisplayableFetchResult(fetchFailure))
                }
                else -> {}
            }
            // For plain loads the future can still be pending here; callers wait on it until the
            // load listener or the banner fetch settles it.
            return future
        }
}
