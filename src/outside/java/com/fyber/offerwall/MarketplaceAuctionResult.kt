/*
 * Wraps a marketplace auction response in an AuctionBase built with 0 as its last argument, and
 * returns the given AuctionData unchanged.
 */
package com.fyber.offerwall

internal class MarketplaceAuctionResult(
    marketplaceAuctionResponse: MarketplaceAuctionResponse,
    resultsCap: Long,
    auctionTimeout: Long,
    private val auctionData: AuctionData,
) : AuctionBase(resultsCap, auctionTimeout, auctionData, 0) {
    val marketplaceAuctionResponse: MarketplaceAuctionResponse = marketplaceAuctionResponse

    override fun getAuctionData(): AuctionData =
        auctionData
}
