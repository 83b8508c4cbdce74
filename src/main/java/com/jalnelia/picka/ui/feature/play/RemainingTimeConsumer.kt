/*
 * On each tick of an Rx stream, recomputes the whole seconds left until the wait's end date and
 * passes that value to AppUtils.applyWaitCost and to the message adapter.
 */
package com.jalnelia.picka.ui.feature.play

import app.util.AppUtils
import io.reactivex.rxjava3.functions.Consumer
import com.jalnelia.picka.data.protocol.model.WaitInfo

class RemainingTimeConsumer(
    private val waitInfo: WaitInfo,
    private val activity: PlayActivity
) : Consumer<Long> {
    /**
     * The tick value t is ignored; only the wall clock counts. For example, an endDate 5500 ms
     * ahead gives 5, because integer division truncates.
     */
    override fun accept(t: Long) {
        val endTime = waitInfo.endDate
        // Remaining wait time in seconds, never negative
        val remain = (endTime - System.currentTimeMillis()) / 1000
        val remainTime = if (remain > 0) remain else 0L
        AppUtils.applyWaitCost(waitInfo, remainTime)
        activity.msgAdapter.updateWaitInfo(waitInfo, remainTime.toInt())
    }
}
