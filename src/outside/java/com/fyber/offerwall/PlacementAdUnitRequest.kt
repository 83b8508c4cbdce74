/*
 * Holds everything known about one request for an ad unit on a placement: the mediation request,
 * its timings, and optional audit, auction, network result and strategy data. It also derives the
 * auction data and the time when the fill cooldown ends.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult

class PlacementAdUnitRequest(
    val placement: Placement,
    val adUnit: AdUnit2,
    private val mediationRequest: MediationRequest,
    val startTime: Long,
    private val requestTime: Long,
    val waterfallAuditResult: WaterfallAuditResult? = null,
    private val fetchResultHolder: AuctionBase? = null,
    val auctionResult: MediationNetworkLoader? = null,
    val networkResult: NetworkResult? = null,
    val primaryStrategy: FallbackInfo? = null,
    val fallbackStrategy: FallbackInfo? = null,
) {

    internal val fetchResult: AuctionData
        get() = fetchResultHolder?.auctionData() ?: AuctionData.AuctionResponse(requestTime)

    // The configured cooldown is in seconds
    internal val fillCooldownTime: Lazy<Long> = lazy {
        // Gives the cooldown end in milliseconds. With the default of 120 seconds and requestTime
        // 5000, this is 5000 + 120000 = 125000. Because the value is lazy, it is computed once on
        // first access.
        requestTime + (
            adUnit.config.get(
                "fill_cooldown_time",
                120,
            ).toLong() * 1000
            )
    }

    fun getMediationRequest() = mediationRequest

    /**
     * True only when networkResult and its fetchResult are both present and the fetch succeeded.
     */
    fun hasSuccessfulResult() = networkResult?.fetchResult?.isSuccess == true

    /**
     * WATERFALL and AUCTION keep the defaults (an empty name and isFallback false).
     * WATERFALL_FALLBACK and WATERFALL_DTX_FALLBACK share the name "waterfall", so strategyName
     * alone cannot tell them apart.
     */
    enum class FallbackInfo(val strategyName: String = "", val isFallback: Boolean = false) {
        WATERFALL,
        AUCTION,
        WATERFALL_FALLBACK("waterfall", true),
        DTX_FALLBACK("exchange", true),
        WATERFALL_DTX_FALLBACK("waterfall", true),
    }
}
