/*
 * Integrates the Ogury SDK as a mediation network adapter. onInit reads the asset key from
 * configuration and fails when it is missing. onStart then builds the Ogury configuration from
 * that key, applies the child privacy level and starts the SDK. performNetworkFetch returns a
 * future that fails at once for a missing context, an empty instance id or an unsupported ad type;
 * otherwise it creates an interstitial, rewarded or banner wrapper, attaches a listener holding
 * the future and starts a load. The testModeEnabled flag, toggled by setTestMode, is read on each
 * fetch to decide the instance id suffix.
 */
package com.fyber.offerwall

import android.Manifest
import com.fyber.fairbid.ads.RequestFailure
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
import com.ogury.cm.OguryChoiceManagerExternal
import com.ogury.ed.OguryBannerAdSize
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryConfiguration
import java.util.EnumSet
import java.util.concurrent.atomic.AtomicBoolean

class OguryAdapter : NetworkAdapter() {

    /**
     * Starts false and is read on every fetch, so a change affects only later loads, not ones
     * already started.
     */
    val testModeEnabled = AtomicBoolean(false)

    /**
     * Null until onInit runs; onStart passes it to the Ogury configuration, and getCredentialsInfo
     * prints it, showing "null" before init.
     */
    var assetKey: String? = null

    override fun getNetwork(): Network = Network.OGURY

    override fun getInstanceNameResource(): Int = R.string.fb_ts_network_instance_ad_unit_id

    override fun getMarketingVersion(): String = Ogury.getSdkVersion().toString()

    @Throws(AdapterException::class)
    override fun onInit() {
        assetKey = getConfiguration().getValue(CONFIGURATION_ASSET_KEY_NAME)

        // Both null and empty keys throw NOT_CONFIGURED, so a successful onInit leaves a non-empty
        // key for onStart.
        if (assetKey.isNullOrEmpty()) {
            throw AdapterException(AdapterErrorType.NOT_CONFIGURED, "Ogury's asset key is not present.")
        }
    }

    /**
     * Depends on onInit having set assetKey, and the privacy level is applied before Ogury.start
     * inside the build callback.
     */
    override fun onStart() {
        OguryConfiguration
            .Builder(contextReference.applicationContext, assetKey)
            .putMonitoringInfo("fyber_fairbid_mediation_version", "3.41.2")
            .build().also { oguryConfiguration ->

                // COPPA applies when the advertising id is disabled or the user is flagged as a child.
                // Child privacy treatment: 2 when COPPA applies, 1 otherwise.
                if (isAdvertisingIdDisabled || UserInfo.isChild()) {
                    Logger.debug("OguryAdapter - setting COPPA flag with the value of ${true}")
                    Ogury.applyChildPrivacy(2)
                } else {
                    Logger.debug("OguryAdapter - setting COPPA flag with the value of ${false}")
                    Ogury.applyChildPrivacy(1)
                }
                Ogury.start(oguryConfiguration)
            }
    }

    /**
     * Empty, so mute requests have no effect for this network.
     */
    override fun muteAdsOnStart(isMuted: Boolean) {
    }

    override fun getPermissions(): List<String> = listOf(
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE
    )

    override fun getActivities(): List<String> = listOf(
        "io.presage.interstitial.ui.InterstitialActivity",
        "io.presage.interstitial.ui.InterstitialAndroid8TransparentActivity",
        "io.presage.interstitial.ui.InterstitialAndroid8RotableActivity",
        "io.presage.mraid.browser.ShortcutActivity",
        "io.presage.mraid.browser.Android8AndLaterShortcutActivity"
    )

    /**
     * The adapter is on board exactly when no disabled reason is found, which here means the Ogury
     * SDK class is on the class path.
     */
    override fun isOnBoard(): Boolean = getAdapterDisabledReason() == null

    override fun getAdapterDisabledReason(): AdapterDisabledReason? {
        if (!Utils.classExists(OGURY_SDK_CLASS_PATH)) {
            Logger.error("OguryAdapter - $canonicalName not 'on board': class $OGURY_SDK_CLASS_PATH not found in the class path. Make sure you've declared the Ogury dependency.")
            return AdapterDisabledReason.SDK_NOT_INTEGRATED
        }
        return null
    }

    /**
     * Interstitial, rewarded and banner are the three types performNetworkFetch loads; any other
     * type fails there.
     */
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)
    }

    override fun getIconResource(): Int = R.drawable.fb_ic_network_ogury

    override fun getMinimumSupportedVersion(): String = MINIMUM_SUPPORTED_VERSION

    /**
     * Reads the configuration directly rather than assetKey, so it can answer before onInit has
     * run.
     */
    override fun areCredentialsAvailable(): Boolean = !isConfigEmpty(CONFIGURATION_ASSET_KEY_NAME)

    override fun getCredentialsInfo(): List<String> =
        listOf("Asset key: $assetKey")

    override fun setTestMode(isEnabled: Boolean) {
        // The previous value returned by getAndSet is discarded, so this acts as a plain set.
        testModeEnabled.getAndSet(isEnabled)
    }

    override fun getTestModeInfo(): Pair<String, Boolean> =
        Pair("Appending $OGURY_TEST_MODE_INSTANCE_ID_SUFFIX to Ad Unit IDs", testModeEnabled.get())

    override fun hasTestMode(): Boolean = true

    /**
     * Failures found before loading complete the future synchronously; the load paths hand the
     * future to a listener and return it, leaving its completion to that listener.
     */
    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        return SettableFuture.create<DisplayableFetchResult>().apply {
            val fetchResultFuture = this

            // Without an application context no wrapper can be built, so the fetch fails with
            // INTERNAL.
            if (contextReference.applicationContext == null) {
                set(
                    DisplayableFetchResult(
                        FetchFailure(RequestFailure.INTERNAL, "No Activity")
                    )
                )
                return this
            }

            // An empty networkInstanceId fails with CONFIGURATION_ERROR before any SDK call.
            if (fetchOptions.networkInstanceId.isEmpty()) {
                set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.CONFIGURATION_ERROR,
                            "There's no ${R.string.fb_ts_network_instance_ad_unit_id} defined for this request"
                        )
                    )
                )
                return this
            }

            when (fetchOptions.adType) {
                Constants.AdType.INTERSTITIAL -> {
                    // In test mode the suffix is appended, so instance id abc becomes abc_test;
                    // the same rule repeats for each ad type.
                    val instanceId = if (testModeEnabled.get()) {
                        "${fetchOptions.networkInstanceId}$OGURY_TEST_MODE_INSTANCE_ID_SUFFIX"
                    } else {
                        fetchOptions.networkInstanceId
                    }

                    // Each fetch gets a fresh AdDisplay, and the listener receives both the fetch
                    // future and this wrapper.
                    OguryInterstitialDisplay(instanceId, contextReference, AdDisplay.newBuilder().build())
                        .apply {
                            Logger.debug("OguryCachedInterstitialAd - load() called")

                            ad.value.setListener(OguryInterstitialListener(fetchResultFuture, this))
                            ad.value.load()
                        }
                }
                Constants.AdType.REWARDED -> {
                    val instanceId = if (testModeEnabled.get()) {
                        "${fetchOptions.networkInstanceId}$OGURY_TEST_MODE_INSTANCE_ID_SUFFIX"
                    } else {
                        fetchOptions.networkInstanceId
                    }

                    OguryOptinVideoAdapter(instanceId, contextReference, AdDisplay.newBuilder().build())
                        .apply {
                            Logger.debug("OguryCachedRewardedAd - load() called")

                            oguryAd.value.setListener(OguryRewardedListener(fetchResultFuture, this))
                            oguryAd.value.load()
                        }
                }
                Constants.AdType.BANNER -> {
                    val instanceId = if (testModeEnabled.get()) {
                        "${fetchOptions.networkInstanceId}$OGURY_TEST_MODE_INSTANCE_ID_SUFFIX"
                    } else {
                        fetchOptions.networkInstanceId
                    }

                    OguryBannerAd(instanceId, contextReference, AdDisplay.newBuilder().build())
                        .apply {
                            Logger.debug("OguryCachedBannerAd - load() called")

                            // The ad unit comes from the wrapper's adUnitId, and the size is
                            // always 320x50 whatever the fetch options say.
                            bannerView.value.setAdUnit(adUnitId)
                            bannerView.value.setListener(OguryBannerLoadListener(fetchResultFuture, this))
                            bannerView.value.setAdSize(OguryBannerAdSize.SMALL_BANNER_320x50)
                            bannerView.value.loadAd()
                        }
                }
                else -> set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.INTERNAL,
                            "Ad type ${fetchOptions.adType} is not supported"
                        )
                    )
                )
            }
        }
    }

    /**
     * Maps 1 to TRUE, 0 to FALSE and any other status, such as -1, to UNDEFINED; Ogury is told
     * only when the mapped value is non-null, with CUSTOM passed as the second argument.
     */
    override fun setGdprConsent(consentStatus: Int) {
        val consent = when (consentStatus) {
            1 -> TriState.TRUE
            0 -> TriState.FALSE
            else -> TriState.UNDEFINED
        }

        consent.value?.let { OguryChoiceManagerExternal.setConsent(it, "CUSTOM") }
    }

    companion object {
        /**
         * Configuration key holding the Ogury asset key.
         */
        private const val CONFIGURATION_ASSET_KEY_NAME = "asset_key"
        /**
         * Lowest Ogury SDK version reported by getMinimumSupportedVersion.
         */
        private const val MINIMUM_SUPPORTED_VERSION = "5.2.0"

        /**
         * Looked up by getAdapterDisabledReason; when the class is absent, the adapter reports
         * SDK_NOT_INTEGRATED.
         */
        private const val OGURY_SDK_CLASS_PATH = "com.ogury.sdk.Ogury"

        /**
         * Appended to instance ids while test mode is on, and named in getTestModeInfo.
         */
        private const val OGURY_TEST_MODE_INSTANCE_ID_SUFFIX = "_test"
    }
}
