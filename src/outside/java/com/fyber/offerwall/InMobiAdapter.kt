/*
 * Connects the InMobi SDK to the mediation framework's adapter contract. onInit reads and checks
 * the account id, and onStart starts the SDK with consent and age-restriction settings.
 * performNetworkFetch turns each fetch into a banner, interstitial or rewarded load on the
 * UI-thread executor; each load registers a cached ad under its numeric placement id and either
 * loads the supplied programmatic ad or builds an InMobi ad object whose listener completes the
 * caller's future. Consent and CPRA choices are kept on the adapter, so later starts and loads use
 * them, and onInit must succeed before onStart or getProgrammaticSessionInfo read the lateinit
 * account id.
 */
package com.fyber.offerwall

import android.Manifest
import android.widget.FrameLayout
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerSize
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
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import org.json.JSONException
import org.json.JSONObject
import java.util.EnumSet
import java.util.LinkedHashMap

/**
 * Serves both regular waterfall fetches and programmatic (PMN) fetches through the companion load
 * functions.
 */
class InMobiAdapter : NetworkAdapter(), ProgrammaticNetworkAdapter {
    /**
     * Maps keyed by placement id; a second load for the same id replaces the earlier cached ad,
     * because assignment overwrites the entry.
     */
    private val rewardedAds: MutableMap<Long, InMobiCachedRewardedAd> = LinkedHashMap()
    private val interstitialAds: MutableMap<Long, InMobiCachedInterstitialAd> = LinkedHashMap()
    private val bannerAds: MutableMap<Long, InMobiCachedBannerAd> = LinkedHashMap()

    /**
     * Handed to every cached ad and merged over InMobiUtils.baseExtras at load time; cpraOptOut
     * writes "do_not_sell" here, so only loads made after that call carry the new value.
     */
    private val extras: MutableMap<String, String> = mutableMapOf()

    private lateinit var accountId: String

    /**
     * -1 means no consent signal yet; 0 and 1 become false and true in the consent JSON, and any
     * other value leaves that JSON empty.
     */
    private var gdprConsent = -1

    companion object {
        /**
         * Returned unchanged by getPermissions.
         */
        private val permissions = listOf(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET
        )

        /**
         * Expects to run on the UI thread, since it creates views; performNetworkFetch submits it
         * to uiThreadExecutorService. The ad is registered in bannerAds before loading starts.
         */
        @JvmStatic
        fun loadBanner(
            placementId: Long,
            adapter: InMobiAdapter,
            fetchOptions: FetchOptions,
            future: SettableFuture<DisplayableFetchResult>
        ) {
            val ad = InMobiCachedBannerAd(
                placementId,
                adapter.contextReference,
                adapter.screenUtils,
                adapter.extras,
                AdDisplay.newBuilder().supportsBillableImpressionCallback(true).build()
            )
            adapter.bannerAds[placementId] = ad

            // With a programmatic ad in the options, the future from loadPmn becomes the result;
            // otherwise the block builds a fresh InMobiBanner and yields ad.fetchResult.
            val result = fetchOptions.pmnAd?.let { ad.loadPmn(it) } ?: run {
                Logger.debug("InMobiCachedBannerAd - load() called")
                // The listener is given ad.fetchResult, the same future returned at the end of the
                // block, so banner callbacks complete what gets propagated to the caller.
                ad.adListener = InMobiBannerAdListener(ad, ad.fetchResult)
                val applicationContext = ad.contextReference.applicationContext
                if (applicationContext != null) {
                    ad.bannerFrame = FrameLayout(applicationContext)
                    val screenUtils = ad.screenUtils
                    // MREC, leaderboard on tablets, standard banner otherwise
                    val params = if (fetchOptions.internalBannerOptions?.bannerSize == BannerSize.MREC) {
                        FrameLayout.LayoutParams(screenUtils.dpToPx(300), screenUtils.dpToPx(250))
                    } else if (screenUtils.isTablet()) {
                        FrameLayout.LayoutParams(screenUtils.dpToPx(728), screenUtils.dpToPx(90))
                    } else {
                        FrameLayout.LayoutParams(screenUtils.dpToPx(320), screenUtils.dpToPx(50))
                    }
                    val banner = InMobiBanner(applicationContext, ad.placementId)
                    ad.bannerFrame.addView(banner, params)
                    // With Kotlin map plus, the right-hand map wins on a duplicate key, so ad
                    // extras such as do_not_sell override the base ones.
                    banner.setExtras(InMobiUtils.baseExtras + ad.extras)
                    // Auto refresh is turned off, so this banner issues only the load below.
                    banner.setEnableAutoRefresh(false)
                    banner.setListener(ad.adListener)
                    ad.banner = banner
                    banner.load(applicationContext)
                } else {
                    // Without an application context no view can be built, so the fetch ends at
                    // once with a configuration error.
                    ad.fetchResult.set(
                        DisplayableFetchResult(
                            FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No Context")
                        )
                    )
                }
                ad.fetchResult
            }
            // Copies the eventual result into the caller's future, running on the adapter's
            // executor.
            result.propagate(future, adapter.executorService)
        }

        /**
         * Unlike loadBanner, the listener here completes the caller's future directly, with no
         * intermediate propagate step.
         */
        @JvmStatic
        fun loadInterstitial(
            placementId: Long,
            adapter: InMobiAdapter,
            fetchOptions: FetchOptions,
            future: SettableFuture<DisplayableFetchResult>
        ) {
            val ad = InMobiCachedInterstitialAd(
                placementId,
                adapter.contextReference,
                adapter.extras,
                adapter.uiThreadExecutorService,
                AdDisplay.newBuilder().supportsBillableImpressionCallback(true).build()
            )

            adapter.interstitialAds[placementId] = ad
            val pmnAd = fetchOptions.pmnAd
            if (null != pmnAd) {
                ad.loadPmn(pmnAd, future)
            } else {
                Logger.debug("${ad.logTag} - load() called")
                ad.adListener = InMobiInterstitialAdListener(ad, future)
                val applicationContext = ad.contextReference.applicationContext
                if (applicationContext != null) {
                    val interstitial = InMobiInterstitial(applicationContext, ad.placementId, ad.adListener)
                    interstitial.setExtras(InMobiUtils.baseExtras + ad.extras)
                    interstitial.setListener(ad.adListener)
                    interstitial.load()
                    ad.interstitialAd = interstitial
                } else {
                    future.set(
                        DisplayableFetchResult(
                            FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No Context")
                        )
                    )
                }
            }
        }

        /**
         * Same flow as loadInterstitial, also built on InMobiInterstitial; only the cached ad type
         * and the listener differ.
         */
        @JvmStatic
        fun loadRewarded(
            placementId: Long,
            adapter: InMobiAdapter,
            fetchOptions: FetchOptions,
            future: SettableFuture<DisplayableFetchResult>
        ) {
            val ad = InMobiCachedRewardedAd(
                placementId,
                adapter.contextReference,
                adapter.extras,
                adapter.uiThreadExecutorService,
                AdDisplay.newBuilder().supportsBillableImpressionCallback(true).build()
            )
            adapter.rewardedAds[placementId] = ad

            val pmnAd = fetchOptions.pmnAd
            if (null != pmnAd) {
                ad.loadPmn(pmnAd, future)
            } else {
                Logger.debug("${ad.logTag} - load() called")
                ad.adListener = InMobiRewardedAdListener(ad, future)
                val applicationContext = ad.contextReference.applicationContext
                if (applicationContext != null) {
                    val interstitial = InMobiInterstitial(applicationContext, ad.placementId, ad.adListener)
                    interstitial.setExtras(InMobiUtils.baseExtras + ad.extras)
                    interstitial.setListener(ad.adListener)
                    interstitial.load()
                    ad.interstitialAd = interstitial
                } else {
                    future.set(
                        DisplayableFetchResult(
                            FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No Context")
                        )
                    )
                }
            }
        }
    }

    /**
     * Throws NOT_CONFIGURED when account_id is null, empty or only whitespace; the SDK log level
     * then follows whether Logger is enabled.
     */
    override fun onInit() {
        val accountId = configuration.getValue("account_id")
        if (accountId.isNullOrBlank()) {
            throw AdapterException(
                AdapterErrorType.NOT_CONFIGURED,
                "No account_id for InMobi"
            )
        } else {
            this.accountId = accountId
        }

        InMobiSdk.setLogLevel(if (Logger.isEnabled()) InMobiSdk.LogLevel.DEBUG else InMobiSdk.LogLevel.NONE)
    }

    override fun onStart() {
        // Throws if no application context is available.
        val applicationContext = contextReference.applicationContext!!
        // If setGdprConsent was never called this is still -1, and the SDK is started with an
        // empty consent object.
        val consent = gdprConsent
        val consentList = JSONObject()

        if (consent == 0) {
            try {
                consentList.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (consent == 1) {
            try {
                consentList.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // The listener overrides nothing, so the outcome of initialization is not observed here.
        InMobiSdk.init(applicationContext, accountId, consentList, object : SdkInitializationListener{})

        // Sets the Age Restriction property.
        val isChildUser = isAdvertisingIdDisabled || UserInfo.isChild()

        Logger.debug("InMobiAdapter - setting COPPA flag with the value of $isChildUser")

        InMobiSdk.setIsAgeRestricted(isChildUser)
    }

    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val future = SettableFuture.create<DisplayableFetchResult>()
        val adType = fetchOptions.adType
        val networkInstanceId = fetchOptions.networkInstanceId
        // "12345" parses to 12345, while "abc" or an empty id falls back to -1 and fails below; a
        // literal "-1" is rejected the same way.
        val placementId = networkInstanceId.toLongOrNull() ?: -1L

        if (placementId == -1L) {
            future.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.CONFIGURATION_ERROR,
                        "Unsupported network instance id: $networkInstanceId"
                    )
                )
            )
            return future
        }

        // Each load is queued on the UI thread and the future is returned right away; it completes
        // later, when the load or its listener sets it.
        when (adType) {
            Constants.AdType.BANNER -> uiThreadExecutorService.execute {
                loadBanner(
                    placementId,
                    this,
                    fetchOptions,
                    future
                )
            }
            Constants.AdType.INTERSTITIAL -> uiThreadExecutorService.execute {
                loadInterstitial(
                    placementId,
                    this,
                    fetchOptions,
                    future
                )
            }
            Constants.AdType.REWARDED -> uiThreadExecutorService.execute {
                loadRewarded(
                    placementId,
                    this,
                    fetchOptions,
                    future
                )
            }
            else -> {
                // Reached only for ad types outside banner, interstitial and rewarded, and
                // reported as an internal failure.
                future.set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.INTERNAL,
                            "Creative Type $adType not supported."
                        )
                    )
                )
            }
        }
        return future
    }

    override fun getPermissions(): List<String> = Companion.permissions
    override fun getNetwork(): Network = Network.INMOBI
    override fun getIconResource(): Int = R.drawable.fb_ic_network_inmobi
    override fun getActivities(): List<String> = listOf("com.inmobi.ads.rendering.InMobiAdActivity")
    override fun isOnBoard(): Boolean = Utils.classExists("com.inmobi.sdk.InMobiSdk")
    /**
     * Reports that adapter start completes asynchronously.
     */
    override fun isAdapterStartAsync(): Boolean = true
    override fun getInstanceNameResource(): Int = R.string.fb_ts_network_instance_placement_id
    override fun isMRECSupported(): Boolean = true
    override fun fetchConstraintsWhileShowing(): FetchConstraintsWhileOnScreen = FetchConstraintsWhileOnScreen
    override fun getCredentialsInfo(): List<String> = listOf(
        "Account ID: ${configuration.getValue("account_id")}"
    )

    /**
     * True only when the configuration has a non-empty account_id, the same key onInit requires.
     */
    override fun areCredentialsAvailable(): Boolean = !isConfigEmpty("account_id")

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return EnumSet.of(
            Constants.AdType.INTERSTITIAL,
            Constants.AdType.BANNER,
            Constants.AdType.REWARDED
        )
    }

    /**
     * The same three ad types as getAllAdTypeCapabilities, so programmatic loads cover every
     * regular type.
     */
    override fun getAllProgrammaticAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return EnumSet.of(
            Constants.AdType.INTERSTITIAL,
            Constants.AdType.REWARDED,
            Constants.AdType.BANNER
        )
    }

    override fun getMarketingVersion() = InMobiSdk.getVersion()
    /**
     * Lowest InMobi SDK version this adapter accepts, compared against getMarketingVersion.
     */
    override fun getMinimumSupportedVersion(): String = "10.0.5"

    /**
     * Stores the value for the next onStart and also pushes it to the SDK immediately, using the
     * same 0/1 mapping as onStart.
     */
    override fun setGdprConsent(consent: Int) {
        gdprConsent = consent
        val consentList = JSONObject()

        if (consent == 0) {
            try {
                consentList.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (consent == 1) {
            try {
                consentList.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        InMobiSdk.updateGDPRConsent(consentList)
    }

    override fun muteAdsOnStart(mute: Boolean) {
        // no-op
    }

    /**
     * Writes "1" for opt-out and "0" otherwise into the shared extras after the base class has
     * handled the flag.
     */
    override fun cpraOptOut(optOut: Boolean) {
        super.cpraOptOut(optOut)
        extras["do_not_sell"] = if (optOut) "1" else "0"
    }

    /**
     * Reads the lateinit accountId, so calling this before onInit succeeds throws; the token comes
     * from the InMobi SDK at call time.
     */
    override fun getProgrammaticSessionInfo(
        network: NetworkModel,
        mediationRequest: MediationRequest
    ) = ProgrammaticSessionInfo("Inmobi_PMN", accountId, InMobiSdk.getToken())
}
