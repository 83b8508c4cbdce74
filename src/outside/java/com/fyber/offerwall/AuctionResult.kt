/*
 * Wraps auction data with timeout and creation time in AuctionBase, always passing 0 as its last
 * argument.
 */
package com.fyber.offerwall

internal class AuctionResult(
    trackingUrls: TrackingUrls, timeoutMillis: Long,
    createdMillis: Long, private val auctionData: AuctionData
) : AuctionBase(timeoutMillis, createdMillis, auctionData, 0) {

    override fun getAuctionData() = auctionData

}
