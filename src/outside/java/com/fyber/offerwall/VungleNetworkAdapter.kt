/*
 * Connects the mediation layer to the Vungle SDK. onInit checks the SDK's version code and the
 * configured app ID, and onStart then initializes the SDK. When the SDK reports success, any GDPR
 * or CPRA consent that arrived earlier is applied. performNetworkFetch turns a fetch request into
 * an interstitial, rewarded or banner load and returns a future that is either already failed or
 * completed later by a load callback. Consent calls made before initialization are held in pending
 * fields, and the latest matching activity is kept softly so that a click can schedule a
 * screenshot. onInit must run before fetching, starting or building session info, because appId
 * and globalConfig are set there.
 */
package com.fyber.offerwall

import android.app.Activity
import android.text.TextUtils
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Constants.AdType.BANNER
import com.fyber.fairbid.internal.Constants.AdType.INTERSTITIAL
import com.fyber.fairbid.internal.Constants.AdType.REWARDED
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo
import com.vungle.warren.AdConfig
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.InitCallback
import com.vungle.warren.Plugin
import com.vungle.warren.Vungle
import com.vungle.warren.VungleApiClient
import com.vungle.warren.VungleSettings
import com.vungle.warren.error.VungleException
import java.lang.ref.SoftReference
import java.util.EnumSet

/**
 * Implements both the regular and programmatic adapter contracts, so the same instance handles
 * loads with and without a pmnAd.
 */
class VungleNetworkAdapter(
    val apiWrapper: VungleApiWrapper = VungleApiWrapper()
) : NetworkAdapter(), ProgrammaticNetworkAdapter {

    /**
     * Set only in onInit from the app_id config value; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appId: String

    /**
     * Shared ad config created in onInit, passed to interstitial and rewarded ads and carrying the
     * mute flag from muteAdsOnStart.
     */
    lateinit var globalConfig: AdConfig


    /**
     * GDPR status kept when setGdprConsent is called before initialization; -1 means none was
     * given, and only 1 or 0 is acted on after init succeeds.
     */
    private var pendingGdprConsent: Int = -1

    /**
     * CPRA opt-out kept before initialization; null means it was never set, so nothing is sent
     * after init succeeds.
     */
    private var pendingCpraConsent: Boolean? = null

    /**
     * Latest matching SDK activity, held softly so it can still be collected; it is read when a
     * fullscreen ad is clicked.
     */
    private var currentActivityRef: SoftReference<Activity>? = null

    override fun onInit() {

        try {
            // "0" is passed as the default value, and the string is parsed on the next line.
            val versionCode = Utils.getValueWithoutInlining("com.vungle.warren.BuildConfig", "VERSION_CODE", "0")

            // Codes below 60324 are rejected, and a non-numeric value throws
            // NumberFormatException, which is caught below.
            if (versionCode.toInt() < 60324) {
                Logger.error(
                    "LiftOffMonetizeAdapter - versions 4.x " +
                            "and 5.x not supported, please " +
                            "update to version 6.3.24+"
                )

                // Thrown inside the try but not caught there, since only NumberFormatException is
                // handled, so it leaves onInit.
                throw AdapterException(
                    AdapterErrorType.SDK_NOT_FOUND,
                    "Vungle version too low."
                )
            }

        } catch (e: NumberFormatException) {
            Logger.debug("LiftOffMonetizeAdapter - checkVersionCode error: ", e.localizedMessage)

            // An unparseable version code is reported with the same error type as a missing SDK.
            throw AdapterException(
                AdapterErrorType.SDK_NOT_FOUND,
                "Vungle version doesn't exist!"
            )
        }

        //read app ID
        val appId = configuration.getValue("app_id")

        // A null or empty app_id aborts initialization before appId or globalConfig is set.
        if (appId.isNullOrEmpty()) {
            throw AdapterException(
                AdapterErrorType.NOT_CONFIGURED,
                "Vungle App ID not present."
            )
        }

        // The local value shadows the property, so this assignment is what makes appId readable by
        // onStart and getProgrammaticSessionInfo.
        this.appId = appId

        // A new config is created on each onInit, so a mute request made before this point does
        // not carry over.
        globalConfig = AdConfig()

        // Raises the SDK's log tags to verbose only when this side's logging is enabled.
        if (Logger.isEnabled()) {
            System.setProperty("log.tag.Vungle", "VERBOSE");
            System.setProperty("log.tag.VungleDevice", "VERBOSE");
            System.setProperty("log.tag.VungleDebug", "VERBOSE");
        }

        Plugin.addWrapperInfo(VungleApiClient.WrapperFramework.fyber, "3.41.2")

        // Every activity change is forwarded here, and updateCurrentActivity decides which ones
        // are stored.
        contextReference.addActivityListener { _, activity ->
            if (activity != null) {
                updateCurrentActivity(activity)
            }
        }
    }


    /**
     * Only the app_id key counts toward credentials being available.
     */
    override fun areCredentialsAvailable(): Boolean {
        return !isConfigEmpty("app_id")
    }

    override fun getCredentialsInfo(): List<String> =
        listOf("App ID: ${configuration.getValue("app_id")}")

    override fun getActivities(): List<String> = VUNGLE_ACTIVITIES

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> = AD_TYPE_CAPABILITIES

    /**
     * The same three ad types are offered for programmatic fetches, independent of
     * AD_TYPE_CAPABILITIES.
     */
    override fun getAllProgrammaticAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(INTERSTITIAL, REWARDED, BANNER)

    override fun getIconResource(): Int {
        return R.drawable.fb_ic_network_liftoff_monetize
    }

    override fun getInstanceNameResource(): Int {
        return R.string.fb_ts_network_instance_placement_reference_id
    }

    override fun getInterceptor(): AbstractInterceptor {
        return VungleInterceptor
    }

    override fun getMarketingVersion(): String {
        return MARKETING_VERSION
    }

    override fun getMinimumSupportedVersion(): String {
        return "6.12.1"
    }

    override fun getNetwork(): Network {
        return Network.VUNGLE
    }

    override fun getPermissions(): List<String> = REQUIRED_PERMISSIONS

    /**
     * The SDK reports init completion through InitCallback rather than through onStart's return.
     */
    override fun isAdapterStartAsync(): Boolean {
        return true
    }

    override fun isOnBoard(): Boolean {
        // The adapter counts as present when the SDK's main class can be found.
        return Utils.classExists("com.vungle.warren.Vungle")
    }

    /**
     * Relies on appId from onInit; the Android ID opt-out follows isAdvertisingIdDisabled.
     */
    override fun onStart() {
        // Settings
        val settings =
            VungleSettings.Builder().setAndroidIdOptOut(isAdvertisingIdDisabled).build()

        // COPPA status is set ahead of the Vungle.init call below.
        val isChild = UserInfo.isChild()

        Logger.debug("VungleAdapter - setting COPPA flag with the value of $isChild")
        Vungle.updateUserCoppaStatus(isChild)

        // Vungle init callback.
        val initializationCallback = object : InitCallback {
            override fun onSuccess() {
                Logger.debug("VungleAdapter - initialization success")

                // Applies consent stored by setGdprConsent while uninitialized; the default -1 and
                // any value other than 1 or 0 match no branch and send nothing.
                when (pendingGdprConsent) {
                    1 -> Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0")
                    0 -> Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0")
                }

                // Mapped the same way as in cpraOptOut: true becomes OPTED_OUT and false becomes
                // OPTED_IN.
                pendingCpraConsent?.let {
                    Vungle.updateCCPAStatus(if (it) Vungle.Consent.OPTED_OUT else Vungle.Consent.OPTED_IN)
                }
            }

            // Failure is only logged, so pending consents stay unapplied.
            override fun onError(throwable: VungleException) {
                Logger.debug("VungleAdapter - initialization failed", throwable.localizedMessage)
            }

            override fun onAutoCacheAdAvailable(placementId: String) {}
        }

        // The init callback above is what applies deferred consent once the SDK is ready.
        Vungle.init(appId, contextReference.applicationContext, initializationCallback, settings)
    }

    override fun programmaticFetchConstraintsWhileShowing(): FetchConstraintsWhileOnScreen {
        return FetchConstraintsWhileOnScreen.BANNER_INSTANCE
    }


    /**
     * Always returns a future. Failures for a missing placement, a missing context or an
     * unsupported type are set before returning. Interstitial and rewarded loads are posted to the
     * UI thread executor, and the future is handed to their load callbacks.
     */
    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val resultFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()

        val adType = fetchOptions.adType
        val instanceId = fetchOptions.networkInstanceId

        // A null or empty networkInstanceId fails fast with CONFIGURATION_ERROR.
        if (TextUtils.isEmpty(instanceId)) {
            val fetchFailure =
                FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No placement found.")

            resultFuture.set(DisplayableFetchResult(fetchFailure))
            return resultFuture
        }

        val contextReference = contextReference!!

        val applicationContext = contextReference.applicationContext
        // A null application context ends the fetch with CONFIGURATION_ERROR before any ad object
        // is built.
        if (applicationContext == null) {
            val fetchFailure = FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No Activity")

            resultFuture.set(DisplayableFetchResult(fetchFailure))
            return resultFuture
        }

        when (adType) {
            INTERSTITIAL -> {
                // Each fetch builds its own ad wrapper with a new AdDisplay; only globalConfig is
                // shared between fetches.
                val cachedInterstitialAd = CachedInterstitialAd(
                    instanceId = instanceId,
                    globalConfig = globalConfig,
                    adRevenueInterceptor = VungleInterceptor,
                    adDisplay = AdDisplay.newBuilder()
                        .build()
                )

                // Loading runs on the UI thread executor, and the future completes later through
                // VungleLoadCallback.
                uiThreadExecutorService.submit {
                    loadCachedInterstitial(
                        fetchOptions = fetchOptions,
                        adapter = this,
                        cachedInterstitialAd = cachedInterstitialAd,
                        future = resultFuture
                    )
                }
            }

            REWARDED -> {
                val cachedRewardedVideoAd = VungleCachedRewardedVideoAd(
                    instanceId = instanceId,
                    globalConfig = globalConfig,
                    adRevenueInterceptor = VungleInterceptor,
                    adDisplay = AdDisplay.newBuilder()
                        .build()
                )

                // Same pattern as the interstitial load, completed through
                // RewardedVideoLoadCallback.
                uiThreadExecutorService.submit {
                    loadCachedRewardedVideo(
                        fetchOptions = fetchOptions,
                        adapter = this,
                        cachedRewardedVideoAd = cachedRewardedVideoAd,
                        future = resultFuture
                    )
                }
            }

            BANNER -> {
                // Tablets get the leaderboard size and other devices the standard banner size.
                val dimensions = (
                    if (screenUtils.isTablet)
                        AdConfig.AdSize.BANNER_LEADERBOARD
                    else
                        AdConfig.AdSize.BANNER
                    )

                val bannerAdConfig = BannerAdConfig(dimensions)

                val cachedBannerAd = VungleCachedBannerAd(
                    instanceId = instanceId,
                    bannerAdConfig = bannerAdConfig,
                    uiThreadExecutorService = uiThreadExecutorService,
                    adDisplay = AdDisplay.newBuilder().build()
                )

                val pmnAd = fetchOptions.pmnAd

                // With a pmnAd the banner goes through loadPmn, otherwise through load; both
                // receive the same future.
                if (pmnAd != null) {
                    cachedBannerAd.loadPmn(pmnAd, resultFuture)
                } else {
                    cachedBannerAd.load(resultFuture)
                }
            }

            else -> {
                // Any other ad type is set as an UNKNOWN failure whose message names the type.
                val fetchFailure =
                    FetchFailure(
                        RequestFailure.UNKNOWN,
                        "Unknown ad type - ${adType}"
                    )

                resultFuture.set(DisplayableFetchResult(fetchFailure))
            }
        }

        return resultFuture
    }


    /**
     * Obtain all information required to send a bid request to Vungle.
     *
     * @param network the network model containing details of the network being fetched for.
     * @param mediationRequest the mediation request containing information about the current session.
     * @return [ProgrammaticSessionInfo] containing Vungle specific information.
     */
    override fun getProgrammaticSessionInfo(
        network: NetworkModel,
        mediationRequest: MediationRequest
    ): ProgrammaticSessionInfo {
        // Use available bid tokens to obtain the token from Vungle for this fetch.
        val bidToken = Vungle.getAvailableBidTokens(contextReference.applicationContext)

        // Combines the network name, appId from onInit and the bid token just read.
        return ProgrammaticSessionInfo(
            network.name,
            appId,
            bidToken
        )
    }

    override fun setGdprConsent(status: Int) {
        Logger.debug("LiftOffMonetizeAdapter - setGdprConsent() - $status")

        // Once initialized, the status goes straight to the SDK and is not stored; 1 opts in and 0
        // opts out.
        if (isInitialized) {
            when (status) {
                1 -> Vungle.updateConsentStatus(
                    Vungle.Consent.OPTED_IN,
                    "1.0.0"
                )

                0 -> Vungle.updateConsentStatus(
                    Vungle.Consent.OPTED_OUT,
                    "1.0.0"
                )

                else -> {/* Other values are ignored */
                }
            }
        } else {
            Logger.debug(
                "LiftOffMonetizeAdapter - setGdprConsent() - $marketingName " +
                        ": ($canonicalName) does not support " +
                        "setting the GDPR consent before starting. " +
                        "Keeping it for after start..."
            )

            // Only the latest value sent before start is kept, and the init success callback
            // applies it.
            pendingGdprConsent = status
        }
    }

    /**
     * Before onInit, globalConfig is uninitialized and the mute request is dropped.
     */
    override fun muteAdsOnStart(mute: Boolean) {
        // The mute value is kept on the global config.
        if (::globalConfig.isInitialized) {
            globalConfig.setMuted(mute)
        }
    }

    override fun cpraOptOut(cpraOptOut: Boolean) {
        Logger.debug("LiftOffMonetizeAdapter - cpraOptOut() - $cpraOptOut")

        // Computed up front but sent only when initialized; otherwise the raw boolean is stored
        // instead.
        val status =
            if (cpraOptOut) Vungle.Consent.OPTED_OUT else Vungle.Consent.OPTED_IN

        if (isInitialized) {
            Vungle.updateCCPAStatus(status)
        } else {
            Logger.debug(
                "LiftOffMonetizeAdapter - cpraOptOut() - $marketingName " +
                        ": ($canonicalName) does not support " +
                        "setting the CPRA consent before starting. " +
                        "Keeping it for after start..."
            )

            pendingCpraConsent = cpraOptOut
        }
    }

    /**
     * Schedules a click screenshot of the current SDK activity when screenshots are enabled for
     * this network and ad type.
     */
    override fun fullscreenAdClickedAction(
        adType: Constants.AdType,
        placementShow: PlacementShow
    ) {
        // Null if no matching activity has been seen or the soft reference has been cleared.
        val activity = currentActivityRef?.get()

        val screenshots = adTransparencyConfiguration.screenshots
        // Per-network settings decide whether to capture and with what delay. The defaults supply
        // the per-type scale, and format and quality come from the top-level screenshot settings.
        val networkScreenshotConfig =
            adTransparencyConfiguration.screenshots.forNetwork(Network.VUNGLE, adType)
        val defaultScreenshotConfig = adTransparencyConfiguration.screenshots.defaults

        // If screenshots are not enabled for Vungle in Ad Transparency remote configs, return
        if (!networkScreenshotConfig.enabled) {
            return
        }

        // A test-suite request and a missing activity both lead to the warning branch.
        if (activity != null && !placementShow.placement.config.isTestSuiteRequest) {
            // This is not a take screenshot request from the test suite

            val defaultAdTypeScreenshotConfig = when (adType) {
                // Only interstitial, rewarded and banner have a default config; any other type
                // throws IllegalArgumentException.
                INTERSTITIAL -> defaultScreenshotConfig.interstitialConfig

                REWARDED -> defaultScreenshotConfig.rewardedConfig

                BANNER -> defaultScreenshotConfig.bannerConfig

                else -> throw IllegalArgumentException("The ad type should be concrete here.")
            }

            // The delay comes from the network config and the scale from the ad type's default.
            adImageReporter.scheduleClickScreenshot(
                activity = activity,
                adNetworkAdapter = this,
                adType = adType,
                compressFormat = screenshots.format,
                compressQuality = screenshots.quality,
                scale = defaultAdTypeScreenshotConfig.scale,
                placementShow = placementShow,
                delayMillis = networkScreenshotConfig.delayMillis
            )
        } else {
            Logger.warn(
                "LiftOffMonetizeAdapter [Snoopy] - unable to take a pic, " +
                        "at least one of these is null: activity = $activity; placementShow = $placementShow"
            )
        }
    }

    /**
     * Only activities whose localClassName is listed in VUNGLE_ACTIVITIES replace the stored one;
     * others, including null, leave it unchanged.
     */
    internal fun updateCurrentActivity(activity: Activity?) {
        if (activity != null && VUNGLE_ACTIVITIES.contains(activity.localClassName)) {
            Logger.warn("NetworkAdapter [Snoopy] - setting most current activity: $activity")

            currentActivityRef = SoftReference(activity)
        }
    }

    companion object {

        /**
         * Runs on the UI thread executor from performNetworkFetch. With a pmnAd, its markup is
         * stored on the ad and passed to loadAd along with globalConfig; without one, only the
         * placement ID is passed. Either way, VungleLoadCallback receives the ad and the future.
         */
        internal fun loadCachedInterstitial(
            fetchOptions: FetchOptions,
            adapter: VungleNetworkAdapter,
            cachedInterstitialAd: CachedInterstitialAd,
            future: SettableFuture<DisplayableFetchResult>
        ) {
            val pmnAd = fetchOptions.pmnAd

            if (pmnAd != null) {
                Logger.debug("VungleCachedInterstitialAd - loadPmn() called. PMN = $pmnAd")
                cachedInterstitialAd.markup = pmnAd.getMarkup()
                val callback = VungleLoadCallback(cachedInterstitialAd, future)
                Vungle.loadAd(
                    cachedInterstitialAd.instanceId,
                    cachedInterstitialAd.markup,
                    cachedInterstitialAd.globalConfig,
                    callback
                )
            } else {
                Logger.debug("VungleCachedInterstitialAd - load() called")
                val callback = VungleLoadCallback(cachedInterstitialAd, future)
                Vungle.loadAd(cachedInterstitialAd.instanceId, callback)
            }
        }

        /**
         * Mirrors loadCachedInterstitial for rewarded ads. The pmnAd markup is stored in
         * placementId and passed as the second loadAd argument, and RewardedVideoLoadCallback
         * completes the future.
         */
        internal fun loadCachedRewardedVideo(
            fetchOptions: FetchOptions,
            adapter: VungleNetworkAdapter,
            cachedRewardedVideoAd: VungleCachedRewardedVideoAd,
            future: SettableFuture<DisplayableFetchResult>
        ) {
            val pmnAd = fetchOptions.pmnAd

            if (pmnAd != null) {
                Logger.debug("VungleCachedRewardedVideoAd - loadPmn() called. PMN = $pmnAd")
                cachedRewardedVideoAd.placementId = pmnAd.getMarkup()
                val callback = RewardedVideoLoadCallback(cachedRewardedVideoAd, future)
                Vungle.loadAd(
                    cachedRewardedVideoAd.instanceId,
                    cachedRewardedVideoAd.placementId,
                    cachedRewardedVideoAd.globalConfig,
                    callback
                )
            } else {
                Logger.debug("VungleCachedRewardedVideoAd - load() called")
                val callback = RewardedVideoLoadCallback(cachedRewardedVideoAd, future)
                Vungle.loadAd(cachedRewardedVideoAd.instanceId, callback)
            }
        }
    }
}
