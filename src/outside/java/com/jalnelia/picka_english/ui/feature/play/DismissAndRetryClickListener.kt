/*
 * Click handler that dismisses the given dialog first, then calls openShop on PlayActivity with
 * the stored shop name and currency type.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.view.View

import ui.dialog.ActionDialog

import shop.CurrencyType

class DismissAndRetryClickListener(
    private val dialog: ActionDialog,
    private val activity: PlayActivity,
    private val shopName: String,
    private val currencyType: CurrencyType
): (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        activity.openShop(shopName, currencyType)
    }
}
