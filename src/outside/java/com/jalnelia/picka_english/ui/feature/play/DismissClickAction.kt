/*
 * Click callback that dismisses its action dialog; the clicked view is unused.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.view.View
import ui.dialog.ActionDialog

class DismissClickAction(private val dialog: ActionDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
    }
}
