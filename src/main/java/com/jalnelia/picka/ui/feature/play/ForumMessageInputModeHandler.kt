package com.jalnelia.picka.ui.feature.play

import com.jalnelia.picka.model.play.forum.ForumMessageValue

/**
 * Forwards forum messages to the host [PlayActivity] via [PlayActivity.handleInputMode].
 */
class ForumMessageInputModeHandler(private val activity: PlayActivity) : (ForumMessageValue) -> Unit {

    override fun invoke(value: ForumMessageValue) {
        // Passes the value straight through; this class adds no filtering of its own.
        activity.handleInputMode(value)
    }
}
