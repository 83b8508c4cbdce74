package clock

import android.os.SystemClock

/**
 * The clock that schedules from the server are compared with: elapsedRealtime() plus [getTimeOffset] gives the
 * current time in epoch milliseconds, unaffected by later changes of the device clock.
 */
object ServerClock {
    private val timeOffset: Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    fun getTimeOffset(): Long = timeOffset
}
