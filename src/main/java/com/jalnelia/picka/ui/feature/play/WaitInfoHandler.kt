package com.jalnelia.picka.ui.feature.play

import com.jalnelia.picka.data.protocol.model.WaitInfo

/**
 * Forwards wait info updates to the host [PlayActivity] via [PlayActivity.handleWaitInfo].
 */
class WaitInfoHandler(private val activity: PlayActivity) : (WaitInfo) -> Unit {

    fun invokeHandleWaitInfo(waitInfo: WaitInfo) {
        activity.handleWaitInfo(waitInfo)
    }

    /**
     * Delegates to the named method, so both calls reach handleWaitInfo.
     */
    override fun invoke(waitInfo: WaitInfo) {
        invokeHandleWaitInfo(waitInfo)
    }
}
