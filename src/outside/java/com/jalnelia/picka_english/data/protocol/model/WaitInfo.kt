/*
 * Describes a timed wait in a scenario room and turns the raw type string into a WaitStatus once,
 * when the object is built.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.jalnelia.picka_english.ui.feature.play.WaitStatus

data class WaitInfo(
    val scenarioId: Int,
    var type: String,
    val roomId: Int,
    var remainSec: Int,
    var gold: Int,
    var isFree: Boolean,
    var timestamp: Long,
    var endDate: Long
) {
    var waitStatus: WaitStatus

    /**
     * Any type other than the DYNAMIC value becomes STATIC, and later changes to type do not
     * update waitStatus.
     */
    init {
        waitStatus = if (type == WaitStatus.STATIC.value) {
            WaitStatus.STATIC
        } else if (type == WaitStatus.DYNAMIC.value) {
            WaitStatus.DYNAMIC
        } else {
            WaitStatus.STATIC
        }
    }
}
