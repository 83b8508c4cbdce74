/*
 * On click, logs the tutorial popup continue event to analytics first, then dismisses the dialog.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.view.View
import com.jalnelia.picka_english.sys.AnalyticsLogger
import ui.dialog.ActionDialog

class ExitDismissClickAction(private val dialog: ActionDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        AnalyticsLogger.logTutorialPopupContinue()
        dialog.dismiss()
    }
}
