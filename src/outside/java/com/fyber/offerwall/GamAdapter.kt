/*
 * Connects the mediation layer to the Google Mobile Ads SDK for Ad Manager interstitial, rewarded
 * and banner ads. Startup reads test device ids from configuration in onInit, then onStart
 * initializes MobileAds and marks the adapter started once the SDK calls back. Each fetch goes
 * through performNetworkFetch, which checks the context and ad unit, then moves to the UI thread
 * executor to build a request with createAdRequestBuilder and load the matching ad, completing the
 * returned future from a load callback or with a failure. Test device ids, their change flag and
 * the GDPR consent value are state that createAdRequestBuilder reads on every request, so their
 * setters must run before a fetch to affect it. Interstitial and rewarded ads get an activity
 * guard that, when the metadata interceptor is enabled, reads ad data by reflection and checks the
 * shown ad's format.
 */
package com.fyber.offerwall

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.rewarded.RewardedAd
import org.json.JSONObject
import java.util.EnumSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

open class GamAdapter : NetworkAdapter() {
    companion object {
        /**
         * Lives in the companion, so every adapter instance shares it; parse and setTestMode
         * append to it, and it is copied into the SDK request configuration only when the flag
         * below is set.
         */
        val testDeviceIds = ArrayList<String>()
        /**
         * Set on every change to the list; createAdRequestBuilder clears it with compareAndSet, so
         * the list is pushed to the SDK once per batch of changes rather than on every request.
         */
        val testDeviceIdsChanged = AtomicBoolean()

        private val osVersionCheck = OsVersionCheck(19)
    }

    private val defaultRequestHelper = GamRequestBuilderProvider
    private val gamUtils = AdHelper

    val supportedAdTypes: EnumSet<AdType> = EnumSet.of(AdType.INTERSTITIAL, AdType.REWARDED, AdType.BANNER)

    override fun getIconResource() = R.drawable.fb_ic_network_gam

    final override fun getInstanceNameResource() = R.string.fb_ts_network_instance_ad_unit_id

    final override fun getPermissions() = listOf(
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.INTERNET
    )

    final override fun getActivities() = listOf("com.google.android.gms.ads.AdActivity")

    override fun getInterceptor(): AbstractInterceptor = GamMetadataProvider

    /**
     * Only needs an application context; the single entry shows getAppId, which reads "App ID: "
     * with an empty value when the manifest lacks the key.
     */
    final override fun getCredentialsInfo(): List<String?> =
        if (contextReference?.applicationContext != null) listOf("App ID: ${getAppId()}")
        else emptyList()

    /**
     * Checks run in order, so a missing SDK class is reported before a failed OS check; null means
     * the adapter may run.
     */
    final override fun getAdapterDisabledReason(): AdapterDisabledReason? {
        return when {
            !Utils.classExists("com.google.android.gms.ads.AdActivity") -> AdapterDisabledReason.SDK_NOT_INTEGRATED
            !osVersionCheck.isSupported() -> AdapterDisabledReason.MINIMUM_OS_REQUIREMENTS_NOT_MET
            else -> null
        }
    }

    final override fun getAllAdTypeCapabilities() =
        EnumSet.of(AdType.INTERSTITIAL, AdType.BANNER, AdType.REWARDED)

    final override fun isOnBoard(): Boolean = Utils.classExists("com.google.android.gms.ads.VersionInfo")

    override fun getNetwork(): Network = Network.GAM

    /**
     * Returns true without checking anything; the app id is read from the manifest only for
     * display in getCredentialsInfo.
     */
    final override fun areCredentialsAvailable() = true

    /**
     * Muting sets the volume to 0f, and unmuting sets it to 1f, so unmuting also overrides any
     * lower app volume set before.
     */
    final override fun muteAdsOnStart(muted: Boolean) {
        MobileAds.setAppMuted(muted)
        MobileAds.setAppVolume(if (muted) 0f else 1f)
    }

    final override fun onInit() {
        // An absent key yields the empty default, which parse turns into no ids and leaves the
        // change flag untouched.
        configuration.optValue("test_device_ids", "")?.let(TestDeviceIdParser::parse)
    }

    private object TestDeviceIdParser {
        fun parse(string: String) {
            // Splits on commas and drops blank pieces without trimming, so "a, ,b" adds "a" and
            // "b" while "a, b" adds "a" and " b". The flag is set only if at least one id is
            // added, and ids already in the list are added again.
            string.split(",").filter(String::isNotBlank).forEach {
                testDeviceIds.add(it)
                testDeviceIdsChanged.set(true)
            }
        }
    }

    final override fun getMinimumSupportedVersion() = "21.4.0"

    final override fun hasTestMode() = true

    /**
     * Derives and caches this device's hashed id only once the adapter is initialized; before that
     * the id can still be null. The Boolean reports whether that id is currently in the shared
     * list.
     */
    final override fun getTestModeInfo(): Pair<String?, Boolean> {
        if (isInitialized && testDeviceId.isNullOrEmpty()) {
            testDeviceId = gamUtils.hashedDeviceId(contextReference.applicationContext)
        }

        return Pair(testDeviceId, testDeviceIds.contains(testDeviceId))
    }

    /**
     * Cached hashed id of this device, filled lazily by getTestModeInfo or setTestMode after
     * initialization and reused on later calls.
     */
    private var testDeviceId: String? = null

    final override fun getMarketingVersion(): String = MobileAds.getVersion().toString()

    final override fun setTestMode(testModeEnabled: Boolean) {
        if (isInitialized && testDeviceId.isNullOrEmpty()) {
            testDeviceId = gamUtils.hashedDeviceId(contextReference.applicationContext)
        }

        val deviceId = testDeviceId
        // Enabling appends the id on every call, so repeated enables leave duplicates, while
        // disabling removes only the first matching entry. A null or empty id adds nothing, and
        // indexOf finds no match for it, so nothing is removed either.
        if (testModeEnabled && !deviceId.isNullOrEmpty()) {
            testDeviceIds.add(deviceId)
        } else {
            val index = testDeviceIds.indexOf(deviceId)
            if (index > -1) testDeviceIds.removeAt(index)
        }

        // Set even when the list did not change, so the next request rewrites the SDK's test
        // device list.
        testDeviceIdsChanged.set(true)
    }

    final override fun isAdapterStartAsync() = true

    final override fun onStart() {
        // A missing key defaults to "true", so mediation adapter initialization inside the Google
        // SDK is disabled unless the configured value is something other than "true" ignoring
        // case, such as "false".
        if (configuration.optValue("disableMediationAdapterInitialization", "true").toBoolean())
            MobileAds.disableMediationAdapterInitialization(contextReference.applicationContext)

        // Start is asynchronous: adapterStarted becomes true only in onMobileAdsInitialized.
        MobileAds.initialize(contextReference.applicationContext, this::onMobileAdsInitialized)
    }

    /**
     * The status is ignored, so the adapter counts as started whatever the SDK reports for each
     * mediation adapter.
     */
    private fun onMobileAdsInitialized(status: InitializationStatus) {
        adapterStarted.set(true)
    }

    /**
     * -1 stands for no value received yet; only 0 changes requests, by adding npa=1.
     */
    private var gdprConsent = -1

    final override fun setGdprConsent(gdprConsent: Int) {
        Logger.debug(
            String.format(
                Locale.ENGLISH,
                "GAM SDK v%s called with gdprConsent = %s", marketingVersion, gdprConsent
            )
        )

        this.gdprConsent = gdprConsent
    }

    /**
     * Returns a builder rather than a request so loaders can build it themselves; each call also
     * rewrites the SDK's global request configuration as a side effect.
     */
    fun createAdRequestBuilder(
        isPmn: Boolean = false,
        fetchOptions: FetchOptions? = null,
        mediationRequest: MediationRequest? = null
    ): AdManagerAdRequest.Builder {
        // Starts from the SDK's current global configuration so settings made elsewhere are kept,
        // then writes the result back below; the change applies to all later requests, not only
        // this one.
        val configurationBuilder = MobileAds.getRequestConfiguration().toBuilder()
        if (testDeviceIdsChanged.compareAndSet(true, false)) {
            configurationBuilder.setTestDeviceIds(testDeviceIds)
        }
        // TRUE when the advertising id is disabled or the user is marked as a child, otherwise
        // UNSPECIFIED; FALSE is never sent.
        val tfcdTagValue =
            if (isAdvertisingIdDisabled || UserInfo.isChild()) RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE else RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
        Logger.debug("GAM/AdMobAdapter - setting COPPA flag with the value of $tfcdTagValue")
        configurationBuilder.setTagForChildDirectedTreatment(tfcdTagValue)
        MobileAds.setRequestConfiguration(configurationBuilder.build())

        val adRequestBuilder = AdManagerAdRequest.Builder()
        adRequestBuilder.setRequestAgent("FyberFairBid_3.41.2")
        // Extras are attached under the AdMob adapter class; platform_name is put on every call.
        val extras = Bundle()
        extras.putString("platform_name", "fyber")
        if (fetchOptions != null) {
            // Only hybrid setups pass the request id, so the placement_req_id and is_hybrid_setup
            // keys appear together or not at all.
            if (fetchOptions.isHybridSetup) {
                extras.putString(
                    "placement_req_id",
                    fetchOptions.adRequestId
                )
                extras.putBoolean("is_hybrid_setup", true)
            }
        }
        if (isPmn) {
            extras.putString(
                "query_info_type",
                "requester_type_2"
            ) // Query Info type "requester type 2" corresponds to a PMN request
        }

        // calculate the adaptive banner here
        val context = contextReference.foregroundActivity
        // Sizing comes from fetchOptions when present; mediationRequest is consulted only when
        // fetchOptions is null. In either path an MREC size, a non-banner type or no foreground
        // activity leaves out the adaptive width and height extras.
        if (fetchOptions != null) {
            fetchOptions.internalBannerOptions?.let { internalBannerOptions ->
                if (fetchOptions.adType == AdType.BANNER && BannerSize.MREC != internalBannerOptions.bannerSize && context != null) {
                    val adSize = gamUtils.getAdSize(context, screenUtils, internalBannerOptions)
                    Logger.debug("Requesting an ad with size: $adSize")
                    extras.putInt("adaptive_banner_w", adSize.width)
                    extras.putInt("adaptive_banner_h", adSize.height)
                }
            }

        } else {
            mediationRequest?.let { mediationRequest ->
                mediationRequest.internalBannerOptions?.let { internalBannerOptions ->
                    if (mediationRequest.adType === AdType.BANNER && BannerSize.MREC != mediationRequest.internalBannerOptions?.bannerSize && context != null) {
                        val adSize = gamUtils.getAdSize(context, screenUtils, internalBannerOptions)
                        Logger.debug("Requesting an ad with size: $adSize")
                        extras.putInt("adaptive_banner_w", adSize.width)
                        extras.putInt("adaptive_banner_h", adSize.height)
                    }
                }
            }
        }
        // Only an explicit refusal (0) asks for non-personalized ads; the unset -1 or any other
        // value adds nothing.
        if (gdprConsent == 0)
            extras.putString("npa", "1")
        if (extras.size() > 0) adRequestBuilder.addNetworkExtrasBundle(
            AdMobAdapter::class.java,
            extras
        )
        Logger.debug("GAMAdapter - Google ads extras appended by: $extras")
        return adRequestBuilder
    }

    /**
     * Failures found before loading complete the future at once on the calling thread; loads are
     * queued on the UI executor and complete it later from their callbacks.
     */
    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val future = SettableFuture.create<DisplayableFetchResult>()
        val adType = fetchOptions.adType
        // Without an application context no ad can be built or loaded, so the fetch fails as
        // INTERNAL before the ad unit is checked.
        if (contextReference.applicationContext == null) {
            future.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.INTERNAL,
                        "Something is wrong with FairBid"
                    )
                )
            )
            return future
        }
        val adInstanceId = fetchOptions.networkInstanceId
        if (adInstanceId.isEmpty()) {
            future.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.CONFIGURATION_ERROR,
                        "Ad Unit not found."
                    )
                )
            )
            return future
        }
        when (adType) {
            AdType.BANNER -> {
                // The banner's activity is captured here on the calling thread, before the UI task
                // runs; with no foreground activity the fetch fails as INTERNAL.
                val activity = contextReference.foregroundActivity
                if (activity != null) {
                    uiThreadExecutorService.execute { loadBannerAd(adInstanceId, activity, fetchOptions, future) }
                } else {
                    future.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "There's no activity")))
                }
            }
            AdType.INTERSTITIAL -> uiThreadExecutorService.execute {
                loadInterstitialAd(adInstanceId, adType, fetchOptions, future)
            }
            AdType.REWARDED -> uiThreadExecutorService.execute {
                loadRewardedAd(adInstanceId, adType, fetchOptions, future)
            }
            else -> future.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.UNKNOWN,
                        "Unknown ad type - $adType"
                    )
                )
            )
        }
        return future
    }

    override fun isMRECSupported(): Boolean {
        return true
    }

    /**
     * Builds the cached banner first, then picks a path: a PMN fetch is answered with NO_FILL
     * without loading anything, while a normal fetch hands the built request and the future to the
     * banner's load, which completes the future.
     */
    private fun loadBannerAd(instanceId: String, context: Activity, fetchOptions: FetchOptions, future: SettableFuture<DisplayableFetchResult>) {
        val ad = GamCachedBannerAd(
            instanceId,
            context,
            fetchOptions.internalBannerOptions,
            screenUtils,
            uiThreadExecutorService,
            AdDisplay.newBuilder().supportsBillableImpressionCallback(true).build()
        )
        if (fetchOptions.pmnAd != null) {
            val adRequestBuilder = createAdRequestBuilder(isPmn = true, fetchOptions)
            Logger.debug("GAMCachedBannerAd - loadPmn() called. PMN = " + fetchOptions.pmnAd)
            val failure =
                FetchFailure(RequestFailure.NO_FILL, "GAMCachedBannerAd - Google Ad Manager does not support programmatic banners.")
            future.set(DisplayableFetchResult(failure))
        } else {
            val adRequestBuilder = createAdRequestBuilder(isPmn = false, fetchOptions)
            ad.load(adRequestBuilder, future)
        }
    }

    private fun loadInterstitialAd(
        instanceId: String,
        adType: AdType,
        fetchOptions: FetchOptions,
        future: SettableFuture<DisplayableFetchResult>
    ) {
        val ad = GamCachedInterstitialAd(
            instanceId,
            contextReference,
            uiThreadExecutorService,
            createAdActivityGuard(adType),
            this,
            GamMetadataProvider,
            AdDisplay.newBuilder().supportsBillableImpressionCallback(true).build()
        )
        // As with banners, a PMN fetch fails with NO_FILL; only the normal path calls the SDK.
        if (fetchOptions.pmnAd != null) {
            val adRequestBuilder =
                createAdRequestBuilder(isPmn = true, fetchOptions)
            Logger.debug("GAMCachedInterstitialAd - loadPmn() called. PMN = " + fetchOptions.pmnAd)
            val failure =
                FetchFailure(
                    RequestFailure.NO_FILL,
                    "GAMCachedInterstitialAd - Google Ad Manager does not support programmatic interstitial."
                )
            future.set(DisplayableFetchResult(failure))
        } else {
            val adRequestBuilder = createAdRequestBuilder(false, fetchOptions)
            Logger.debug("GAMCachedInterstitialAd - load() called")
            // The callback holds both the wrapper and the future, so the loaded SDK ad can be
            // attached to the wrapper and the future completed from the SDK's load result.
            val loadCallback = GamInterstitialLoadCallback(ad, future)
            val applicationContext = ad.contextReference.applicationContext
            AdManagerInterstitialAd.load(applicationContext, ad.instanceId, adRequestBuilder.build(), loadCallback)
        }
    }

    private fun loadRewardedAd(
        instanceId: String,
        adType: AdType,
        fetchOptions: FetchOptions,
        future: SettableFuture<DisplayableFetchResult>
    ) {
        val ad = GamRewardedVideoAd(
            instanceId,
            contextReference,
            uiThreadExecutorService,
            createAdActivityGuard(adType),
            this,
            GamMetadataProvider,
            AdDisplay.newBuilder().supportsBillableImpressionCallback(true).build()
        )
        if (fetchOptions.pmnAd != null) {
            val adRequestBuilder =
                createAdRequestBuilder(isPmn = true, fetchOptions)
            Logger.debug("GAMCachedRewardedAd - loadPmn() called. PMN = " + fetchOptions.pmnAd)

            val failure = FetchFailure(
                RequestFailure.NO_FILL,
                "GAMCachedRewardedAd - Google Ad Manager does not support programmatic rewarded ads."
            )
            future.set(DisplayableFetchResult(failure))
        } else {
            val adRequestBuilder = createAdRequestBuilder(false, fetchOptions)
            Logger.debug("GAMCachedRewardedAd - load() called")
            // Mirrors the interstitial path, using the rewarded callback and RewardedAd.load with
            // the wrapper's application context and ad unit.
            val loadCallback = GamRewardedLoadCallback(ad, future)
            val applicationContext = ad.contextReference.applicationContext
            RewardedAd.load(applicationContext, ad.instanceId, adRequestBuilder.build(), loadCallback)
        }
    }

    /**
     * The guard gets two lambdas over the same metadata provider: the first records metadata for
     * the shown ad, the second answers whether the shown ad matches the requested adType.
     */
    open fun createAdActivityGuard(adType: AdType): InterstitialAdActivityInterceptor {
        return InterstitialAdActivityInterceptor(
            activities,
            contextReference,
            { activity: Activity ->
                // Reads the instance id and metadata of the displayed ad from its internal fields
                val metadataProvider = GamMetadataProvider
                // With the interceptor disabled nothing is stored for this activity.
                if (metadataProvider.interceptorConfig.isEnabled) {
                    val ad = metadataProvider.findAd(activity)
                    if (ad != null) {
                        // The instance id comes from the field named "v" of the found ad; a failed
                        // read is logged only when Snoopy logging is on, and a failed or null read
                        // skips storage.
                        val instanceIdResult = runCatching { ReflectionUtils.getFieldValue("v", ad) as String? }
                        instanceIdResult.exceptionOrNull()?.let { e ->
                            if (SnoopyLogger.isEnabled) {
                                Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", e)
                            }
                        }
                        val instanceId = instanceIdResult.getOrNull()
                        if (instanceId != null) {
                            // The ad is looked up again; if it is gone by now, an empty payload is
                            // stored for the instance.
                            val currentAd = metadataProvider.findAd(activity)
                            val payload = if (currentAd == null) {
                                ""
                            } else {
                                // Walks the fields "d", then "s", then "d" from the unwrapped ad;
                                // a thrown error or a null result both fall back to a new empty
                                // JSONObject below.
                                val extrasResult = runCatching {
                                    ReflectionUtils.getFieldValue(
                                        "d",
                                        ReflectionUtils.getFieldValue(
                                            "s",
                                            ReflectionUtils.getFieldValue("d", metadataProvider.unwrapAd(currentAd))
                                        )
                                    ) as JSONObject?
                                }
                                extrasResult.exceptionOrNull()?.let { e ->
                                    if (SnoopyLogger.isEnabled) {
                                        Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", e)
                                    }
                                }
                                val json = extrasResult.getOrDefault(JSONObject()) ?: JSONObject()
                                // Reads field "B" under field "d" of the unwrapped ad; failures
                                // are logged under the same Snoopy rule.
                                val metadataResult = runCatching {
                                    ReflectionUtils.getFieldValue(
                                        "B",
                                        ReflectionUtils.getFieldValue("d", metadataProvider.unwrapAd(currentAd))
                                    ) as String?
                                }
                                metadataResult.exceptionOrNull()?.let { e ->
                                    if (SnoopyLogger.isEnabled) {
                                        Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", e)
                                    }
                                }
                                // org.json removes a key when given null, so a failed read leaves
                                // the payload without this key, for example "{}" when the extras
                                // read also failed.
                                json.put("ad_instance_metadata", metadataResult.getOrNull())
                                json.toString()
                            }
                            metadataProvider.storeMetadataForInstance(adType, instanceId, payload)
                        }
                    }
                }
            },
            { activity: Activity ->
                // Matches the ad format of the displayed ad against the requested ad type
                val metadataProvider = GamMetadataProvider
                // When the interceptor is disabled the result is null, which never equals adType,
                // so the guard reports no match; no ad found gives UNKNOWN.
                val displayedAdType = if (!metadataProvider.interceptorConfig.isEnabled) {
                    null
                } else {
                    val ad = metadataProvider.findAd(activity)
                    if (ad == null) {
                        AdType.UNKNOWN
                    } else {
                        val adTypeResult = runCatching {
                            // Only the two format strings shown map to known types; any other
                            // format, or an error while reading it, becomes UNKNOWN.
                            when (metadataProvider.getAdFormat(metadataProvider.unwrapAd(ad))) {
                                "interstitial_mb" -> AdType.INTERSTITIAL
                                "reward_mb" -> AdType.REWARDED
                                else -> AdType.UNKNOWN
                            }
                        }
                        adTypeResult.exceptionOrNull()?.let { e ->
                            if (SnoopyLogger.isEnabled) {
                                Log.e("Snoopy", "GAMInterceptor - Impossible to extract data from ad", e)
                            }
                        }
                        adTypeResult.getOrDefault(AdType.UNKNOWN)
                    }
                }
                displayedAdType == adType
            }
        )
    }

    /**
     * Reads the app id from the manifest meta-data; a missing key or an unknown package name both
     * give an empty string.
     */
    fun getAppId(): String {
        val context = contextReference.applicationContext
        return try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val appId = applicationInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID")
            appId ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error("MetaData key not found", e)
            ""
        }
    }
}
