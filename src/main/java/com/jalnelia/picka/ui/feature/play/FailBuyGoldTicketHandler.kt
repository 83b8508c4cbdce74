/*
 * Wraps a PlayActivity as a function over PaywallReason and forwards each reason to
 * handleBuyGoldTicketFailure.
 */
package com.jalnelia.picka.ui.feature.play

import app.paywall.PaywallReason
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FailBuyGoldTicketHandler(
    param: Any
) : FunctionReferenceImpl(1, param, PlayActivity::class.java, "handleFailToBuyGoldTicket", "handleFailToBuyGoldTicket(Lcom/jalnelia/picka/model/story/paywall/FailBuyGoldTicket;)V", 0), Function1<PaywallReason, Any?> {

    /**
     * The receiver is cast on every call, so it must be the PlayActivity passed in as param or the
     * cast throws.
     */
    override fun invoke(p1: PaywallReason) {
        (this.receiver as PlayActivity).handleBuyGoldTicketFailure(p1)
    }
}
