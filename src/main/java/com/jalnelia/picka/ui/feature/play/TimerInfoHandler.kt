package com.jalnelia.picka.ui.feature.play

import com.jalnelia.picka.data.protocol.model.TimerInfo

/**
 * Forwards timer info updates to the host [PlayActivity] via [PlayActivity.handleTimer].
 */
class TimerInfoHandler(private val activity: PlayActivity) : (TimerInfo) -> Unit {

    fun invokeHandleTimerInfo(timerInfo: TimerInfo) {
        activity.handleTimer(timerInfo)
    }

    /**
     * Delegates to the named method, so both entry points behave the same.
     */
    override fun invoke(timerInfo: TimerInfo) {
        invokeHandleTimerInfo(timerInfo)
    }
}
