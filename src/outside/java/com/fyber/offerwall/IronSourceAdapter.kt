/*
 * Adapts the ironSource demand-only SDK to the mediation NetworkAdapter contract for interstitial,
 * rewarded and banner ads. onInit only checks that an "app_id" exists. onStart posts initializeSdk
 * to the UI-thread executor, which initializes the SDK, creates the two shared listeners and then
 * marks adapterStarted true. performNetworkFetch returns a future that is settled at once for
 * errors, programmatic requests and already-ready ads. Otherwise the future is parked in a
 * listener's pendingLoads, or handed to a BannerLoadCallback, and the ironSource callback settles
 * it later. Rewarded and interstitial fetches must run after initializeSdk, because the listeners
 * they use are assigned only there.
 */
package com.fyber.offerwall

import android.app.Activity
import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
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
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager
import com.ironsource.mediationsdk.utils.IronSourceUtils
import java.util.EnumSet
import java.util.Locale

class IronSourceAdapter : NetworkAdapter() {

    /**
     * These are the only three types performNetworkFetch handles; any other ad type falls to its
     * else branch and fails with "Unsupported Creative Type".
     */
    private val enabledAdTypes =
        EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER)

    /**
     * lateinit and assigned only in initializeSdk, so reading either listener before the SDK start
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var interstitialListener: IronSourceCachedInterstitialListener
    private lateinit var rewardedListener: IronSourceRewardedRegistry


    override fun getNetwork(): Network = Network.IRONSOURCE

    override fun getMinimumSupportedVersion(): String = "7.2.1"

    override fun getIconResource(): Int = R.drawable.fb_ic_network_ironsource

    override fun getMarketingVersion(): String = IronSourceUtils.getSDKVersion()

    override fun getInstanceNameResource(): Int = R.string.fb_ts_network_instance_instance_id

    /**
     * Presence is detected by class name at runtime, so this check does not need the SDK class to
     * load.
     */
    override fun isOnBoard(): Boolean = Utils.classExists("com.ironsource.mediationsdk.IronSource")

    override fun getPermissions(): List<String> = listOf(
        "android.permission.INTERNET",
        "android.permission.ACCESS_NETWORK_STATE"
    )

    override fun getActivities(): List<String> = listOf(
        "com.ironsource.sdk.controller.ControllerActivity",
        "com.ironsource.sdk.controller.InterstitialActivity",
        "com.ironsource.sdk.controller.OpenUrlActivity"
    )

    override fun getInterceptor(): AbstractInterceptor = IronSourceInterceptor

    override fun getCredentialsInfo(): List<String> {
        // Reads the same "app_id" key as onInit and initializeSdk; if the value is null, the
        // template renders it as "App Key: null".
        val ironSourceAppKey = configuration.getValue("app_id")
        return listOf("App Key: $ironSourceAppKey")
    }

    /**
     * Returns true because onStart only queues work, and the outcome is reported later through
     * adapterStarted.
     */
    override fun isAdapterStartAsync(): Boolean = true


    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return enabledAdTypes
    }

    override fun areCredentialsAvailable(): Boolean {
        return !isConfigEmpty("app_id")
    }

    override fun muteAdsOnStart(isMuted: Boolean) {
    }

    override fun cpraOptOut(doNotShareOrSell: Boolean) {
        super.cpraOptOut(doNotShareOrSell)

        // Runs after the base handling and forwards the flag to the SDK as the text "true" or
        // "false".
        IronSource.setMetaData("do_not_sell", doNotShareOrSell.toString())
    }

    override fun onInit() {
        val ironSourceAppKey = configuration.getValue("app_id")
        // Both a null and an empty key fail initialization with NOT_CONFIGURED before onStart is
        // reached.
        if (ironSourceAppKey.isNullOrEmpty()) {
            throw AdapterException(AdapterErrorReason.NOT_CONFIGURED, "No App Key for Iron Source")
        }
    }

    override fun onStart() {
        // Both values are required: the activity is passed to IronSource.onResume and the
        // application context to initISDemandOnly. If either is null, the start is marked failed
        // and the SDK is never initialized.
        val activity = contextReference.foregroundActivity
        val context = contextReference.applicationContext

        if (activity != null && context != null) {
            // Every SDK setup call in initializeSdk therefore runs on the UI thread, not on the
            // caller's thread.
            uiThreadExecutorService.execute { initializeSdk(activity, context) }
        } else {
            adapterStarted.set(false)
        }
    }

    private fun initializeSdk(activity: Activity, context: Context) {
        val ironSourceAppKey = configuration.getValue("app_id")

        // The SDK's own logging is switched on only when the framework logger is enabled.
        if (Logger.isEnabled()) {
            com.ironsource.sdk.utils.Logger.enableLogging(1)
            IronSourceLoggerManager.getLogger().setLoggerDebugLevel(IronSourceLoggerManager::class.java.simpleName, 0)
        }

        IronSource.onResume(activity)
        IronSource.setMediationType("FairBid SDK 3.41.2")

        // The flag is true when either condition holds. For example, a child user whose
        // advertising ID is still enabled sends "true" for both metadata keys below.
        val isCoppaEnabled = isAdvertisingIdDisabled || UserInfo.isChild()
        Logger.debug("IronSourceAdapter - setting COPPA flag with the value of $isCoppaEnabled")
        IronSource.setMetaData("is_deviceid_optout", isCoppaEnabled.toString())
        IronSource.setMetaData("is_child_directed", isCoppaEnabled.toString())

        // Demand-only mode is initialized for exactly the three units listed in enabledAdTypes.
        IronSource.initISDemandOnly(
            context,
            ironSourceAppKey,
            IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER
        )

        // Fresh listeners are created on each start and registered with the SDK.
        // performNetworkFetch stores its pending rewarded and interstitial loads in these same
        // objects, so their callbacks are what settle those futures.
        interstitialListener = IronSourceCachedInterstitialListener()
        rewardedListener = IronSourceRewardedRegistry()

        IronSource.setISDemandOnlyInterstitialListener(interstitialListener)
        IronSource.setISDemandOnlyRewardedVideoListener(rewardedListener)

        // Set only after both listeners are registered, so a started adapter always has them
        // assigned.
        adapterStarted.set(true)
    }

    override fun setGdprConsent(consent: Int) {
        Logger.debug(
            String.format(
                Locale.ENGLISH,
                "IronSource SDK v%s called with gdprConsent = %s",
                IronSourceUtils.getSDKVersion(), consent
            )
        )

        // Only 1 and 0 change SDK consent; any other value, such as -1, is logged but leaves the
        // SDK's consent unchanged.
        when (consent) {
            1 -> IronSource.setConsent(true)
            0 -> IronSource.setConsent(false)
        }
    }

    @Suppress("UnusedPrivateMember")
    override fun performNetworkFetch(
        fetchOptions: FetchOptions
    ): SettableFuture<DisplayableFetchResult> {
        val instanceId = fetchOptions.networkInstanceId
        val result = SettableFuture.create<DisplayableFetchResult>()
        // An empty instance ID fails as a configuration error before any SDK call is made.
        if (instanceId.isEmpty()) {
            result.set(DisplayableFetchResult(FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No instance found.")))
        } else if (contextReference.foregroundActivity == null) {
            result.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "No activity found.")))
        } else {
            // Each fetch builds its own AdDisplay, which is passed to the cached ad and later
            // carries that ad's display events.
            val adDisplay = AdDisplay.newBuilder().build()
            when (fetchOptions.adType) {
                Constants.AdType.REWARDED -> {
                    val cachedAd = IronSourceCachedRewardedAd(
                        instanceId,
                        contextReference,
                        rewardedListener,
                        IronSourceInterceptor,
                        adDisplay
                    )
                    // A non-null pmnAd marks a programmatic request, which this adapter always
                    // answers with NO_FILL.
                    fetchOptions.pmnAd?.let {
                        Logger.debug("IronSourceCachedRewardedAd - loadPmn() called. PMN = $it")
                        result.set(
                            DisplayableFetchResult(
                                FetchFailure(
                                    RequestFailure.NO_FILL,
                                    "ironSource does not support programmatic rewarded ads yet."
                                )
                            )
                        )
                    } ?: run {
                        Logger.debug("IronSourceCachedRewardedAd - load() called")

                        // If the SDK already holds a ready video for this instance, the future is
                        // settled at once and no new load is issued.
                        if (IronSource.isISDemandOnlyRewardedVideoAvailable(cachedAd.instanceId)) {
                            result.set(DisplayableFetchResult(cachedAd))
                        } else {
                            // The activity is read again here; if it is gone by now, the fetch
                            // fails with "Activity is not available".
                            contextReference.foregroundActivity?.let {
                                // The future and cached ad are registered under the instance ID
                                // before the load call, so the listener can find them when the SDK
                                // reports the result.
                                cachedAd.rewardedListener.pendingLoads[cachedAd.instanceId] = result to cachedAd
                                IronSource.loadISDemandOnlyRewardedVideo(it, cachedAd.instanceId)
                            } ?: result.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "Activity is not available.")))
                        }
                    }
                }
                Constants.AdType.INTERSTITIAL -> {
                    val cachedAd = CachedIronSourceInterstitialAd(
                        instanceId,
                        contextReference,
                        interstitialListener,
                        IronSourceInterceptor,
                        adDisplay
                    )

                    fetchOptions.pmnAd?.let {
                        Logger.debug("IronSourceCachedInterstitialAd - loadPmn() called. PMN = $it")
                        result.set(
                            DisplayableFetchResult(
                                FetchFailure(
                                    RequestFailure.NO_FILL,
                                    "ironSource does not support programmatic interstitial ads yet."
                                )
                            )
                        )
                    } ?: run {
                        Logger.debug("IronSourceCachedInterstitialAd - load() called")

                        // Mirrors the rewarded path: a ready interstitial settles the future at
                        // once, otherwise a pending entry is registered and a load is started.
                        if (IronSource.isISDemandOnlyInterstitialReady(cachedAd.instanceId)) {
                            result.set(DisplayableFetchResult(cachedAd))
                        } else {
                            contextReference.foregroundActivity?.let {
                                cachedAd.interstitialListener.pendingLoads[cachedAd.instanceId] = result to cachedAd
                                IronSource.loadISDemandOnlyInterstitial(it, cachedAd.instanceId)
                            } ?: result.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "Activity is not available.")))
                        }
                    }
                }
                Constants.AdType.BANNER -> {
                    // Banners have no readiness check, so every banner fetch loads a new banner
                    // into this cached ad's layout.
                    val cachedAd = CachedBannerAd(instanceId, contextReference, screenUtils, adDisplay)

                    fetchOptions.pmnAd?.let {
                        Logger.debug("IronSourceCachedBannerAd - loadPmn() called. PMN = $it")
                        result.set(
                            DisplayableFetchResult(
                                FetchFailure(
                                    RequestFailure.NO_FILL,
                                    "ironSource does not support programmatic banner ads yet!"
                                )
                            )
                        )
                    } ?: run {
                        Logger.debug("IronSourceCachedBannerAd - load() called")
                        contextReference.foregroundActivity?.let {
                            // The callback is attached to the layout before loading, so it
                            // receives the load result and settles the future.
                            cachedAd.bannerLayout.setBannerDemandOnlyListener(BannerLoadCallback(cachedAd, result))
                            IronSource.loadISDemandOnlyBanner(it, cachedAd.bannerLayout, cachedAd.instanceId)
                        } ?: result.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "Activity is not available.")))
                    }
                }
                else -> {
                    result.set(
                        DisplayableFetchResult(
                            FetchFailure(
                                RequestFailure.INTERNAL,
                                "Unsupported Creative Type"
                            )
                        )
                    )
                }
            }
        }

        return result
    }
}
