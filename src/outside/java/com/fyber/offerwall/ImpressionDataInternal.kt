/*
 * Holds the impression details reported for a shown ad and builds them from a mediation
 * NetworkResult. The companion factory derives price accuracy from the payout and the network
 * model's fetch type. It reads the rendering SDK name and version from the network adapter. It
 * adds the country, the creative and campaign identifiers, and the per-session impression count
 * for the ad type. When the result has no network adapter, it falls back to a minimal
 * ImpressionDataImpl. Currency is fixed to USD.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.PlacementType
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.Locale

/**
 * An internal representation of ImpressionData created by ImpressionFactory.create()
 */
internal class ImpressionDataInternal(
    override val netPayout: Double,
    override val priceAccuracy: ImpressionData.PriceAccuracy,
    override val demandSource: String?,
    override val renderingSdk: String,
    override val renderingSdkVersion: String,
    override val networkInstanceId: String?,
    override val placementType: PlacementType,
    override val countryCode: String?,
    override val impressionId: String?,
    override val advertiserDomain: String?,
    override val creativeId: String?,
    override val campaignId: String?,
    override val impressionDepth: Int,
    override val variantId: String
) : ImpressionData {

    override val currency: String = "USD"

    override fun toString(): String {
        return "ImpressionDataInternal{" +
                "netPayout=" + netPayout +
                ", currency='" + currency + '\'' +
                ", priceAccuracy=" + priceAccuracy +
                ", demandSource='" + demandSource + '\'' +
                ", renderingSdk='" + renderingSdk + '\'' +
                ", renderingSdkVersion='" + renderingSdkVersion + '\'' +
                ", networkInstanceId='" + networkInstanceId + '\'' +
                ", placementType=" + placementType +
                ", countryCode='" + countryCode + '\'' +
                ", impressionId='" + impressionId + '\'' +
                ", advertiserDomain='" + advertiserDomain + '\'' +
                ", creativeId='" + creativeId + '\'' +
                ", campaignId='" + campaignId + '\'' +
                ", impressionDepth=" + impressionDepth +
                ", variantId='" + variantId + '\'' +
                ", jsonString='" + jsonString + '\'' +
                '}'
    }

    companion object ImpressionFactory {
        fun create(
            result: NetworkResult,
            netPayout: Double,
            userSessionTracker: UserSessionTracker
        ): ImpressionData {
            val networkModel = result.networkModel

            // fetchType decides both the price accuracy and whether the instance id is reported.
            val priceFloorWaterfallId = networkModel.fetchType

            // Order matters: a zero payout is UNDISCLOSED even for fetch type 1. A payout of 0.5
            // is PREDICTED with fetch type 1 and PROGRAMMATIC with fetch type 2.
            val priceAccuracy = when {
                netPayout == .0 -> ImpressionData.PriceAccuracy.UNDISCLOSED
                priceFloorWaterfallId == 1 -> ImpressionData.PriceAccuracy.PREDICTED
                else -> ImpressionData.PriceAccuracy.PROGRAMMATIC
            }
            val adUnit = networkModel.adType

            // Without an adapter there is no SDK name or version, so it returns early with an
            // ImpressionDataImpl built only from the placement type and fixed defaults.
            val networkAdapter = result.networkAdapter ?: let {
                Logger.warn("ImpressionDataInternal - the network result is incorrect: it's missing network adapter. Falling back to ImpressionDataUnavailable…")
                return ImpressionDataImpl(adUnit.placementType, 0, null, "0")
            }
            val demandSource = result.demandSource
            val renderingSdk = networkAdapter.marketingName
            val renderingSdkVersion = networkAdapter.marketingVersion
            // The instance id is reported only when toZeroBased() maps the fetch type into 0..1;
            // otherwise it is null.
            val networkInstanceId =
                if (priceFloorWaterfallId.toZeroBased() in 0..1) networkModel.instanceId else null
            // The country ISO code is upper-cased with Locale.ROOT so the result does not depend
            // on the device locale; for example, "us" becomes "US".
            return ImpressionDataInternal(
                netPayout,
                priceAccuracy,
                demandSource,
                renderingSdk,
                renderingSdkVersion,
                networkInstanceId,
                adUnit.placementType,
                getCountry()?.uppercase(Locale.ROOT),
                result.impressionId,
                result.advertiserDomain,
                result.creativeId,
                result.campaignId,
                userSessionTracker.currentSession.impressionsFor(adUnit),
                variantId = networkModel.variantId.toString()
            )
        }

        /**
         * Returns null rather than an empty string when no country ISO code is available.
         */
        private fun getCountry(): String? {
            return Utils.getCountryIso(AppServices.instance.getContextReference().applicationContext).takeIf { !it.isNullOrEmpty() }
        }
    }
}
