/*
 * Click handler that sends a buy request for the product's id, tagged "autopass_gold" and the
 * scenario id, then dismisses the dialog and restarts.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.view.View

import com.jalnelia.picka_english.data.protocol.model.Product

import app.protocol.request.RequestSender

import ui.dialog.ActionDialog

class PurchaseClickListener(
    private val product: Product,
    private val activity: PlayActivity,
    private val dialog: ActionDialog
): (View) -> Unit {
    override fun invoke(view: View) {
        //인게임 재화 구매
        RequestSender.sendBuyProducts(product.productId, "autopass_gold", "", false, activity.getScenarioId())
        // The request's result is not awaited; dismissal and the retry run right after sending, in
        // the same click.
        dialog.dismiss()

        //시나리오 재시작
        activity.retryScenario()
    }
}
