/*
 * Turns a ticket's expiry timestamp into a series of remaining-time states, delivered through
 * onTick. extendExpiry is the entry point: it only ever raises expiryMillis. When no loop is
 * running, it starts runCountdown and suspends the caller until that loop ends. The loop rereads
 * expiryMillis on every pass, so a raise made while it runs is picked up on the next tick.
 * isCounting is the shared flag that keeps a second loop from starting.
 */
package com.jalnelia.picka.ui.feature.companion.play

import android.os.SystemClock
import com.jalnelia.picka.component.companion.play.PriviZaPlayRemainTimeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TicketCountdown(
    private val clockOffsetMillis: Long,
    private val onTick: (PriviZaPlayRemainTimeState) -> Unit
) {
    private var expiryMillis: Long = 0L
    private var isCounting: Boolean = false

    /**
     * 만료시각(expiryMillis)을
     * 0.4초마다 남은 시간으로 환산해서 [onTick]에서 상태를 내보낸다.
     */
    private suspend fun runCountdown() {
        isCounting = true
        delay(TICK_INTERVAL_MILLIS)

        while(true) {
            val remainLong = calculateRemainMilli()
            val remainSec = remainLong / 1000
            // Minutes round up, so leftover seconds count as a whole minute: 61 gives 1 + 1 = 2,
            // 120 gives 2, and 0 gives 0, which maps to expired.
            val remainMin = remainSec / 60 + (if (remainSec % 60 > 0L) 1 else 0)

            val state = when {
                remainMin <= 0L -> PriviZaPlayRemainTimeState.TicketExpired
                remainMin in ANNOUNCE_THRESHOLDS_TO_MINUTE -> {
                    //만료임박 타이머
                    PriviZaPlayRemainTimeState.TicketNearExpiry(remainMin.toInt())
                }

                else -> PriviZaPlayRemainTimeState.TicketAvailable
            }
            onTick(state)

            if (remainLong <= 0L) {
                onTick(PriviZaPlayRemainTimeState.TicketExpired)
                break
            }

            delay(TICK_INTERVAL_MILLIS)
        }

        isCounting = false
    }

    private fun calculateRemainMilli(): Long {
        val expirySeconds = expiryMillis.div(1000L)
        val elapsedSec = SystemClock.elapsedRealtime() + clockOffsetMillis

        return expirySeconds - elapsedSec
    }

    // 타임스탬프를 요구 시 리셋하는 것이 아니라, 더 긴 타임스탬프가 조회되면 업데이트 한다.
    suspend fun extendExpiry(newTimestamp: Long) {
        if (expiryMillis < newTimestamp) {
            expiryMillis = newTimestamp
            if (!isCounting) {
                runCountdown()
            }
        } else {
            // A timestamp no later than the current expiry restarts nothing. Instead, after one
            // second the ticket is reported expired if the expiry is still at least that
            // timestamp.
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000L)
                if (expiryMillis >= newTimestamp) {
                    onTick(PriviZaPlayRemainTimeState.TicketExpired)
                }
            }
        }
    }

    companion object {
        private const val TICK_INTERVAL_MILLIS = 400L
        private val ANNOUNCE_THRESHOLDS_TO_MINUTE = 1L..2L
    }
}
