/*
 * Wraps PlayActivity.showBillingPopup as a (String) -> Unit value, so invoking it forwards the
 * product id unchanged.
 */
package com.jalnelia.picka.ui.feature.play

internal class BillingPopupHandlerRef(
    private val receiver: PlayActivity
) : (String) -> Unit {
    fun showBillingPopup(productId: String) {
        receiver.showBillingPopup(productId)
    }

    /**
     * Calls showBillingPopup, so direct calls and function-style calls behave the same.
     */
    override fun invoke(p1: String) {
        showBillingPopup(p1)
    }
}
