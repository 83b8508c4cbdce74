/*
 * When triggered while the play activity is busy, advances it from outside and ends the scenario
 * step.
 */
package com.jalnelia.picka_english.ui.feature.play

import app.decoration.ActivityBoundDialog

class AutoAdvanceDialog(private val activity: PlayActivity) : ActivityBoundDialog(activity) {
    override fun onTriggered() {
        if (activity.isBusy()) {
            activity.advanceFromOutside(true)
            activity.endScenarioStep()
        }
    }
}
