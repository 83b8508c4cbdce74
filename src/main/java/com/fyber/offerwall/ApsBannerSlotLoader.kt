/*
 * Defers an APS banner slot load as a callable; invoking it does nothing while
 * APSAdapter.slotLoader is null.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adapters.APSAdapter

internal class ApsBannerSlotLoader(
    private val mSlot: String,
    private val mWidth: Int,
    private val mHeight: Int
) : Function0<Unit> {
    override fun invoke() {
        APSAdapter.slotLoader?.loadAPSBannerSlot(mSlot, mWidth, mHeight)
    }
}
