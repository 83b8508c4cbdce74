/*
 * Holds one wait entry for a scenario and room, with remaining seconds, gold cost and free flag;
 * init derives waitStatus from the type string.
 */
package com.jalnelia.picka.data.protocol.model

import wait.WaitType

data class WaitInfo(
    val scenarioId: Int,
    var type: String,
    val roomId: Int,
    var remainSec: Int, // 남은 시간 (초)
    var gold: Int, // 필요한 골드
    var isFree: Boolean,
    var timestamp: Long,
    var endDate: Long
) {
    var waitStatus: WaitType = WaitType.STATIC

    /**
     * A type string matching neither value leaves waitStatus at STATIC.
     */
    init {
        if (type == WaitType.STATIC.value) {
            waitStatus = WaitType.STATIC
        } else if (type == WaitType.DYNAMIC.value) {
            waitStatus = WaitType.DYNAMIC
        }
    }
}
