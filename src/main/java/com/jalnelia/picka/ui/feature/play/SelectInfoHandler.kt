package com.jalnelia.picka.ui.feature.play

import com.jalnelia.picka.model.play.message.select.SelectInfo

/**
 * Forwards select info changes to the host [PlayActivity] via [PlayActivity.handleSelectInfo].
 */
class SelectInfoHandler(private val activity: PlayActivity) : (SelectInfo) -> Unit {

    fun invokeHandleSelectInfo(selectInfo: SelectInfo) {
        activity.onSelectInfo(selectInfo)
    }

    /**
     * Invoke only delegates; selection handling belongs in invokeHandleSelectInfo or
     * handleSelectInfo.
     */
    override fun invoke(selectInfo: SelectInfo) {
        invokeHandleSelectInfo(selectInfo)
    }
}
