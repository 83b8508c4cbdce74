/*
 * Exposes a PlayActivity as a function over Pair and passes each pair to handleStateChange.
 */
package com.jalnelia.picka.ui.feature.play

import app.paywall.PaywallInfo
import gold.GoldInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GoldTicketPurchasedHandler(
    param: Any
) : FunctionReferenceImpl(1, param, PlayActivity::class.java, "handleGoldTicketPurchased", "handleGoldTicketPurchased(Lkotlin/Pair;)V", 0), Function1<Pair<*, *>, Any?> {

    /**
     * Callers must pass a PaywallInfo first and a GoldInfo or null second. Because of erasure this
     * cast checks neither element at runtime.
     */
    override fun invoke(p1: Pair<*, *>) {
        (this.receiver as PlayActivity).handleStateChange(p1 as Pair<PaywallInfo, GoldInfo?>)
    }
}
