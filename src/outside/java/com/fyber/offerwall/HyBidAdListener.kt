/*
 * Holds a banner adapter and an error helper, plus a HyBid ad view assigned after construction.
 */
package com.fyber.offerwall

import net.pubnative.lite.sdk.views.HyBidAdView
import net.pubnative.lite.sdk.views.PNAdView

class HyBidAdListener(
    val bannerTPNAdapter: AdNetworkAdapter,
    val verveErrorHelper: VerveErrorHelper
) : PNAdView.Listener {

    lateinit var hyBidAdView: HyBidAdView
}
