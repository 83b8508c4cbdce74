/*
 * Connects the Meta Audience Network SDK to the mediation layer by reporting capabilities,
 * on-board status and test-mode settings, and by loading interstitial, rewarded and banner ads.
 * performNetworkFetch returns a SettableFuture at once. Configuration and ad-type errors complete
 * it immediately; on every other path it goes, with a cached-ad wrapper, to a Meta ad listener.
 * Banners load on the calling thread, while interstitial and rewarded loads are queued on
 * uiThreadExecutorService and run through the companion loaders. Each load takes a bid path when
 * FetchOptions.pmnAd is set and a plain path otherwise; disabledReason is shared by
 * getAdapterDisabledReason and isOnBoard.
 */
package com.fyber.offerwall

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.BidderTokenProvider
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.RewardedVideoAd
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.http.FairBidHttpUtils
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
import java.util.EnumSet

class MetaNetworkAdapter : NetworkAdapter(), ProgrammaticNetworkAdapter {

    @JvmField
    var disabledReason: AdapterDisabledReason? = null

    /**
     * Always reports credentials as available; getCredentialsInfo likewise lists none.
     */
    override fun areCredentialsAvailable() = true

    /**
     * Base handling runs before any SDK setting changes; the AdSettings call is then chosen from
     * isOptIn alone.
     */
    override fun cpraOptOut(isOptIn: Boolean) {
        super.cpraOptOut(isOptIn)
        Logger.debug("Meta - cpraOptOut: $isOptIn")
        // Opt-in replaces the data processing options with an empty array.
        if (isOptIn) {
            AdSettings.setDataProcessingOptions(arrayOf())
            Logger.debug("AdSettings.setDataProcessingOptions(arrayOf())")
        } else if (!isOptIn) {
            /*
             * Corresponding to:
             *    void setDataProcessingOptions(
             *      String[] options,
             *      int country,
             *      int state
             *    )
             *  with arguments:
             *    - new String[] { "LDU" }
             *    - 0
             *    - 0
             */
            AdSettings.setDataProcessingOptions(arrayOf("LDU"), 0, 0)
            Logger.debug("AdSettings.setDataProcessingOptions(arrayOf(\"LDU\"), 0, 0)")
        }
    }

    /**
     * Fixed one-item list holding the Audience Network activity class name.
     */
    override fun getActivities(): List<String> {
        return listOf("com.facebook.ads.AudienceNetworkActivity")
    }

    /**
     * Runs both checks on every call: the SDK's InterstitialAd class must be on the class path,
     * and cleartext traffic must be permitted for 127.0.0.1. Each failing check logs an error and
     * assigns disabledReason; when both fail, the clear-text reason is returned because it is
     * assigned last. Passing checks leave the field as it was.
     */
    override fun getAdapterDisabledReason(): AdapterDisabledReason? {
        if (!Utils.classExists("com.facebook.ads.InterstitialAd")) {
            Logger.error("$canonicalName not 'on board': class com.facebook.ads.InterstitialAd not found in the class path. Make sure you've declared the meta dependency.")
            disabledReason = AdapterDisabledReason.SDK_NOT_INTEGRATED
        }

        if (!(FairBidHttpUtils.isCleartextPermitted("127.0.0.1"))) {
            Logger.error("$canonicalName not 'on board'.\n" +
                    "Meta performs very poorly when 'clearTextTrafficPermitted' is not enabled.\n" +
                    "Deeming Meta not 'on board' to prevent overall poor performance in this integration.\n" +
                    "Read our documentation for more information: \n" +
                     "https://mediation.example/docs/facebook-audience-network")

            disabledReason = AdapterDisabledReason.CLEAR_TEXT_PERMITTED_IS_FALSE
        }
        return disabledReason
    }

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.BANNER, Constants.AdType.REWARDED)
    }

    /**
     * Same set as getAllAdTypeCapabilities; EnumSet ignores argument order, so every supported
     * type can also take bid markup.
     */
    override fun getAllProgrammaticAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)
    }

    override fun getCredentialsInfo(): List<CredentialsInfo> {
        return listOf()
    }

    override fun getIconResource(): Int {
        return R.drawable.fb_ic_network_meta
    }

    override fun getInstanceNameResource(): Int {
        return R.string.fb_ts_network_instance_placement_id
    }

    /**
     * Reads VERSION_NAME from com.facebook.ads.BuildConfig by class and field name through Utils,
     * not by referencing the constant directly.
     */
    override fun getMarketingVersion(): String {
        return Utils.getValueWithoutInlining("com.facebook.ads.BuildConfig", "VERSION_NAME", "0")
    }

    override fun getMinimumSupportedVersion(): String = "5.10.0"

    override fun getNetwork(): Network {
        return Network.META
    }

    override fun getPermissions(): List<String> {
        return listOf("android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET")
    }

    /**
     * Returns null when the NetworkModel has no instance id. Otherwise it builds session info from
     * the network name, a version prefix and a bidder token fetched with the application context.
     */
    override fun getProgrammaticSessionInfo(
        network: NetworkModel,
        mediationRequest: MediationRequest
    ): ProgrammaticSessionInfo? {
        val instanceId = network.instanceId
        if (!TextUtils.isEmpty(instanceId)) {
            val bidToken = BidderTokenProvider.getBidderToken(contextReference.applicationContext)
            val networkName = network.name
            var activeAdapterVersion = ""

            // The prefix is the text before the first underscore, taken only when that underscore
            // is past index 0: "ab_cd_ef" gives "ab", while "_cd" or "abcd" leave it empty.
            if (instanceId.isNotEmpty() && instanceId.indexOf('_') > 0) {
                val parts = instanceId.split("_".toRegex())
                activeAdapterVersion = parts[0]
            }
            return ProgrammaticSessionInfo(
                networkName,
                activeAdapterVersion,
                bidToken
            )
        }
        return null
    }

    /**
     * Before initialization it returns (null, false) without reading preferences. After that, it
     * pairs the "deviceIdHash" string from the private "FBAdPrefs" preferences (null when absent)
     * with the AdSettings test-mode flag.
     */
    override fun getTestModeInfo(): Pair<String?, Boolean> {
        return if (isInitialized) {
            val applicationContext: Context = contextReference.applicationContext
            val preferences: SharedPreferences =
                applicationContext.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE)
            Pair(preferences.getString("deviceIdHash", null), AdSettings.isTestMode(applicationContext))
        } else {
            Pair<String?, Boolean>(null, false)
        }
    }

    override fun hasTestMode(): Boolean {
        return true
    }

    override fun isMRECSupported(): Boolean {
        return true
    }

    /**
     * Reading the adapterDisabledReason property calls getAdapterDisabledReason, so the checks
     * rerun; the result is stored, and the adapter is on board only when it is null.
     */
    override fun isOnBoard(): Boolean {
        disabledReason = adapterDisabledReason
        return disabledReason == null
    }

    /**
     * Empty: the mute request has no effect for this network.
     */
    override fun muteAdsOnStart(muteAdsOnStart: Boolean) {}

    /**
     * Empty; SDK initialization happens in onStart instead.
     */
    override fun onInit() {}

    /**
     * Initializes the Audience Network SDK with the application context rather than an activity.
     */
    override fun onStart() {
        AudienceNetworkAds.initialize(contextReference.applicationContext)
    }

    /**
     * The future is returned straight away. It is set synchronously for a missing placement, a
     * missing context or an unsupported ad type. Otherwise it is passed with the ad wrapper to a
     * listener, and this method does not set it on those paths.
     */
    override fun performNetworkFetch(
        fetchOptions: FetchOptions
    ) : SettableFuture<DisplayableFetchResult> {
        val settableFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
        val adType = fetchOptions.adType
        val placementId = fetchOptions.networkInstanceId

        // TextUtils.isEmpty covers both null and empty ids, so either fails with
        // CONFIGURATION_ERROR before any SDK object is created.
        if (TextUtils.isEmpty(placementId)) {
            val fetchResult = DisplayableFetchResult(FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No placement found."))
            settableFuture.set(fetchResult)
            return settableFuture
        }

        // activity holds contextReference.applicationContext; when that is null the fetch fails
        // with INTERNAL.
        val activity = contextReference.applicationContext
        if (activity == null) {
            val fetchResult = DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "No Activity"))
            settableFuture.set(fetchResult)
            return settableFuture
        }


        when (adType) {
            Constants.AdType.BANNER -> {
                // MREC banner options give RECTANGLE_HEIGHT_250; otherwise tablets get
                // BANNER_HEIGHT_90 and other devices BANNER_HEIGHT_50. A null
                // internalBannerOptions counts as non-MREC through the safe call.
                val bannerSize = if(fetchOptions.internalBannerOptions?.bannerSize == BannerSize.MREC) {
                    AdSize.RECTANGLE_HEIGHT_250
                } else {
                    if (fetchOptions.isTablet) AdSize.BANNER_HEIGHT_90 else AdSize.BANNER_HEIGHT_50
                }
                val adView = AdView(activity, placementId, bannerSize)
                val display = AdDisplay.newBuilder().build()
                val bannerAd = MetaCachedBannerAd(adView, display)

                // The first run yields true after a bid load when pmnAd is set, and null
                // otherwise. The elvis fallback therefore runs the plain load only without pmnAd,
                // so exactly one loadAd call is made.
                run {
                    if (fetchOptions.pmnAd != null) {
                        val pmnAd = fetchOptions.pmnAd
                        Logger.debug("MetaCachedBannerAd - loadPmn() called. PMN = $pmnAd")
                        // The listener gets both the banner wrapper and the future, so the load
                        // outcome can reach the caller.
                        val adListener = MetaBannerAdListener(bannerAd, settableFuture)

                        // Only this path attaches the pmnAd markup with withBid; the fallback
                        // config sets just the listener.
                        val loadAdConfig =
                            bannerAd.adView.buildLoadAdConfig().withBid(pmnAd.markup)
                                .withAdListener(adListener)
                                .build()

                        bannerAd.adView.loadAd(loadAdConfig)
                            true
                    } else null
                } ?: run {
                    Logger.debug("MetaCachedBannerAd - load() called")
                    val adListener = MetaBannerAdListener(bannerAd, settableFuture)

                    val loadAdConfig =
                        bannerAd.adView.buildLoadAdConfig().withAdListener(adListener)
                            .build()

                    bannerAd.adView.loadAd(loadAdConfig)
                }
            }

            // The SDK object and wrapper are built here, but the load is queued on
            // uiThreadExecutorService, so the future may complete after this method returns.
            Constants.AdType.REWARDED -> {
                val adObj = RewardedVideoAd(activity, placementId)
                val display = AdDisplay.newBuilder().build()
                val rewardedAd = MetaCachedRewardedVideoAd(adObj, display)

                uiThreadExecutorService.submit {
                    loadRewardedVideoAd(fetchOptions, rewardedAd, settableFuture)
                }
            }

            // Mirrors the rewarded branch: objects are created here and the load is queued on
            // uiThreadExecutorService.
            Constants.AdType.INTERSTITIAL -> {
                val adObj = InterstitialAd(activity, placementId)
                val display = AdDisplay.newBuilder().build()
                val interstitialAd = MetaCachedInterstitialAd(adObj, display)

                uiThreadExecutorService.submit {
                    loadInterstitialAd(fetchOptions, interstitialAd, settableFuture)
                }
            }

            else -> settableFuture.set(
                DisplayableFetchResult(
                    FetchFailure(RequestFailure.UNKNOWN, "Unknown ad type - $adType")
                )
            )
        }

        // Returned in every case, whether it is already set or still pending.
        return settableFuture
    }

    /**
     * Ignores the consent value; among the shown methods, only cpraOptOut changes Meta privacy
     * settings.
     */
    override fun setGdprConsent(hasConsent: Int) {
    }

    /**
     * Enabling registers the "deviceIdHash" value from "FBAdPrefs" as a test device, the same
     * value getTestModeInfo reports, but without checking isInitialized. Disabling clears all test
     * devices.
     */
    override fun setTestMode(testMode: Boolean) {
        if (testMode) {
            val applicationContext: Context = contextReference.applicationContext
            val preferences: SharedPreferences =
                applicationContext.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE)
            AdSettings.addTestDevice(preferences.getString("deviceIdHash", null))
        } else {
            AdSettings.clearTestDevices()
        }
    }

    /**
     * Maps SDK error codes to RequestFailure values. 1001 and 1002 both give NO_FILL, and any
     * unlisted code gives UNKNOWN. Because toRequestFailure is an extension inside an object,
     * callers must bring it into scope by import or with(MetaErrorMapper).
     */
    object MetaErrorMapper {

        fun AdError.toRequestFailure(): RequestFailure {
            return when(this.errorCode) {
                2001 -> RequestFailure.INTERNAL
                1002 -> RequestFailure.NO_FILL
                1000 -> RequestFailure.NETWORK_ERROR
                1001 -> RequestFailure.NO_FILL
                2000 -> RequestFailure.REMOTE_ERROR
                else -> RequestFailure.UNKNOWN
            }
        }
    }

    companion object {
        const val DEFAULT_INT_VALUE = 0

        /**
         * Called from the task performNetworkFetch queues on uiThreadExecutorService. The bid path
         * loads the pmnAd markup with CacheFlag.ALL; the plain path sets only the listener. Either
         * way the listener holds the future.
         */
        private fun loadInterstitialAd(
            fetchOptions: FetchOptions, interstitialAd: MetaCachedInterstitialAd,
            fetchResult: SettableFuture<DisplayableFetchResult>
        ) {
            // Same true-or-null pattern as the banner branch: the fallback runs only when pmnAd is
            // null, so one load is issued.
            run {
                if (fetchOptions.pmnAd != null) {
                    val pmnAd = fetchOptions.pmnAd
                    Logger.debug("MetaCachedInterstitialAd - loadPmn() called. PMN = $pmnAd")
                    val adListener: MetaInterstitialAdListener =
                        MetaInterstitialAdListener(interstitialAd, fetchResult)
                    val loadAdConfig =
                        interstitialAd.interstitialAd.buildLoadAdConfig()
                            .withAdListener(adListener).withCacheFlags(CacheFlag.ALL)
                            .withBid(pmnAd.markup)
                            .build()
                    interstitialAd.interstitialAd.loadAd(loadAdConfig)
                    true
                } else null
            } ?: run {
                Logger.debug("MetaCachedInterstitialAd - load() called")
                val adListener: MetaInterstitialAdListener =
                    MetaInterstitialAdListener(interstitialAd, fetchResult)
                val loadAdConfig =
                    interstitialAd.interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener).build()
                interstitialAd.interstitialAd.loadAd(loadAdConfig)
            }
        }

        /**
         * Rewarded counterpart of loadInterstitialAd; its bid path enables fail-on-cache-failure
         * instead of cache flags, and its plain path sets only the listener.
         */
        private fun loadRewardedVideoAd(
            fetchOptions: FetchOptions, rewardedVideoAd: MetaCachedRewardedVideoAd,
            fetchResult: SettableFuture<DisplayableFetchResult>
        ) {
            run {
                if (fetchOptions.pmnAd != null) {
                    val pmnAd = fetchOptions.pmnAd
                    Logger.debug("MetaCachedRewardedVideoAd - loadPmn() called. PMN = $pmnAd")
                    val adListener: MetaRewardedVideoAdListener =
                        MetaRewardedVideoAdListener(rewardedVideoAd, fetchResult)
                    val loadAdConfig =
                        rewardedVideoAd.rewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .withFailOnCacheFailureEnabled(true)
                            .withBid(pmnAd.markup)
                            .build()
                    rewardedVideoAd.rewardedVideoAd.loadAd(loadAdConfig)
                    true
                } else null
            } ?: run {
                Logger.debug("MetaCachedRewardedVideoAd - load() called")
                val adListener: MetaRewardedVideoAdListener =
                    MetaRewardedVideoAdListener(rewardedVideoAd, fetchResult)
                val loadAdConfig =
                    rewardedVideoAd.rewardedVideoAd.buildLoadAdConfig().withAdListener(adListener)
                        .build()
                rewardedVideoAd.rewardedVideoAd.loadAd(loadAdConfig)
            }
        }
    }
}
