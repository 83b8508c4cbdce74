/*
 * Click handler for a product entry: it passes the product's id and the held activity to
 * ShopActivity.handleProductSelected, then dismisses the dialog.
 */
package com.jalnelia.picka_english.ui.feature.shop

import android.view.View
import com.jalnelia.picka_english.data.protocol.model.Product
import ui.dialog.ActionDialog

internal class ProductClickListener(
    private val product: Product,
    private val activity: ShopActivity,
    private val dialog: ActionDialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        ShopActivity.handleProductSelected(activity, product.productId)
        dialog.dismiss()
    }
}
