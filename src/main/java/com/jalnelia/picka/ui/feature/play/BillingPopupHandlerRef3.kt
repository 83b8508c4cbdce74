/*
 * Callback form of PlayActivity.showBillingPopup; both invoke and showBillingPopup pass the string
 * on untouched.
 */
package com.jalnelia.picka.ui.feature.play

internal class BillingPopupHandlerRef3(
    private val receiver: PlayActivity
) : (String) -> Unit {
    fun showBillingPopup(productId: String) {
        receiver.showBillingPopup(productId)
    }

    override fun invoke(p1: String) {
        showBillingPopup(p1)
    }
}
