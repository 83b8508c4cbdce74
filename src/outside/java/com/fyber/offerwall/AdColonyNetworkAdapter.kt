/*
 * Connects the mediation layer to the AdColony SDK. It reads the app ID from configuration,
 * configures the SDK with store, child-directed and COPPA options, and turns each fetch into an
 * AdColony banner or interstitial request that later completes a SettableFuture. onStart relies on
 * onInit having stored appId first. For interstitial and rewarded fetches, AdColonyInterstitialAd
 * is the SDK listener: it resolves the future with itself as a CachedAd, then shows the ad and
 * forwards rewards to its AdDisplay. GDPR support is detected once by reflection and cached in a
 * companion flag that every adapter instance shares.
 */
package com.fyber.offerwall

import android.Manifest
import android.app.Application
import android.text.TextUtils
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyRewardListener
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
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.ads.PMNAd
import com.fyber.fairbid.user.UserInfo
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.Arrays
import java.util.Collections
import java.util.EnumSet
import java.util.concurrent.atomic.AtomicBoolean

class AdColonyNetworkAdapter : NetworkAdapter(), ProgrammaticNetworkAdapter {

    /**
     * Null until onInit reads "app_id". onStart passes it to AdColony.configure, and
     * getProgrammaticSessionInfo passes it into the session info.
     */
    var appId: String? = null
    /**
     * Guards the body of performNetworkFetch, so one fetch's loader setup and SDK request cannot
     * interleave with another's.
     */
    private val lock = Any()

    override fun areCredentialsAvailable(): Boolean {
        // Only the app ID is checked here; zone IDs are checked per fetch in performNetworkFetch.
        return !isConfigEmpty("app_id")
    }

    override fun getActivities(): MutableList<String> {
        return Arrays.asList(
            "com.adcolony.sdk.AdColonyInterstitialActivity",
            "com.adcolony.sdk.AdColonyAdViewActivity"
        )
    }

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> = EnumSet.of(
        Constants.AdType.INTERSTITIAL,
        Constants.AdType.REWARDED,
        Constants.AdType.BANNER
    )

    /**
     * Matches getAllAdTypeCapabilities, so supportsProgrammatic's type check passes for every type
     * the adapter handles.
     */
    override fun getAllProgrammaticAdTypeCapabilities(): EnumSet<Constants.AdType> = EnumSet.of(
        Constants.AdType.INTERSTITIAL,
        Constants.AdType.REWARDED,
        Constants.AdType.BANNER
    )

    override fun getCredentialsInfo(): MutableList<String> =
        Collections.singletonList("App ID: ${getConfiguration().getValue("app_id")}")

    override fun getIconResource(): Int = R.drawable.fb_ic_network_adcolony

    override fun getInstanceNameResource(): Int = R.string.fb_ts_network_instance_zone_id

    override fun getMarketingVersion(): String = AdColony.getSDKVersion()

    override fun getMinimumSupportedVersion(): String = "4.7.1"

    override fun getNetwork(): Network = Network.ADCOLONY

    override fun getPermissions(): MutableList<String> {
        return Arrays.asList(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET
        )
    }

    override fun getProgrammaticSessionInfo(
        model: NetworkModel,
        request: MediationRequest
    ): ProgrammaticSessionInfo {
        // Signals collected now are paired with the model name and the stored appId, which is
        // still null if onInit has not run.
        val token = AdColony.collectSignals()
        return ProgrammaticSessionInfo(model.name, appId, token)
    }

    override fun isOnBoard(): Boolean {
        return when {
            // The 3.x class is checked first, so an app bundling both SDK generations still counts
            // as on board.
            Utils.classExists("com.adcolony.sdk.AdColony") -> true
            Utils.classExists("com.jirbo.adcolony.AdColony") -> {
                Logger.warn("AdColony 2.x not supported, please update to AdColony 3.x")
                false
            }
            else -> false
        }
    }

    override fun muteAdsOnStart(muted: Boolean) {
    }

    override fun onInit() {
        // TextUtils.isEmpty treats both a missing value and "" as absent, so either case throws
        // NOT_CONFIGURED.
        appId = getConfiguration().getValue("app_id")
        if (TextUtils.isEmpty(appId)) {
            throw AdapterException(
                AdapterErrorType.NOT_CONFIGURED,
                "No App ID for AdColony"
            )
        }
    }

    override fun onStart() {
        val appOptions = AdColonyAppOptions()
        if (genericUtils.isRunningOnAmazonDevice) {
            appOptions.setOriginStore("amazon")
        }
        // The child-directed flag follows isAdvertisingIdDisabled, separately from the COPPA flag
        // set from UserInfo below.
        appOptions.setIsChildDirectedApp(isAdvertisingIdDisabled)
        val isChild = UserInfo.isChild()
        Logger.debug("AdColonyAdapter - setting COPPA flag with the value of $isChild")
        appOptions.setPrivacyFrameworkRequired("COPPA", isChild)
        // A foreground activity is preferred for configuration; otherwise the application context
        // is used.
        val foregroundActivity = contextReference.foregroundActivity
        if (foregroundActivity != null) {
            AdColony.configure(foregroundActivity, appOptions, appId)
        } else {
            AdColony.configure(
                contextReference.applicationContext as Application,
                appOptions,
                appId
            )
        }
        Logger.debug("AdColonyAdapter: onStart Finished")
    }

    override fun performNetworkFetch(options: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val adType = options.adType
        val fetchResult = SettableFuture.create<DisplayableFetchResult>()
        Logger.debug("AdColonyAdapter: fetch called for $options")
        val zoneId = options.networkInstanceId
        // With no zone ID, the future comes back already completed with a CONFIGURATION_ERROR, and
        // the SDK is never called.
        if (TextUtils.isEmpty(zoneId)) {
            val failure =
                FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No zone id found.")
            fetchResult.set(DisplayableFetchResult(failure))
            return fetchResult
        }
        // A non-null pmnAd marks a programmatic fetch. Banners use fetchPmn, and interstitials
        // pass the markup as the "adm" request option.
        val pmnAd = options.pmnAd
        synchronized(lock) {
            if (options.adType === Constants.AdType.BANNER) {
                val bannerLoader =
                    BannerAdLoader(zoneId, screenUtils)
                if (pmnAd != null) {
                    bannerLoader.fetchPmn(pmnAd, fetchResult)
                } else {
                    bannerLoader.fetch(fetchResult)
                }
            } else {
                // Every non-banner type goes through this listener; only REWARDED sets the
                // rewarded flag, so INTERSTITIAL shows without a reward listener.
                val adAdapter =
                    AdColonyInterstitialAd(
                        this,
                        fetchResult,
                        adType === Constants.AdType.REWARDED,
                        pmnAd
                    )
                // This local shadows the FetchOptions parameter for the rest of the block.
                val options = AdColonyAdOptions()
                pmnAd?.let {
                    options.setOption("adm", it.markup)
                }
                AdColony.requestInterstitial(zoneId, adAdapter, options)
            }
        }

        // In the success path, the future may still be pending here; onRequestFilled or the banner
        // loader completes it later.
        return fetchResult
    }

    override fun programmaticFetchConstraintsWhileShowing() = FetchConstraintsWhileOnScreen.NONE

    override fun setGdprConsent(gdprConsent: Int) {
        // Without app options in the SDK, consent is ignored entirely and the GDPR detection below
        // is not attempted.
        var appOptions = AdColony.getAppOptions()
        if (appOptions != null) {
            // Detection runs only on the first call that finds app options. The result is kept in
            // the companion and reused by every later call and instance.
            if (gdprSupported == null) {
                gdprSupported = AtomicBoolean(false)
                val adColonyAppOptionsExists = Utils.classExists("com.adcolony.sdk.AdColonyAppOptions")
                if (adColonyAppOptionsExists) {
                    var gdprField: Field? = null
                    try {
                        // getField finds only public fields, so support means AdColonyAppOptions
                        // exposes a public GDPR field; a NoSuchFieldException leaves the flag
                        // false.
                        gdprField =
                            Class.forName("com.adcolony.sdk.AdColonyAppOptions").getField("GDPR")
                    } catch (e: NoSuchFieldException) {
                        e.printStackTrace()
                    } catch (ignored: ClassNotFoundException) {

                    }
                    if (gdprField != null) {
                        gdprSupported!!.set(true)
                    }
                }
            }
            if (gdprSupported!!.get()) {
                // Only 0 and 1 change the options, each marking GDPR as required with that value
                // as the consent string. Any other value, such as -1, leaves the GDPR settings
                // unchanged.
                when (gdprConsent) {
                    0 -> appOptions =
                        appOptions.setPrivacyFrameworkRequired("GDPR", true)
                            .setPrivacyConsentString("GDPR", Integer.toString(0))
                    1 -> appOptions =
                        appOptions.setPrivacyFrameworkRequired("GDPR", true)
                            .setPrivacyConsentString("GDPR", Integer.toString(1))
                }
            }
            // The options are written back even when nothing above changed them.
            AdColony.setAppOptions(appOptions)
        }
    }

    override fun supportsProgrammatic(
        networkInstanceId: String,
        request: MediationRequest
    ): Boolean {
        val adType = request.adType
        if (getAllProgrammaticAdTypeCapabilities().contains(adType)) {
            // Example: a programmatic instance with a banner request at MREC size returns
            // isMRECSupported, any other banner size returns true, and a non-programmatic instance
            // returns false.
            if (placementsHandler.isInstanceProgrammatic(canonicalName, networkInstanceId)) {
                if (adType === Constants.AdType.BANNER &&
                    request.internalBannerOptions.bannerSize === BannerSize.MREC
                ) {
                    return isMRECSupported
                }

                return true
            }
        }
        return false
    }

    /**
     * Created per interstitial or rewarded fetch. It is the SDK request listener, the cached ad
     * handed back through the future, and, when rewarded, the reward listener.
     */
    class AdColonyInterstitialAd(
        adapter: AdColonyNetworkAdapter,
        val future: SettableFuture<DisplayableFetchResult>,
        val rewarded: Boolean,
        val pmnAd: PMNAd?
    ) : AdColonyInterstitialListener(), CachedAd, AdColonyRewardListener {

        var interstitial: AdColonyInterstitial? = null
        var adDisplay: AdDisplay? = null
        /**
         * A weak reference, so a pending listener does not keep the adapter alive. Once the
         * adapter is collected, filled ads are dropped, the future stays unset and show does
         * nothing.
         */
        val adapterRef: WeakReference<AdColonyNetworkAdapter> = WeakReference(adapter)

        /**
         * Valid only after onRequestFilled has stored the interstitial; the !! throws before that.
         */
        override fun isAvailable(): Boolean = !interstitial!!.isExpired

        override fun onRequestFilled(ad: AdColonyInterstitial) {
            if (adapterRef.get() != null) {
                // The ad is stored before the future is set, so anyone woken by the future finds
                // isAvailable and show usable.
                interstitial = ad
                val cachedAd: CachedAd = this
                val fetchResult = DisplayableFetchResult(cachedAd)
                future.set(fetchResult)
                Logger.debug("AdColonyAdapterInterstitialAd: onRequestFilled " + ad.zoneID)
            } else {
                Logger.debug("AdColonyAdapterInterstitialAd: onRequestFilled " + ad.zoneID + " but adapter has been GCed")
            }
        }

        override fun onReward(reward: AdColonyReward) {
            Logger.debug("AdColonyNetworkAdapter: onReward called")
            val rewardValue = reward.success()
            // An unsuccessful reward is only logged; the AdDisplay gets no callback.
            if (rewardValue) {
                Logger.debug("AdColonyNetworkAdapter: onReward success")
                adDisplay?.onRewarded()
            } else {
                Logger.debug("AdColonyNetworkAdapter: onReward failed")
            }
        }

        override fun show(): AdDisplay? {
            if (adapterRef.get() != null) {
                if (rewarded) {
                    // The reward listener is global in the SDK and is set right before showing, so
                    // rewards go to the most recently shown rewarded ad.
                    AdColony.setRewardListener(this)
                    Logger.debug("AdColonyAdapterInterstitialAd: showing rewarded for zone id " + interstitial!!.zoneID)
                } else {
                    Logger.debug("AdColonyAdapterInterstitialAd: showing interstitial for zone id " + interstitial!!.zoneID)
                }
                // Each show creates a fresh AdDisplay, which onReward then targets.
                adDisplay = AdDisplay.newBuilder().build()
                interstitial?.show()
            }
            // If the adapter has been collected, this returns whatever was left by an earlier
            // show, or null if there was none.
            return adDisplay
        }
    }

    companion object {
        /**
         * Stays null until the first setGdprConsent call that finds app options.
         */
        var gdprSupported: AtomicBoolean? = null
    }

}
