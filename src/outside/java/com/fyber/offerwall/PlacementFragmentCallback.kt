/*
 * When invoked as a no-argument function, it hides the fragment's auction summary and shows its
 * no-fill container instead.
 */
package com.fyber.offerwall

import android.view.View

class PlacementFragmentCallback(private val auctionFragment: AuctionFragment) : () -> Unit {
    override fun invoke() {
        auctionFragment.auctionSummary.container.visibility = View.GONE
        auctionFragment.auctionNoFillContainer.visibility = View.VISIBLE
    }
}
