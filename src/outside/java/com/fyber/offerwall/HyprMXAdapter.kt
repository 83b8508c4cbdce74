/*
 * Connects the FairBid mediation layer to the HyprMX SDK for interstitial, rewarded and banner
 * ads. onInit reads the distributor id and bundles it with the context, device id and an
 * initialization listener into a HyprMXWrapper. onStart then initializes the SDK on the UI thread,
 * and setTestMode reinitializes it with either a test or the configured distributor id. GDPR and
 * CCPA/CPRA inputs are merged into one consent status, kept on HyprMXWrapper and passed to both
 * initialize calls. performNetworkFetch resolves a placement id and starts one cached ad per
 * placement, which receives the returned future.
 */
package com.fyber.offerwall

import android.app.Activity
import android.text.TextUtils
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.core.HyprMX
import com.hyprmx.android.sdk.core.HyprMXIf
import java.util.EnumSet

class HyprMXAdapter : NetworkAdapter() {

    /**
     * Set in onInit, which throws when the configured value is missing or empty, so it is never
     * empty once set.
     */
    private lateinit var distributorId: String
    /**
     * lateinit: getTestModeInfo, setTestMode, performNetworkFetch and initHyprMX read it, so
     * calling them before onInit throws UninitializedPropertyAccessException.
     */
    private lateinit var hyprMXWrapper: HyprMXWrapper

    override fun areCredentialsAvailable(): Boolean =
        !isConfigEmpty("distributor_id")

    override fun clearCcpaString() {
        super.clearCcpaString()
        // -1 drops CCPA out of the merged status, so afterwards only the GDPR value decides it.
        ccpaConsent = -1
        updateConsentStatus()
    }

    override fun cpraOptOut(optOut: Boolean) {
        super.cpraOptOut(optOut)
        // Opting out maps to 0 (declined) and staying in maps to 1 (given), the codes
        // updateConsentStatus looks for.
        ccpaConsent = if (optOut) 0 else 1
        updateConsentStatus()
    }

    override fun getActivities(): MutableList<String> = mutableListOf(
        "com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity",
        "com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity",
        "com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity",
        "com.hyprmx.android.sdk.overlay.HyprMXBrowserActivity"
    )

    override fun getAllAdTypeCapabilities(): EnumSet<AdType> =
        EnumSet.of(AdType.INTERSTITIAL, AdType.REWARDED, AdType.BANNER)

    override fun getCredentialsInfo(): MutableList<String> = mutableListOf(
        "Distributor ID: ${configuration.getValue("distributor_id")}"
    )

    override fun getIconResource(): Int = R.drawable.fb_ic_network_hyprmx

    override fun getMarketingVersion(): String = Utils.getValueWithoutInlining(
        "com.hyprmx.android.sdk.utility.HyprMXProperties", "version", "unknown"
    )

    override fun getMinimumSupportedVersion(): String = "6.2.0"

    override fun getNetwork(): Network = Network.HYPRMX

    override fun getPermissions(): List<String> = mutableListOf()

    /**
     * -1 means no value; only 0 and 1 affect the merged status.
     */
    private var gdprConsent: Int = -1
    private var ccpaConsent: Int = -1
    override fun setGdprConsent(consent: Int) {
        gdprConsent = consent
        updateConsentStatus()
    }

    private fun updateConsentStatus() {
        // Merges both signals, and a decline from either source wins: gdpr 1 with ccpa 0 gives {1,
        // 0}, which contains 0, so CONSENT_DECLINED; gdpr -1 with ccpa -1 gives {-1}, so
        // CONSENT_STATUS_UNKNOWN.
        val consentValues = setOf(gdprConsent, ccpaConsent)

        val status = when {
            consentValues.contains(0) -> ConsentStatus.CONSENT_DECLINED
            consentValues.contains(1) -> ConsentStatus.CONSENT_GIVEN
            else -> ConsentStatus.CONSENT_STATUS_UNKNOWN
        }
        // Stored on HyprMXWrapper as well as pushed to the SDK, so later initialize calls from
        // initHyprMX or setTestMode pass the latest status.
        HyprMXWrapper.consentStatus = status
        HyprMX.setConsentStatus(HyprMXWrapper.consentStatus)
    }

    /**
     * The flag reflects the last setTestMode call.
     */
    override fun getTestModeInfo(): Pair<String, Boolean?> = Pair(
        "Using test distributorID and placements from HyprMX", hyprMXWrapper.testMode.get()
    )

    override fun hasTestMode(): Boolean = true

    override fun isAdapterStartAsync(): Boolean = true

    override fun isOnBoard(): Boolean = Utils.classExists("com.hyprmx.android.sdk.core.HyprMX")

    override fun muteAdsOnStart(mute: Boolean) {
        // Not supported
    }

    override fun onInit() {
        // A missing value becomes an empty string, so the single isEmpty check below rejects both
        // cases with NOT_CONFIGURED.
        distributorId = configuration.getValue("distributor_id") ?: ""
        if (TextUtils.isEmpty(distributorId)) {
            throw AdapterException(AdapterErrorType.NOT_CONFIGURED, "No Distributor ID for HyprMX.")
        }
        val deviceIdProvider = DeviceIdProvider(
            contextReference.getApplicationContext(),
            FairBidHolder.utilsComponent.getUtilsHelper()
        )

        // The wrapper holds every initialize argument so that initHyprMX and setTestMode can reuse
        // the same values; the listener only logs the outcome.
        hyprMXWrapper = HyprMXWrapper(
            hyprMX = HyprMX,
            contextReference = contextReference,
            distributorId = distributorId,
            deviceId = deviceIdProvider.getDeviceId(),
            advertisingIdDisabled = this.isAdvertisingIdDisabled,
            listener = object : HyprMXIf.HyprMXInitializationListener {
                override fun initializationComplete() {
                    Logger.debug("HyprMXAdapter - HyprSDK initialized.")
                }

                override fun initializationFailed() {
                    Logger.debug("HyprMXAdapter - HyprSDK initialization failed.")
                }
            }
        )
    }

    override fun onStart() {
        // Only schedules initialization on the UI thread executor, matching isAdapterStartAsync
        // returning true; onStart returns before the SDK is initialized.
        uiThreadExecutorService.execute { initHyprMX() }
    }

    private fun initHyprMX() {
        // A disabled advertising id or a child user marks the user as age restricted
        val ageRestrictedUser = hyprMXWrapper.advertisingIdDisabled || UserInfo.isChild()
        Logger.debug("HyprMXAdapter - setting COPPA flag with the value of $ageRestrictedUser")
        hyprMXWrapper.hyprMX.initialize(
            hyprMXWrapper.contextReference.applicationContext,
            hyprMXWrapper.distributorId,
            hyprMXWrapper.deviceId,
            HyprMXWrapper.consentStatus,
            ageRestrictedUser,
            hyprMXWrapper.listener
        )
    }

    override fun performNetworkFetch(options: FetchOptions): SettableFuture<DisplayableFetchResult?> {
        val result = SettableFuture.create<DisplayableFetchResult?>()

        // In test mode the configured instance id is replaced by a fixed test placement per ad
        // type; for example, a rewarded fetch uses Test_Android_RV.
        val placementId =
            if (hyprMXWrapper.testMode.get()) {
                when (options.adType) {
                    AdType.INTERSTITIAL -> "Test_Android_INT"
                    AdType.REWARDED -> "Test_Android_RV"
                    AdType.BANNER -> "Test_Android_320x50"
                    else -> "Should never happen™"
                }
            } else {
                options.networkInstanceId
            }

        // Fails fast with CONFIGURATION_ERROR when no placement id is available, before any cache
        // or SDK work.
        if (placementId.isEmpty()) {
            result.set(
                DisplayableFetchResult(
                    FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No placement found.")
                )
            )
            return result
        }

        if (options.adType === AdType.INTERSTITIAL) {
            val interstitialAds = AdsCache.interstitialAds
            // One cached ad per placement: a new ad is built, handed the result future, started
            // and stored only when the cache has no entry for this placement.
            if (interstitialAds[placementId] == null) {
                val ad =
                    HyprMXCachedInterstitialAd(
                        hyprMXWrapper = hyprMXWrapper,
                        interstitialAdFetchDisplayableResult = result,
                        placementId = placementId,
                        uiThreadExecutor = uiThreadExecutorService,
                        adDisplay = AdDisplay.newBuilder().build()
                    )
                ad.startLoad()
                interstitialAds[placementId] = ad
            }
        } else if (options.adType === AdType.REWARDED) {
            // Rewarded ads use a separate cache, with the same one-ad-per-placement rule.
            val rewardedAds = AdsCacheHolder.rewardedAds
            if (rewardedAds[placementId] == null) {
                val ad =
                    HyprMXCachedRewardedAd(
                        hyprMXWrapper = hyprMXWrapper,
                        rewardedAdFetchResult = result,
                        placementId = placementId,
                        uiThreadExecutor = uiThreadExecutorService,
                        adDisplay = AdDisplay.newBuilder().build()
                    )
                ad.load()
                rewardedAds[placementId] = ad
            }
        } else if (options.adType === AdType.BANNER) {
            // Banners need an Activity; when none is in the foreground, loading waits for the next
            // resume.
            val activity = contextReference.foregroundActivity
            if (activity != null) {
                loadBanner(activity, result, placementId)
            } else {
                Logger.warn("The foreground activity was null. Waiting for a new resumed activity to create the HyprMX banner.")
                contextReference.activityListeners.add(object : ContextReference.ActivityListener {
                    override fun onActivityResumed(contextReference: ContextReference, activity: Activity?) {
                        if (activity != null) {
                            // Removing the listener first makes the banner load only once, on the
                            // first resume that has a non-null activity.
                            contextReference.activityListeners.remove(this)
                            loadBanner(activity, result, placementId)
                        }
                    }
                })
            }
        } else {
            // Any other ad type settles the future immediately with an UNKNOWN failure.
            result.set(
                DisplayableFetchResult(
                    FetchFailure(RequestFailure.UNKNOWN, "Requested an unsupported ad type: " + options.adType)
                )
            )
        }
        return result
    }

    /**
     * Creates and starts a banner for the placement unless BannerAdsCache already holds one;
     * BannerAdsCache is also passed to the ad as its registry.
     */
    private fun loadBanner(
        activity: Activity,
        result: SettableFuture<DisplayableFetchResult?>,
        placementId: String
    ) {
        val bannerAds = BannerAdsCache.bannerAds
        if (bannerAds[placementId] == null) {

            val ad =
                HyprMXCachedBannerAd(
                    hyprMXWrapper = hyprMXWrapper,
                    activity = activity,
                    displayResult = result,
                    placementId = placementId,
                    uiThreadExecutor = uiThreadExecutorService,
                    screenUtils = screenUtils,
                    registry = BannerAdsCache,
                    bannerViewFactory = HyprMXBannerViewFactory(),
                    adDisplay = AdDisplay.newBuilder().build()
                )

            ad.load()
            bannerAds[placementId] = ad
        }
    }

    override fun setTestMode(enable: Boolean) {
        // Test mode switches to the HyprMX test distributor id
        val activeDistributorId = if (enable) "10001905201" else hyprMXWrapper.distributorId
        // Set before reinitializing, so later fetches pick the test placements in
        // performNetworkFetch.
        hyprMXWrapper.testMode.set(enable)
        val ageRestrictedUser = hyprMXWrapper.advertisingIdDisabled || UserInfo.isChild()
        Logger.debug("HyprMXAdapter - setting COPPA flag with the value of $ageRestrictedUser")
        // Reinitializes on the calling thread, unlike onStart, which posts to the UI thread;
        // disabling test mode reinitializes with the configured distributor id.
        hyprMXWrapper.hyprMX.initialize(
            hyprMXWrapper.contextReference.applicationContext,
            activeDistributorId,
            hyprMXWrapper.deviceId,
            HyprMXWrapper.consentStatus,
            ageRestrictedUser,
            hyprMXWrapper.listener
        )
    }
}
