/*
 * On click, logs the tutorial popup exit to analytics, dismisses the dialog, finishes the play
 * activity and then calls its playStateObserver, in that order.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.view.View
import com.jalnelia.picka_english.sys.AnalyticsLogger
import ui.dialog.ActionDialog

class FinishAndDismissClickAction(private val dialog: ActionDialog, private val activity: PlayActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        AnalyticsLogger.logTutorialPopupExit()
        dialog.dismiss()
        activity.finish()
        activity.playStateObserver()
    }
}
