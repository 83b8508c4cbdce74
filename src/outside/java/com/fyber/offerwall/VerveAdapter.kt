/*
 * Connects the HyBid SDK to mediation. It reads credentials in onInit, checks the SDK class and OS
 * version, and starts HyBid asynchronously with an Application context. It fetches interstitial,
 * rewarded or banner ads, each path returning a future from the object it creates. Fetches that
 * carry a programmatic ad are prepared from its markup; the others do a regular load. Test mode
 * and mute state are forwarded straight to HyBid.
 */
package com.fyber.offerwall

import android.app.Application
import android.content.Context
import android.os.Build
import com.fyber.fairbid.ads.RequestFailure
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
import com.fyber.fairbid.user.UserInfo
import java.util.EnumSet
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.vpaid.enums.AudioState

class VerveAdapter: NetworkAdapter(), ProgrammaticNetworkAdapter {

    /**
     * Devices below KITKAT make getAdapterDisabledReason report an unmet OS requirement.
     */
    private val osRequirementChecker = OsVersionCheck(Build.VERSION_CODES.KITKAT)

    internal val hyBidHelper: VerveSdkApiWrapper = VerveSdkApiWrapper()

    private val reflectionUtils = Utils()
    /**
     * Filled from configuration in onInit and null until then; either may be empty.
     */
    private var appToken: String? = null
    private var bidderAppId: String? = null
    private var testMode = false

    /**
     * Only the second element carries information; the first is always null.
     */
    override fun getTestModeInfo(): Pair<*, *> = null to testMode

    override fun setTestMode(mode: Boolean) {
        // Stored as well as forwarded so that getTestModeInfo can report it.
        testMode = mode
        HyBid.setTestMode(testMode)
    }

    override fun getNetwork() = Network.VERVE

    override fun onInit() {
        // throws
        appToken = configuration?.getValue("app_token")
        // With no configuration both values stay null, and the check below throws.
        bidderAppId = configuration?.getValue("bidder_app_id")

        if (!areCredentialsAvailable()) {
            throw AdapterException(
                    AdapterErrorType.NOT_CONFIGURED,
                    "Verve's credentials 'app_token' and 'bidder_app_id' keys are missing or contain empty values. Verve adapter will not start."
            )
        }
    }

    /**
     * Either credential alone is enough. For example, a null app_token with bidder_app_id set
     * returns true; false comes only when both are null or empty.
     */
    override fun areCredentialsAvailable() = !appToken.isNullOrEmpty() || !bidderAppId.isNullOrEmpty()

    override fun setGdprConsent(gdprConsent: Int) {
        // noop
    }

    /**
     * Checks run in order, so a missing SDK class is reported ahead of an unmet OS requirement;
     * null means nothing disables the adapter.
     */
    override fun getAdapterDisabledReason(): AdapterDisabledReason? =
            if (!reflectionUtils._classExists("net.pubnative.lite.sdk.HyBid")) {
                Logger.debug(
                        "VerveAdapter - %s not 'on board': class %s not found in the class path. Make sure you've declared the Verve dependency correctly.",
                        marketingName,
                        "net.pubnative.lite.sdk.HyBid"
                )
                AdapterDisabledReason.SDK_NOT_INTEGRATED
            } else if (!osRequirementChecker.isSatisfied()) {
                AdapterDisabledReason.MINIMUM_OS_REQUIREMENTS_NOT_MET
            } else {
                null
            }

    /**
     * Calls getAdapterDisabledReason, so the class and OS checks rerun on each call.
     */
    override fun isOnBoard() = adapterDisabledReason == null

    override fun getCredentialsInfo(): List<String> {
        return ArrayList<String>().apply {
            // Reads configuration afresh rather than the stored fields. A missing app token prints
            // as "null", while a missing bidder id prints as blank.
            add("App auth token: ${configuration?.getValue("app_token")}")
            add("Bidder app id: ${configuration?.getValue("bidder_app_id") ?: ""}")
        }
    }

    override fun getInstanceNameResource() = R.string.fb_ts_network_instance_zone_id

    override fun getActivities() = arrayListOf(
            "net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity",
            "net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity",
            "net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity"
    )

    override fun getPermissions(): List<String> {
        return arrayListOf()
    }

    /**
     * Read by reflection from HyBid's HYBID_VERSION field, falling back to "not found".
     */
    override fun getMarketingVersion() =
            reflectionUtils._getValueWithoutInlining("net.pubnative.lite.sdk.HyBid", "HYBID_VERSION", "not found")

    override fun getMinimumSupportedVersion() = "2.15.0"

    override fun getIconResource() = R.drawable.fb_ic_network_verve

    override fun hasTestMode() = true

    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return EnumSet.of(
                Constants.AdType.INTERSTITIAL,
                Constants.AdType.REWARDED,
                Constants.AdType.BANNER
        )
    }

    /**
     * Same set as the general capabilities, so every supported type can also be served
     * programmatically.
     */
    override fun getAllProgrammaticAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return allAdTypeCapabilities
    }

    /**
     * onStart itself completes adapterStarted only on failure; success is left to the init
     * listener passed to HyBid.
     */
    override fun isAdapterStartAsync(): Boolean {
        return true
    }

    override fun onStart() {
        val context = contextReference.applicationContext

        // Context problems fail the start future and return, while missing credentials below throw
        // instead.
        if (context == null) {
            adapterStarted.setException(
                    AdapterException(
                            AdapterErrorType.UNKNOWN,
                            "Application Context is null. This should never happen ™. Verve adapter will not start."
                    )
            )
            return
        }

        // The context is later passed to HyBid.initialize, and anything that is not an Application
        // is rejected, with the message naming its actual class.
        if (context !is Application) {
            adapterStarted.setException(
                    AdapterException(
                            AdapterErrorType.UNKNOWN,
                            "Application Context is not of type 'Application'. It's '${context.javaClass}' instead. This should never happen ™. Verve adapter will not start."
                    )
            )
            return
        }

        if (!areCredentialsAvailable()) {
            throw AdapterException(
                    AdapterErrorType.NOT_CONFIGURED,
                    "Verve's credentials 'app_token' and 'bidder_app_id' keys are missing or contain empty values. Verve adapter will not start."
            )
        }

        // Set from the user's child status before HyBid.initialize is called.
        val isChildDirected = UserInfo.isChild()
        Logger.debug("VerveAdapter - setting COPPA flag with the value of $isChildDirected")
        HyBid.setCoppaEnabled(isChildDirected)

        // The app token takes precedence over the bidder app id
        val appToken = if (!this.appToken.isNullOrEmpty()) { this.appToken } else { bidderAppId }
        // For example, a null app_token with bidder_app_id set initializes HyBid with the bidder
        // app id.
        HyBid.initialize(appToken, context, AdapterInitListeners.VerveInitListener(this))
    }

    override fun muteAdsOnStart(mute: Boolean) {
        HyBid.setVideoAudioStatus(if (mute) AudioState.MUTED else AudioState.ON)
    }

    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {

        // Without a context no ad can be built, so the fetch returns an already-failed future
        // rather than throwing.
        val context: Context = this.contextReference.applicationContext ?: run {
            val failedResult = SettableFuture.create<DisplayableFetchResult>()
            failedResult.set(
                    DisplayableFetchResult(
                            FetchFailure(
                                    RequestFailure.INTERNAL,
                                    "Something is wrong with FairBid: No application context found"
                            )
                    )
            )

            return failedResult
        }

        val zoneId = fetchOptions.networkInstanceId
        // An empty network instance id counts as a configuration error; every ad type below needs
        // this zone id.
        if (zoneId.isEmpty()) {
            val failedResult = SettableFuture.create<DisplayableFetchResult>()
            failedResult.set(
                    DisplayableFetchResult(
                            FetchFailure(
                                    RequestFailure.CONFIGURATION_ERROR,
                                    "Zone ID not found"
                            )
                    )
            )

            return failedResult
        }

        return when (fetchOptions.adType) {
            Constants.AdType.INTERSTITIAL -> {

                // With a programmatic ad in the options, the interstitial is prepared from its
                // markup. Otherwise cached stays null and the elvis branch loads a regular ad.
                val cached = fetchOptions.pmnAd?.let {
                    val ad = PmnVerveInterstitialAd(hyBidHelper, context, zoneId)
                    ad.ad.setMediationVendor("f")
                    ad.ad.prepareAd(it.markup)

                    ad.fetchFuture
                }

                cached ?: run {
                    // Uses the stored appToken field, not the bidder-id fallback chosen in
                    // onStart.
                    val ad = NonPmnVerveInterstitialAd(hyBidHelper, context, zoneId, appToken)
                    // Mediation flags are set before load so they apply to that request.
                    ad.ad.setMediation(true)
                    ad.ad.setMediationVendor("f")
                    ad.ad.load()

                    ad.fetchFuture
                }
            }
            Constants.AdType.REWARDED -> {
                // Same markup-or-load split as interstitials, but the rewarded ad also gets a
                // factory display, and the branch returns its ready future.
                val cached = fetchOptions.pmnAd?.let {
                    val ad = PmnVerveRewardedAd(
                            hyBidHelper,
                            context,
                            zoneId,
                            AdDisplayFactory.createDisplay("newBuilder().build()")
                    )
                    ad.rewardedAd.setMediationVendor("f")
                    ad.rewardedAd.prepareAd(it.markup)

                    ad.readyFuture
                }

                cached ?: run {
                    val ad = NonPmnVerveRewardedAd(
                            hyBidHelper,
                            context,
                            zoneId,
                            appToken,
                            AdDisplayFactory.createDisplay("newBuilder().build()")
                    )
                    ad.rewardedAd.setMediation(true)
                    ad.rewardedAd.setMediationVendor("f")
                    ad.rewardedAd.load()


                    ad.readyFuture
                }
            }
            Constants.AdType.BANNER -> {
                // Banners have no markup branch here. The fetcher receives the UI executor and the
                // full options and returns its own future.
                HyBidAdFetcher(
                        hyBidHelper, context, zoneId, appToken, uiThreadExecutorService
                ).fetch(fetchOptions)
            }
            else -> {
                // Any other ad type gets an already-failed future instead of an exception.
                val failedResult = SettableFuture.create<DisplayableFetchResult>()
                failedResult.set(
                        DisplayableFetchResult(
                                FetchFailure(
                                        RequestFailure.INTERNAL,
                                        "Unknown Ad Type"
                                )
                        )
                )

                failedResult
            }
        }
    }

    override fun getProgrammaticSessionInfo(network: NetworkModel, mediationRequest: MediationRequest): ProgrammaticSessionInfo {
        // Signal data is taken from HyBid at call time and returned with the network name and
        // bidderAppId, which is null if never configured.
        val customRequestSignalData = HyBid.getCustomRequestSignalData()

        return ProgrammaticSessionInfo(network.name, bidderAppId, customRequestSignalData)
    }
}
