/*
 * Connects the marketplace exchange to the mediation framework through the NetworkAdapter
 * contract. Construction creates one MarketplaceBridge, which is used for muting and is passed to
 * each cached ad that performNetworkFetch builds. Most overrides return fixed metadata: network
 * identity, minimum version, activities, permissions and supported ad types. A fetch needs the
 * auction response and placement already carried in the FetchOptions. The adapter then builds a
 * cached ad for the ad type and lets it complete the returned future, or completes the future
 * itself with an internal failure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.user.UserInfo
import marketplace.MarketplaceBridge
import java.util.EnumSet

internal class MarketplaceNetworkAdapter(
    contextRef: ContextReference,
    appId: String,
    fairBidSdkVersion: String,
    loggingEnabled: Boolean
) : NetworkAdapter() {

    /**
     * Supplies a fixed SDK version string and reads whether the Logger is enabled once, at
     * construction time.
     */
    constructor(contextRef: ContextReference, appId: String) :
        this(contextRef, appId, "3.41.2", Logger.isEnabled())

    /**
     * Runs during construction, using the application context. Every later fetch and mute call
     * reuses this single bridge instance.
     */
    @JvmField
    val marketplaceBridge =
        MarketplaceBridge.initialize(
            contextRef.applicationContext,
            appId,
            fairBidSdkVersion,
            loggingEnabled
        )

    override fun getNetwork(): Network {
        return Network.FYBERMARKETPLACE
    }

    override fun getMinimumSupportedVersion(): String? {
        return "8.1.0"
    }

    override fun isOnBoard(): Boolean {
        return true
    }

    override fun getActivities(): List<String> {
        return listOf(
            "com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity",
            "com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore",
            "com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity"
        )
    }
    override fun getPermissions(): List<String> {
        return listOf(
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.INTERNET"
        )
    }

    /**
     * The consent value is dropped and nothing is forwarded to the bridge.
     */
    override fun setGdprConsent(consentValue: Int) {
        // NO-OP
    }

    override fun muteAdsOnStart(mute: Boolean) {
        marketplaceBridge.muteAds(mute)
    }

    /**
     * Credentials are reported as available while getCredentialsInfo returns an empty list, so
     * there is nothing to check.
     */
    override fun areCredentialsAvailable(): Boolean {
        return true
    }

    override fun shouldStartOnInit(): Boolean {
        return true
    }

    override fun onInit() {
        Logger.debug("MarketplaceAdapter - Initializing DT Exchange...")
        // The COPPA call is made only for child users, and it is a static call rather than one on
        // the bridge instance. For other users no audience flag is set here.
        if (UserInfo.isChild()) {
            Logger.debug("MarketplaceAdapter - The user is age restricted - calling MarketplaceBridge.currentAudienceIsAChild()\u2026")
            Logger.debug("MarketplaceAdapter - setting COPPA flag with the value of true")
            MarketplaceBridge.currentAudienceIsAChild()
        }
    }

    override fun onStart() {
        // NO-OP
    }

    override fun getIconResource(): Int {
        return R.drawable.fb_dt_turbine
    }

    override fun getCredentialsInfo(): List<CredentialsInfo> {
        return emptyList()
    }

    /**
     * MREC support is reported separately by isMRECSupported, outside this set.
     */
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> {
        return EnumSet.of(
            Constants.AdType.INTERSTITIAL,
            Constants.AdType.REWARDED,
            Constants.AdType.BANNER
        )
    }

    override fun getMarketingVersion(): String? {
        return MarketplaceBridge.getVersion()
    }

    override fun isMRECSupported(): Boolean {
        return true
    }

    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val settableFuture = SettableFuture.create<DisplayableFetchResult>()
        val auctionResponse = fetchOptions.marketplaceAuctionResponse
        val placement = fetchOptions.placement
        // A missing placement leaves placementId null, which sends the fetch to the failure path
        // below.
        val placementId = placement?.id?.toString()

        // Both values are required. If either is null, no ad is built and the future fails
        // immediately.
        if (auctionResponse != null && placementId != null) {
            val auctionBody = auctionResponse.auctionResponseBody
            val headers = auctionResponse.headers

            // Each branch gets a fresh, empty AdDisplay, and only banners also receive the
            // UI-thread executor.
            val cachedAd = when (fetchOptions.adType) {
                Constants.AdType.INTERSTITIAL -> CachedInterstitialAd(
                    contextReference, placementId, marketplaceBridge, AdDisplay.newBuilder().build()
                )
                Constants.AdType.REWARDED -> CachedRewardedAd(
                    contextReference, placementId, marketplaceBridge, AdDisplay.newBuilder().build()
                )
                Constants.AdType.BANNER -> MarketplaceCachedBannerAd(
                    contextReference, uiThreadExecutorService,
                    placementId, marketplaceBridge, AdDisplay.newBuilder().build()
                )
                // Fails the future and returns right away, so load2 is never reached for this
                // type.
                Constants.AdType.UNKNOWN -> {
                    val message =
                        "fetch for marketplace adapter called for an UNKNOWN ad format. This should never happen™ and it's probably a 🐞"
                    Logger.error("MarketplaceAdapter - $message")
                    settableFuture.set(
                        DisplayableFetchResult(
                            FetchFailure(
                                RequestFailure.INTERNAL,
                                message
                            )
                        )
                    )
                    return@performNetworkFetch settableFuture
                }
            }

            // Passes the future to the cached ad, which completes it. The method may return before
            // the future is set.
            cachedAd?.load2(settableFuture, auctionBody, headers)
            return settableFuture
        }

        // When both values are missing, the placement message is chosen. With placement null and
        // response null, the message is "Missing placement in the fetch options". With placement
        // present and response null, it is "Missing auction response".
        val missingValueKey = if (placementId == null) {
            "Missing placement in the fetch options"
        } else {
            "Missing auction response"
        }
        // Set synchronously, so the caller receives a future that is already completed.
        settableFuture.set(
            DisplayableFetchResult(
                FetchFailure(
                    RequestFailure.INTERNAL,
                    missingValueKey
                )
            )
        )

        return settableFuture
    }
}
