/*
 * Click handler that dismisses its action dialog, whatever view was clicked.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.view.View
import ui.dialog.ActionDialog

class CancelDismissClickAction(private val dialog: ActionDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
    }
}
