/*
 * Implements (View) -> Unit so it can serve as a click lambda, dismissing its dialog on any click.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.view.View
import ui.dialog.ActionDialog

class DismissOnClickListener(private val dialog: ActionDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
    }
}
