/*
 * Connects the mediation layer to the AppLovin SDK: it checks and reads the "sdk_key" credential,
 * creates the SDK on start, forwards privacy and test-mode settings, and loads interstitial,
 * rewarded and banner ads. onInit must succeed before onStart or setTestMode, since both read
 * sdkKey and only onInit assigns it. onStart stores the SDK in a companion field shared by every
 * instance, and while that field is null, fetches fail and muting does nothing. Each fetch returns
 * a future that is either completed at once with a failure or handed to the ad object that starts
 * the load.
 */
package com.fyber.offerwall

import android.Manifest
import android.app.Activity
import android.content.Context
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo
import java.util.EnumSet

class AppLovinAdapter : NetworkAdapter() {
    private val privacyHelper = AppLovinPrivacyHelper()

    /**
     * Assigned only by onInit, so reading it before a successful onInit throws.
     */
    private lateinit var sdkKey: String
    /**
     * Set by onStart or by the first setTestMode call that finds an advertising ID. Once true,
     * setTestMode stops updating testModeApplied.
     */
    private var initialized = false

    // Test mode as set before the SDK started; later changes need a restart
    private var testModeApplied = false
    /**
     * Latest value passed to setTestMode, recorded even when no advertising ID is available to
     * apply it.
     */
    private var testMode = false

    /**
     * Credentials count as present whenever the "sdk_key" configuration value is not empty.
     */
    override fun areCredentialsAvailable(): Boolean = !isConfigEmpty("sdk_key")

    override fun cpraOptOut(optOut: Boolean) {
        Logger.debug(
            "AppLovin applovinSdk v${sdkVersion} " + "called with cpraOptOut = $optOut",
        )

        val applicationContext = contextReference.applicationContext
        // Passes the opt-out as AppLovin's do-not-sell flag. Without an application context the
        // call is skipped and only a warning is logged.
        if (applicationContext != null) {
            AppLovinPrivacySettings.setDoNotSell(optOut, applicationContext)
        } else {
            Logger.warn(
                "There was no `context`, not calling AppLovin for cpraOptOut = $optOut",
            )
        }
    }

    override fun getActivities(): List<String> =
        listOf(
            "com.applovin.adview.AppLovinFullscreenActivity",
            "com.applovin.sdk.AppLovinWebViewActivity",
        )

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.of(
            Constants.AdType.INTERSTITIAL,
            Constants.AdType.REWARDED,
            Constants.AdType.BANNER,
        )

    override fun getCredentialsInfo(): List<String> = listOf("SDK key: ${configuration.getValue("sdk_key")}")

    override fun getIconResource(): Int = R.drawable.fb_ic_network_applovin

    override fun getInstanceNameResource(): Int = R.string.fb_ts_network_instance_zone_id

    override fun getInterceptor(): AbstractInterceptor = AppLovinInterceptor

    override fun getMarketingVersion(): String = sdkVersion

    override fun getMinimumSupportedVersion(): String = "11.5.0"

    override fun getNetwork(): Network = Network.APPLOVIN

    override fun getPermissions(): List<String> =
        listOf(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
        )

    /**
     * Example: if onStart ran with test mode off, testModeApplied is still false. After
     * setTestMode(true), the two differ, so the message asks for a restart to enable test mode.
     */
    override fun getTestModeInfo(): Pair<String, Boolean> {
        // When no advertising ID is returned, the text says test mode will not work. The boolean
        // half of the pair is still the requested testMode.
        val googleAdId = idUtils.getAdvertisingIdInfo(0L)?.advertisingId?.let {
            var googleAdIdMsg = "google Ad Id: $it"

            if (testModeApplied != testMode) {
                val testModeAction = if (testMode) "enable" else "disable"
                googleAdIdMsg += " \nIn order to $testModeAction test mode, the app must be restarted."
            }

            googleAdIdMsg
        } ?: "Gaid is not available yet or is not accessible on this device, test mode will not work"
        return googleAdId to testMode
    }

    override fun hasTestMode(): Boolean = true

    override fun isOnBoard(): Boolean = Utils.classExists("com.applovin.sdk.AppLovinSdk")

    /**
     * Has no effect until onStart has stored the shared SDK.
     */
    override fun muteAdsOnStart(mute: Boolean) {
        sdk?.also {
            it.settings.isMuted = mute
        }
    }

    @Throws(AdapterException::class)
    override fun onInit() {
        // A null or empty key throws NOT_CONFIGURED, leaving sdkKey unassigned.
        configuration.getValue("sdk_key").also {
            if (!it.isNullOrEmpty()) {
                sdkKey = it
            } else {
                throw AdapterException(
                    AdapterErrorType.NOT_CONFIGURED,
                    "Applovin applovinSdk key is missing. Applovin applovinSdk will not start.",
                )
            }
        }
    }

    override fun onStart() {
        val applicationContext = contextReference.applicationContext
        if (applicationContext != null) {
            // The user is flagged as age-restricted when the advertising ID is disabled or the
            // user is marked as a child. The flag is set before the SDK instance is obtained.
            val isApplovinChild = isAdvertisingIdDisabled || UserInfo.isChild()
            Logger.debug("AppLovinAdapter - setting COPPA flag with the value of $isApplovinChild")
            AppLovinPrivacySettings.setIsAgeRestrictedUser(isApplovinChild, applicationContext)

            val applovinSdk =
                AppLovinSdk.getInstance(
                    sdkKey,
                    AppLovinSdkSettings(applicationContext),
                    applicationContext,
                ).apply {
                    // Verbose SDK logging follows whether the adapter's own Logger is enabled.
                    settings.setVerboseLogging(Logger.isEnabled())
                }
            // Publishing into the companion field makes the SDK visible to performNetworkFetch and
            // muteAdsOnStart on any instance.
            sdk = applovinSdk
            initialized = true
        } else {
            // Without a context the adapter is marked as not started, and the shared SDK field is
            // left as it was.
            adapterStarted.set(false)
        }
    }

    override fun setGdprConsent(gdprConsent: Int) {
        Logger.debug("AppLovin applovinSdk v${sdkVersion} called with gdprConsent = $gdprConsent")
        val applicationContext = contextReference.applicationContext
        if (applicationContext != null) {
            // Only 0 and 1 change AppLovin's consent. Any other value leaves it untouched, though
            // the call is still logged.
            when (gdprConsent) {
                0 -> {
                    AppLovinPrivacySettings.setHasUserConsent(false, applicationContext)
                }
                1 -> {
                    AppLovinPrivacySettings.setHasUserConsent(true, applicationContext)
                }
            }
        } else {
            Logger.warn(
                "There was no `context`, not calling AppLovin for gdpr consent = $gdprConsent",
            )
        }
    }

    /**
     * Needs both an application context and an advertising ID to reach the SDK. Without an ID,
     * only testMode changes.
     */
    override fun setTestMode(enabled: Boolean) {
        val applicationContext = contextReference.applicationContext
        if (applicationContext != null) {
            testMode = enabled
            val gaid = idUtils.getAdvertisingIdInfo(0L)?.advertisingId
            if (gaid != null) {
                // Enabling registers this device's advertising ID as the only test device, and
                // disabling passes an empty list.
                val applovinGaid = if (enabled) listOf(gaid) else emptyList()
                val applovinSdk = getAppLovinSdk(applicationContext)
                applovinSdk.apply {
                    settings.setVerboseLogging(enabled)
                    settings.setTestDeviceAdvertisingIds(applovinGaid)
                }
                // Only the first application before anything else sets initialized counts as the
                // start-up value. Later toggles make getTestModeInfo report that a restart is
                // needed.
                if (!initialized) {
                    testModeApplied = testMode
                    initialized = true
                }
            }
        } else {
            Logger.error("AppLovinAdapter - Test mode cannot change, context not found!")
        }
    }

    /**
     * Requests the SDK instance for sdkKey with fresh settings built from the given context.
     */
    private fun getAppLovinSdk(context: Context): AppLovinSdk {
        return AppLovinSdk.getInstance(sdkKey, AppLovinSdkSettings(context), context)
    }

    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val fetchFuture = SettableFuture.create<DisplayableFetchResult>()

        sdk?.also { sdk ->
            val id = fetchOptions.networkInstanceId
            // An empty instance ID fails at once with a configuration error. Because also is
            // inline, this return leaves performNetworkFetch itself.
            if (id.isEmpty()) {
                val failure =
                    FetchFailure(
                        RequestFailure.CONFIGURATION_ERROR,
                        "No instanceId found.",
                    )
                fetchFuture.set(DisplayableFetchResult(failure))
                return fetchFuture
            }

            when (fetchOptions.adType) {
                Constants.AdType.BANNER -> {
                    // Banners need an activity. With none in the foreground, loading waits for the
                    // next created activity, and the future stays incomplete until then.
                    contextReference.foregroundActivity?.also {
                        loadBanner(it, fetchFuture, id, sdk)
                    } ?: kotlin.run {
                        Logger.warn(
                            "The foreground activity was null. Waiting for a new resumed activity to create the AppLovin banner.",
                        )
                        contextReference.activityCallbacks.add(
                            object : ContextReference.ActivityCallback {
                                override fun onActivityCreated(
                                    contextReference: ContextReference,
                                    activity: Activity?,
                                ) {
                                    // Null activities are ignored and the callback stays
                                    // registered.
                                    if (activity == null) {
                                        return
                                    }

                                    // Unregisters before loading so that each fetch loads at most
                                    // one banner, even if more activities are created later.
                                    contextReference.activityCallbacks.remove(this)

                                    loadBanner(activity, fetchFuture, id, sdk)
                                }
                            },
                        )
                    }
                }

                Constants.AdType.INTERSTITIAL ->
                    AppLovinInterstitialCachedAd(
                        id,
                        contextReference.applicationContext,
                        sdk,
                        fetchFuture,
                        AppLovinInterceptor,
                        AdDisplay.newBuilder().build(),
                    ).also {
                        // Starts loading the next ad for the zone through the SDK's ad service,
                        // with the ad object's own listener.
                        it.sdk.adService.loadNextAdForZoneId(it.instanceId, it.loadListener)
                    }

                Constants.AdType.REWARDED ->
                    AppLovinInterstitialAd(
                        id,
                        contextReference.applicationContext,
                        sdk,
                        fetchFuture,
                        AppLovinInterceptor,
                        AdDisplay.newBuilder().build(),
                    ).also {
                        // Creates the incentivized interstitial for the zone, preloads it with the
                        // ad object's listener and keeps it on the ad object.
                        val incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(it.instanceId, it.sdk)
                        incentivizedInterstitial.preload(it.loadListener)
                        it.incentivizedInterstitial = incentivizedInterstitial
                    }

                else -> {
                    // Any other ad type fails immediately with an internal error.
                    val failure = FetchFailure(RequestFailure.INTERNAL, "Unsupported Creative Type")
                    fetchFuture.set(DisplayableFetchResult(failure))
                }
            }
        } ?: kotlin.run {
            // Reached when no SDK has been stored yet, for example before onStart or after onStart
            // found no context.
            val failure =
                FetchFailure(
                    RequestFailure.INTERNAL,
                    "Applovin SDK wasn't started yet",
                )
            fetchFuture.set(DisplayableFetchResult(failure))
        }

        return fetchFuture
    }

    /**
     * Shared by the immediate and deferred banner paths. It passes the screen utilities and
     * UI-thread executor this adapter holds to the banner adapter.
     */
    fun loadBanner(
        activity: Activity,
        fetchFuture: SettableFuture<DisplayableFetchResult>,
        instanceId: String,
        sdk: AppLovinSdk,
    ) {
        AppLovinBannerAdapter(
            instanceId,
            activity,
            screenUtils,
            sdk,
            fetchFuture,
            uiThreadExecutorService,
            AdDisplay.newBuilder().build(),
            AppLovinBannerAdapter.DefaultBannerAdViewFactory(),
        ).loadBanner()
    }

    companion object {
        /**
         * Looked up from AppLovinSdk's VERSION, with "0" passed as the fallback value.
         */
        @JvmField
        val sdkVersion: String =
            Utils.getValueWithoutInlining(
                "com.applovin.sdk.AppLovinSdk",
                "VERSION",
                "0",
            )

        /**
         * Single field for all adapter instances. It is written by onStart and read by
         * performNetworkFetch and muteAdsOnStart.
         */
        @JvmField
        var sdk: AppLovinSdk? = null
    }
}
