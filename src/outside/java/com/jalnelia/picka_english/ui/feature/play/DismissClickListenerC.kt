/*
 * Click handler that only dismisses the given dialog, ignoring which view was clicked.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.view.View

import ui.dialog.ActionDialog

class DismissClickListenerC(private val dialog: ActionDialog): (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
