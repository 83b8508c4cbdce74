/*
 * When invoked with an AuctionBase, describes the request's placement as a NetworkModel for the
 * marketplace network. It then passes that model, with the ad unit, the mediation request and the
 * result callback, to the request's analytics reporter fetch, tagged "exchange". The auction
 * contributes only its price.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.display.NetworkModel

class MarketplaceFetchLambda(
    private val placementRequest: PlacementRequest,
    private val resultCallback: MarketplaceResultCallback) : Function1<AuctionBase, Unit> {
    override fun invoke(auction: AuctionBase) {
        val adType = placementRequest.placement.adType
        val auctionId = placementRequest.adUnit.id
        val impression = placementRequest.placement.name
        val auctionData = auction.auctionData
        // Price is 0.0 when auction.auctionData is null; the other numeric arguments are fixed and
        // do not depend on the auction.
        val networkModel = NetworkModel(
                Network.FYBERMARKETPLACE.canonicalName,
                -1,
                adType,
                3,
                auctionId,
                impression,
                emptyList(),
                emptyMap(),
                0.0,
                auctionData?.price() ?: 0.0,
                0.0,
                0.0,
                AdConfig2.DEFAULT,
                0
        )

        placementRequest.analyticsReporter.fetch(
                networkModel,
                placementRequest.adUnit,
                placementRequest.mediationRequest,
                resultCallback,
                "exchange"
        )
    }
}
