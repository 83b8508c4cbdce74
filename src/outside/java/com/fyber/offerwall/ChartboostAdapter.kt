/*
 * Adapts the Chartboost SDK to the mediation NetworkAdapter contract: onInit reads and validates
 * the credentials, onStart starts the SDK asynchronously, and each fetch builds a per-location
 * cached ad for interstitial or rewarded. onInit must run before onStart, because onStart passes
 * the appId and appSignature fields that onInit fills. Every fetch returns a SettableFuture.
 * Configuration errors, unsupported types and programmatic requests complete that future at once
 * with a FetchFailure, while real loads leave completion to the Chartboost callbacks. Privacy
 * signals (COPPA at start, GDPR, CCPA opt-out and its clearing) go through the application
 * context, and each privacy method logs and skips when no context is available.
 */
package com.fyber.offerwall

import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.LoggingLevel
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.privacy.model.CCPA
import com.chartboost.sdk.privacy.model.COPPA
import com.chartboost.sdk.privacy.model.GDPR
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo

import java.util.EnumSet

/**
 * Chartboost implementation of [NetworkAdapter]
 */
class ChartboostAdapter : NetworkAdapter() {

    override fun getNetwork(): Network = Network.CHARTBOOST

    /**
     * Startup counts as asynchronous. onStart hands ChartboostStartCallback to startWithAppId
     * instead of reporting completion itself, and only the null-context path sets adapterStarted
     * directly, to false.
     */
    override fun isAdapterStartAsync() = true

    override fun getInterceptor(): AbstractInterceptor = ChartboostInterceptor

    override fun onInit() {
        // A missing configuration or key becomes an empty string through orEmpty, so the blank
        // check below catches absent values as well as whitespace-only ones.
        appId = getConfiguration()?.getValue("app_id").orEmpty()
        appSignature = getConfiguration()?.getValue("app_signature").orEmpty()

        // Both credentials are required. For example, app_id "abc" with an empty app_signature
        // throws NOT_CONFIGURED, and the SDK is never started.
        if (appId.isBlank() || appSignature.isBlank()) {
            throw AdapterException(
                AdapterErrorType.NOT_CONFIGURED,
                "Chartboost app id or signature not defined, SDK won't start"
            )
        }
    }

    override fun onStart() {
        val context = contextReference?.applicationContext

        // Without a context the start is recorded as failed on adapterStarted, and none of the SDK
        // calls below run.
        if (context == null) {
            adapterStarted.set(false)
            return
        }

        // Start completion is reported through ChartboostStartCallback, which is built with this
        // adapter. The consent and logging calls after it run straight away and do not wait for
        // that callback.
        Chartboost.startWithAppId(
            context,
            appId,
            appSignature,
            ChartboostStartCallback(this)
        )

        // COPPA applies when the advertising id is disabled or the user is a child
        val coppa = isAdvertisingIdDisabled || UserInfo.isChild()
        Logger.debug("ChartboostAdapter - setting COPPA flag with the value of $coppa")
        Chartboost.addDataUseConsent(context, COPPA(coppa))

        // SDK logging follows the mediation Logger: ALL when it is enabled, NONE otherwise.
        Chartboost.setLoggingLevel(
            if (Logger.isEnabled()) LoggingLevel.ALL else LoggingLevel.NONE
        )
    }

    /**
     * The mute flag is ignored; Chartboost receives no mute setting at start.
     */
    override fun muteAdsOnStart(muted: Boolean) {
        // NOOP
    }

    /**
     * Only these two types reach a real load in performNetworkFetch; any other type falls into its
     * configuration-error branch.
     */
    override fun getAllAdTypeCapabilities(): EnumSet<AdType> =
        EnumSet.of(AdType.INTERSTITIAL, AdType.REWARDED)

    /**
     * The local future serves only the early-failure paths. The interstitial and rewarded branches
     * return the fetchFuture reached inside run on the cached ad, which is completed at once for
     * PMN requests or later by the listener given to the SDK object.
     */
    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val future = SettableFuture.create<DisplayableFetchResult>()
        when {
            // The network instance id serves as the Chartboost location. An empty one fails with
            // CONFIGURATION_ERROR before any ad object is built.
            fetchOptions.networkInstanceId.isEmpty() -> {
                future.set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.CONFIGURATION_ERROR,
                            "No location found."
                        )
                    )
                )

                return future
            }
        }

        when (fetchOptions.adType) {
            AdType.INTERSTITIAL -> {
                val interstitialAd = ChartboostInterstitialCachedAd(
                    fetchOptions.networkInstanceId,
                    ChartboostInterceptor,
                    AdDisplay.newBuilder().build()
                )

                interstitialAd.run {
                    // A non-null pmnAd marks a programmatic request. It completes with NO_FILL
                    // immediately, and no Interstitial is created.
                    if (fetchOptions.pmnAd != null) {
                        Logger.debug("ChartboostInterstitialCachedAd - loadPmn() called. PMN = ${fetchOptions.pmnAd}")
                        fetchFuture.set(
                            DisplayableFetchResult(
                                FetchFailure(
                                    RequestFailure.NO_FILL,
                                    "Chartboost does not have programmatic interstitials."
                                )
                            )
                        )
                    } else {
                        Logger.debug("ChartboostInterstitialCachedAd - load() called")

                        // The Interstitial is assigned to the cached ad, and CachedAdCallback,
                        // built with that cached ad, receives the SDK's load result after cache()
                        // starts loading.
                        interstitial = Interstitial(
                            location,
                            CachedAdCallback(this)
                        )

                        interstitial.cache()
                    }

                    return fetchFuture
                }
            }
            AdType.REWARDED -> {
                val rewardedAd = ChartboostRewardedCachedAd(
                    fetchOptions.networkInstanceId,
                    ChartboostInterceptor,
                    AdDisplay.newBuilder().build()
                )

                rewardedAd.run {
                    // This branch mirrors the interstitial one: PMN requests fail with NO_FILL,
                    // and otherwise a Rewarded for the location is cached with
                    // ChartboostRewardedListener bound to the cached ad.
                    if (fetchOptions.pmnAd != null) {
                        Logger.debug("ChartboostRewardedCachedAd - loadPmn() called. PMN = ${fetchOptions.pmnAd}")
                        fetchFuture.set(
                            DisplayableFetchResult(
                                FetchFailure(
                                    RequestFailure.NO_FILL,
                                    "Chartboost does not have programmatic rewarded ads."
                                )
                            )
                        )
                    } else {
                        Logger.debug("ChartboostRewardedCachedAd - load() called")

                        rewarded = Rewarded(
                            location,
                            ChartboostRewardedListener(this)
                        )
                        rewarded.cache()
                    }

                    return fetchFuture
                }
            }
            else -> {
                // Ad types outside getAllAdTypeCapabilities end here with CONFIGURATION_ERROR on
                // the local future.
                future.set(
                    DisplayableFetchResult(
                        FetchFailure(
                            RequestFailure.CONFIGURATION_ERROR,
                            "Chartboost does not support the selected placement type"
                        )
                    )
                )
                return future
            }
        }
    }

    override fun getMinimumSupportedVersion() = "9.1.0"

    /**
     * The SDK version is queried only when isOnBoard finds the Chartboost class; otherwise "?" is
     * reported.
     */
    override fun getMarketingVersion(): String = if (isOnBoard()) Chartboost.getSDKVersion() else "?"

    /**
     * Presence is detected by looking up the SDK entry class by name.
     */
    override fun isOnBoard() = Utils.classExists("com.chartboost.sdk.Chartboost")

    override fun getInstanceNameResource() = R.string.fb_ts_network_instance_named_location

    override fun getIconResource() = R.drawable.fb_ic_network_chartboost

    override fun getPermissions(): List<String> = listOf(
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.INTERNET"
    )

    override fun getActivities(): List<String> = listOf(
        "com.chartboost.sdk.view.CBImpressionActivity"
    )

    /**
     * True only when both keys that onInit requires are non-empty.
     */
    override fun areCredentialsAvailable(): Boolean =
        !isConfigEmpty("app_id") && !isConfigEmpty("app_signature")

    /**
     * Values are interpolated as they are, so a null configuration shows as the text "null".
     */
    override fun getCredentialsInfo(): List<String> = listOf(
        "App ID: ${configuration?.getValue("app_id")}",
        "Signature: ${configuration?.getValue("app_signature")}"
    )

    /**
     * onInit fills these fields and onStart reads them; they stay empty until onInit passes its
     * check.
     */
    var appId = ""
    var appSignature = ""

    override fun setGdprConsent(gdprConsent: Int) {
        val context = contextReference?.applicationContext

        if (context == null) {
            Logger.debug("Chartboost - Cannot set GDPR consent - Context is null")
            return
        }

        // Consent 1 maps to BEHAVIORAL and 0 to NON_BEHAVIORAL. Any other value, such as -1, sends
        // nothing to Chartboost.
        when (gdprConsent) {
            1 -> {
                Chartboost.addDataUseConsent(
                    context,
                    GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL)
                )
            }
            0 -> {
                Chartboost.addDataUseConsent(
                    context,
                    GDPR(GDPR.GDPR_CONSENT.NON_BEHAVIORAL)
                )
            }
        }
    }

    override fun cpraOptOut(optOut: Boolean) {
        // The superclass is updated before the context check, so its state changes even when
        // Chartboost cannot be told.
        super.cpraOptOut(optOut)

        val context = contextReference?.applicationContext

        if (context == null) {
            Logger.debug("Chartboost - Cannot set CCPA consent - Context is null")
            return
        }

        val consent = if (optOut) {
            CCPA.CCPA_CONSENT.OPT_OUT_SALE
        } else {
            CCPA.CCPA_CONSENT.OPT_IN_SALE
        }

        Chartboost.addDataUseConsent(
            context,
            CCPA(consent)
        )
    }

    override fun clearCcpaString() {
        // The superclass state is cleared first. The Chartboost entry stored under "us_privacy" is
        // removed only when a context is available.
        super.clearCcpaString()

        val context = contextReference?.applicationContext

        if (context == null) {
            Logger.debug("Chartboost - Cannot reset CCPA consent - Context is null")
            return
        }

        Chartboost.clearDataUseConsent(context, "us_privacy")
    }
}
