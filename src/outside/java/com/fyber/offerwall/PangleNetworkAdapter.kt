/*
 * Connects the Pangle ad SDK to the mediation layer: it reads the app id from configuration,
 * starts the SDK with consent, child-directed and do-not-sell flags, and loads banner,
 * interstitial and rewarded ads. onInit must run before onStart, because onStart builds the
 * PAGConfig from the appId that onInit reads and checks. Privacy setters called before start keep
 * their values in the gdprConsent and doNotSell fields, which onStart later copies into the
 * config. After start, GDPR consent goes straight to PAGConfig. performNetworkFetch checks the
 * context and slot id, builds an adapter for the format, starts a Pangle load with a listener
 * wrapping that adapter, and returns the adapter's future.
 */
package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.ads.PMNAd
import com.fyber.fairbid.user.UserInfo

import java.util.EnumSet

class PangleNetworkAdapter : NetworkAdapter(), ProgrammaticNetworkAdapter {
    private val pangleSdk: PangleSdk = PangleSdk
    private var appId: String? = null
    /**
     * Stored consent flag, -1 while unset. onStart passes on only 0 or 1, inverted, so -1 or any
     * other value leaves the SDK's GDPR setting untouched.
     */
    private var gdprConsent = -1
    /**
     * Do-not-sell flag written by cpraOptOut, -1 until then. onStart forwards it only when it is 0
     * or 1.
     */
    private var doNotSell = -1
    /**
     * Fetched from the Pangle SDK on first use in getProgrammaticSessionInfo, then reused for
     * every later session info from this adapter instance.
     */
    private val biddingToken: Lazy<String> = lazy { PAGSdk.getBiddingToken() }

    override fun getNetwork(): Network = Network.PANGLE

    override fun getMinimumSupportedVersion(): String = "3.7.1.1"

    override fun isAdapterStartAsync(): Boolean = true

    override fun getActivities(): List<String> = listOf(
        "com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity",
        "com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity",
        "com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity",
        "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity",
        "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
        "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity",
        "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity",
        "com.bytedance.sdk.openadsdk.activity.TTDelegateActivity",
        "com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity",
        "com.bytedance.sdk.openadsdk.adapter.PangleAdInterstitialActivity"
    )

    override fun getCredentialsInfo(): List<String> = listOf("App id: $appId")

    override fun getPermissions(): List<String> = listOf(
        "android.permission.INTERNET",
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.WAKE_LOCK"
    )

    override fun getIconResource(): Int = R.drawable.fb_ic_network_pangle

    override fun areCredentialsAvailable(): Boolean = !isConfigEmpty("app_id")

    override fun getMarketingVersion(): String = PAGSdk.getSDKVersion()

    /**
     * The adapter counts as on board exactly when getAdapterDisabledReason finds nothing. Here
     * that depends only on PAGSdk being on the class path.
     */
    override fun isOnBoard(): Boolean = getAdapterDisabledReason() == null

    override fun getAdapterDisabledReason(): AdapterDisabledReason? {
        // Checks by class name, so a missing Pangle dependency is reported as SDK_NOT_INTEGRATED
        // before any PAGSdk class is touched.
        if (!Utils.classExists("com.bytedance.sdk.openadsdk.api.init.PAGSdk")) {
            Logger.error(
                "PangleAdapter - $canonicalName not 'on board': class com.bytedance.sdk.openadsdk.api.init.PAGSdk not found in the class path. Make sure you've declared the $marketingName dependency."
            )
            return AdapterDisabledReason.SDK_NOT_INTEGRATED
        }

        return null
    }

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> = supportedAdTypes

    override fun getAllProgrammaticAdTypeCapabilities(): EnumSet<Constants.AdType> = supportedAdTypes

    override fun getInterceptor(): AbstractInterceptor = PangleInterceptor

    override fun onInit() {
        appId = configuration.getValue("app_id")
        // Null and empty app ids are both rejected, so onStart and getProgrammaticSessionInfo see
        // a non-empty appId once init has succeeded.
        if (appId.isNullOrEmpty()) {
            throw AdapterException(
                AdapterErrorType.NOT_CONFIGURED,
                "$marketingName's app id is not present."
            )
        }
    }

    override fun onStart() {
        val context = contextReference.applicationContext
        // Builds the config in one chain. Each apply block adds its flag only when it has a value
        // to set, except the child-directed flag, which is always set.
        val cfg: PAGConfig = PAGConfig.Builder()
            .appId(appId)
            .supportMultiProcess(false)
            .useTextureView(true)
            .setUserData("[{\"name\":\"mediation\",\"value\":\"FairBid\"},{\"name\":\"adapter_version\",\"value\":\"3.41.2\"}]")
            .apply {
                // Pangle expects the inverse of the stored consent flag
                val gdprConsent = when (gdprConsent) {
                    // Example: stored 1 becomes setGDPRConsent(0) and stored 0 becomes 1. The
                    // initial -1 yields null, and nothing is set.
                    0 -> 1
                    1 -> 0
                    else -> null
                }
                gdprConsent?.apply { setGDPRConsent(this) }
            }
            .apply {
                val isChild = UserInfo.isChild()
                Logger.debug("PangleAdapter - setting COPPA flag with the value of $isChild")
                // isChild true gives 1 and false gives 0, so a COPPA value is sent on every start.
                val coppa = if (isChild) 1 else 0
                setChildDirected(coppa)
            }
            .apply {
                // Keeps only 0 and 1. The initial -1 becomes null, and the flag is left out.
                val doNotSell = doNotSell.takeIf { it == 0 || it == 1 }
                doNotSell?.apply { setDoNotSell(this) }
            }
            .build()

        // The init outcome is only logged. Neither branch changes adapter state or fails pending
        // fetches.
        val initCallback = object : PAGSdk.PAGInitCallback {
            override fun success() {
                Logger.trace("PangleAdapter - starting Pangle SDK succeeded.")
            }

            override fun fail(errorCode: Int, errorMessage: String?) {
                Logger.error("PangleAdapter - starting Pangle SDK failed with error [$errorCode]  $errorMessage")
            }
        }
        // The result arrives through initCallback, not as a return value of this call.
        PAGSdk.init(context, cfg, initCallback)
    }

    override fun getProgrammaticSessionInfo(
        network: NetworkModel,
        mediationRequest: MediationRequest
    ): ProgrammaticSessionInfo? {
        // Returns the network name, the app id set in onInit and the cached bidding token. The
        // first call here triggers the token lookup.
        return ProgrammaticSessionInfo(network.name, appId, biddingToken.value)
    }

    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val future = SettableFuture.create<DisplayableFetchResult>()
        val adType = fetchOptions.adType

        // A missing application context ends the fetch at once with an INTERNAL failure, and the
        // returned future is already set.
        if (contextReference.applicationContext == null) {
            val fetchFailure = FetchFailure(
                RequestFailure.INTERNAL,
                "Something is wrong with FairBid"
            )
            future.set(DisplayableFetchResult(fetchFailure))
            return future
        }

        val instanceId = fetchOptions.networkInstanceId
        // Blank ids, including whitespace-only ones, fail as a configuration error before any
        // Pangle request is made.
        if (instanceId.isBlank()) {
            future.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.CONFIGURATION_ERROR,
                        "Slot Id not found."
                    )
                )
            )
            return future
        }
        when (adType) {
            Constants.AdType.BANNER -> {
                fetchOptions.isTablet()
                val adapter = PangleBannerAdapter(
                    instanceId,
                    contextReference,
                    PangleBannerWrapper
                )
                Logger.debug("PangleBannerAdapter - load() called.")
                // Banners are always requested at 320x50. Programmatic markup, when present, is
                // attached to this same request instead of starting a separate load.
                val request = PAGBannerRequest(PAGBannerSize(320, 50))
                val pmnAd: PMNAd? = fetchOptions.pmnAd
                if (pmnAd != null) {
                    request.setAdString(pmnAd.markup)
                }
                PAGBannerAd.loadAd(adapter.instanceId, request, PangleBannerLoadListener(adapter))
                // Returns the future held by the banner adapter that the load listener wraps, not
                // the local future created above.
                return adapter.future
            }

            Constants.AdType.INTERSTITIAL -> {
                val adapter = PangleInterstitialAdapter(
                    instanceId,
                    contextReference,
                    uiThreadExecutorService,
                    PangleInterceptor,
                    PangleInterstitialWrapper
                )
                val pmnAd: PMNAd? = fetchOptions.pmnAd
                if (pmnAd != null) {
                    // With a programmatic ad, the markup is loaded first through its own request
                    // and listener.
                    Logger.debug("${adapter.logTag} - loadPmn() called. PMN = $pmnAd")
                    val pmnRequest = PAGInterstitialRequest()
                    pmnRequest.setAdString(pmnAd.markup)
                    PAGInterstitialAd.loadAd(adapter.instanceId, pmnRequest, PangleInterstitialLoadListener(adapter))
                    // Falls through to a regular load only when no future is available
                    val pmnFuture = adapter.fetchFuture
                    if (pmnFuture != null) {
                        return pmnFuture
                    }
                }
                Logger.debug("${adapter.logTag} - load() called.")
                val request = PAGInterstitialRequest()
                PAGInterstitialAd.loadAd(adapter.instanceId, request, PangleInterstitialLoadListener(adapter))
                return adapter.fetchFuture
            }

            // Same flow as the interstitial branch, using the rewarded request, listener and
            // adapter types.
            Constants.AdType.REWARDED -> {
                val adapter = PangleRewardedAdapter(
                    instanceId,
                    contextReference,
                    uiThreadExecutorService,
                    PangleInterceptor,
                    PangleRewardedAd
                )
                val pmnAd: PMNAd? = fetchOptions.pmnAd
                if (pmnAd != null) {
                    Logger.debug("${adapter.logTag} - loadPmn() called. PMN = $pmnAd")
                    val pmnRequest = PAGRewardedRequest()
                    pmnRequest.setAdString(pmnAd.markup)
                    PAGRewardedAd.loadAd(adapter.instanceId, pmnRequest, PangleRewardedLoadListener(adapter))
                    // Falls through to a regular load only when no future is available
                    val pmnFuture = adapter.fetchFuture
                    if (pmnFuture != null) {
                        return pmnFuture
                    }
                }
                Logger.debug("${adapter.logTag} - load() called.")
                val request = PAGRewardedRequest()
                PAGRewardedAd.loadAd(adapter.instanceId, request, PangleRewardedLoadListener(adapter))
                return adapter.fetchFuture
            }

            else -> {
                // Any ad type outside the three branches resolves the local future with an UNKNOWN
                // failure, which is returned below.
                val fetchFailure = FetchFailure(
                    RequestFailure.UNKNOWN,
                    "Unknown ad type - $adType"
                )
                future.set(DisplayableFetchResult(fetchFailure))
            }
        }

        return future
    }

    /**
     * This adapter sends no mute setting to Pangle; the call is accepted and ignored.
     */
    override fun muteAdsOnStart(mute: Boolean) {
        // NOOP
    }

    override fun setGdprConsent(isConsentGiven: Int) {
        // adapterStarted is read with false as its default, so an unset value counts as not
        // started.
        val isStarted = AdFetchUtils.getValueOrDefault(adapterStarted, false)

        if (isStarted) {
            when (isConsentGiven) {
                // After start the value goes straight to PAGConfig, inverted, and the gdprConsent
                // field is not updated. Values other than 0 or 1 are ignored.
                0 -> PAGConfig.setGDPRConsent(1)
                1 -> PAGConfig.setGDPRConsent(0)
            }
        } else {
            // Before start the raw flag is stored, and onStart inverts it when it builds the
            // config.
            gdprConsent = isConsentGiven
        }
    }

    override fun cpraOptOut(cpraOptOut: Boolean) {
        super.cpraOptOut(cpraOptOut)
        // Example: an opt-out of true stores 1. Only onStart reads this field, so the value
        // reaches the SDK when onStart builds the config.
        doNotSell = if (cpraOptOut) 1 else 0
    }

    companion object {
        /**
         * Shared by both capability getters, so regular and programmatic fetches cover the same
         * three formats.
         */
        val supportedAdTypes: EnumSet<Constants.AdType> = EnumSet.of(
            Constants.AdType.REWARDED,
            Constants.AdType.INTERSTITIAL,
            Constants.AdType.BANNER
        )
    }
}
