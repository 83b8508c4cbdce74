/*
 * When invoked, asks the APS slot loader, if one is set, to load this rewarded slot.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adapters.APSAdapter

class ApsRewardedSlotLoadAction(val slotId: String) : () -> Unit {
    override fun invoke() {
        APSAdapter.slotLoader?.loadAPSRewardedSlot(slotId)
    }
}
