package com.jalnelia.picka.data.protocol.model

import rc.e6_2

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
    var waitStatus: e6_2 = e6_2.STATIC

    /**
     * Runs only at construction: an unmatched type stays STATIC, and later changes to type leave
     * waitStatus as is.
     */
    init {
        if (type == e6_2.STATIC.c()) {
            waitStatus = e6_2.STATIC
        } else if (type == e6_2.DYNAMIC.c()) {
            waitStatus = e6_2.DYNAMIC
        }
    }
}
