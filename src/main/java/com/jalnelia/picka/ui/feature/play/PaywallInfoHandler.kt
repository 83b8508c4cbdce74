/*
 * Makes a PlayActivity callable as a function over PaywallInfo and delivers each value to
 * onPaywallInfo.
 */
package com.jalnelia.picka.ui.feature.play

import app.paywall.PaywallInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PaywallInfoHandler(
    param: Any
) : FunctionReferenceImpl(1, param, PlayActivity::class.java, "handlePaywallInfo", "handlePaywallInfo(Lcom/jalnelia/picka/model/story/paywall/PaywallInfo;)V", 0), Function1<PaywallInfo, Any?> {

    /**
     * Throws ClassCastException if the stored receiver is not a PlayActivity.
     */
    override fun invoke(p1: PaywallInfo) {
        (this.receiver as PlayActivity).onPaywallInfo(p1)
    }
}
