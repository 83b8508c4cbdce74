/*
 * A (String) -> Unit function that routes each product id through showBillingPopup to the held
 * PlayActivity.
 */
package com.jalnelia.picka.ui.feature.play

internal class BillingPopupHandlerRef2(
    private val receiver: PlayActivity
) : (String) -> Unit {
    fun showBillingPopup(productId: String) {
        receiver.showBillingPopup(productId)
    }

    override fun invoke(p1: String) {
        showBillingPopup(p1)
    }
}
