/*
 * Click handler that ignores the clicked view, calls RequestSender.sendBuyProducts with the
 * product's id and fixed literal arguments, and only then dismisses the dialog.
 */
package com.jalnelia.picka_english.ui.feature.shop

import android.view.View
import com.jalnelia.picka_english.data.protocol.model.Product
import app.protocol.request.RequestSender
import ui.dialog.ActionDialog

internal class PurchaseClickListener(
    private val product: Product,
    private val dialog: ActionDialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The fifth parameter is left at its default value
        RequestSender.sendBuyProducts(product.productId, "battery_gold", "", false)
        dialog.dismiss()
    }
}
