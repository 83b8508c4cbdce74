/*
 * When invoked, passes the tooltip flag straight to the activity's showSwipeTutorial.
 */
package com.jalnelia.picka.ui.feature.play

class SwipeTutorialHandler(private val activity: PlayActivity) : (Boolean) -> Unit {
    override operator fun invoke(isShowTooltip: Boolean) {
        activity.showSwipeTutorial(isShowTooltip)
    }
}
