package com.jalnelia.picka.ui.feature.play

import playstate.PlayDone

/**
 * Forwards the [PlayDone] event to the host [PlayActivity] via [PlayActivity.handlePlayDone].
 */
class PlayDoneHandler(private val activity: PlayActivity) : (PlayDone) -> Unit {

    fun invokeHandlePlayDone(playDone: PlayDone) {
        activity.handlePlayDone(playDone)
    }

    /**
     * Both invoke and the named method reach the same activity handler.
     */
    override fun invoke(p1: PlayDone) {
        invokeHandlePlayDone(p1)
    }
}
