/*
 * Adds two helpers on FetchOptions: one builds a readable name for the ad type, and one looks up
 * the network model in the placement that matches the options' network, ad type and instance.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.sdk.placements.Placement

internal val FetchOptions.adTypeName: String
    get() = adType.let {
        when (it) {
            // A banner of size MREC is named "MREC"; any other banner, including one without
            // banner options, uses the ad type's own string.
            Constants.AdType.BANNER -> internalBannerOptions?.bannerSize.let { bannerSize ->
                if (bannerSize == BannerSize.MREC) "MREC" else it.toString()
            }
            else -> it.toString()
        }
    }

internal val FetchOptions.networkModel: NetworkModel?
    get() = placement.takeUnless { it == Placement.DUMMY_PLACEMENT }?.adUnits?.flatMap { it.networkModels }
        ?.find {
            // The first model that matches all three fields wins; the result is null for the dummy
            // placement or when nothing matches.
            it.name == networkName && it.adType == adType && it.instanceId == networkInstanceId
        }
