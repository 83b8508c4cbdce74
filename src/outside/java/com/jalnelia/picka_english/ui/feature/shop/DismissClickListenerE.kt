/*
 * Click handler that ignores the clicked view and dismisses the ActionDialog it holds.
 */
package com.jalnelia.picka_english.ui.feature.shop

import android.view.View
import ui.dialog.ActionDialog

internal class DismissClickListenerE(private val dialog: ActionDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
