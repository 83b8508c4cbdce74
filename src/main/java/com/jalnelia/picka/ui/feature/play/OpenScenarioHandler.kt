package com.jalnelia.picka.ui.feature.play

import scenario2.OpenScenario

/**
 * Forwards opened scenarios to the host [PlayActivity] via [PlayActivity.handleOpenScenario].
 */
class OpenScenarioHandler(private val activity: PlayActivity) : (OpenScenario) -> Unit {

    fun invokeHandleOpenScenario(openScenario: OpenScenario) {
        activity.handleOpenScenario(openScenario)
    }

    /**
     * Invoke only delegates, so behaviour changes belong in invokeHandleOpenScenario or the
     * activity.
     */
    override fun invoke(openScenario: OpenScenario) {
        invokeHandleOpenScenario(openScenario)
    }
}
