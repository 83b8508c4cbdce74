/*
 * An AuctionResult that never produces an ad. load returns null, there is no price and no network
 * ad, isLoaded is false and the state stays REQUESTING. release and setListener do nothing, so no
 * listener is ever notified.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest

class NullNetworkLoader : AuctionResult {

    override fun release() {}

    override fun load(
        loaderMediationRequest: MediationRequest,
        actionBeforeLoad: MarketplaceFetchLambda
    ): NetworkResult? = null

    override fun getState(): AuctionResult.State {
        return AuctionResult.State.REQUESTING
    }

    override fun getPrice(): Double? {
        return null
    }

    override fun isLoaded(): Boolean {
        return false
    }

    override fun setListener(listener: AuctionResult.StateListener) {}

    override fun getNetworkAd(): MarketplaceAuctionResult? {
        return null
    }

}
