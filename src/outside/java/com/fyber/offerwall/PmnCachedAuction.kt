/*
 * Pairs a cached programmatic ad and its network instances with auction timing data.
 */
package com.fyber.offerwall

import com.fyber.fairbid.sdk.ads.PMNAd

class PmnCachedAuction(
    val pmnAd: PMNAd,
    val programmaticNetworks: List<NetworkInstance>,
    startTime: Long,
    timeoutTime: Long,
    override val auctionData: AuctionData) : AuctionBase(startTime, timeoutTime, auctionData, 0)
