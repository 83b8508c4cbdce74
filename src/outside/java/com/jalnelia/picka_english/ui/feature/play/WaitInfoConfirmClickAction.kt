/*
 * On confirm, logs a wait unlock event with the activity's scenario id, PlayControl's current
 * stageId, the wait info's remainSec and gold, and the given index, then sends the wait info
 * through PlayControl and dismisses the dialog.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.view.View
import com.jalnelia.picka_english.data.protocol.model.WaitInfo
import com.jalnelia.picka_english.sys.AnalyticsLogger
import ui.dialog.ActionDialog
import app.play.PlayControl

class WaitInfoConfirmClickAction(private val activity: PlayActivity, private val info: WaitInfo, private val index: Int, private val dialog: ActionDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        AnalyticsLogger.logPlayWaitUnlock(activity.getScenarioId(), PlayControl.stageId, info.remainSec, info.gold, index)
        PlayControl.sendWaitInfo(info)
        dialog.dismiss()
    }
}
