/*
 * Counts down a fixed duration against SystemClock.elapsedRealtime, which keeps running through
 * deep sleep. start sets the end time and replaces the polling coroutine, and pause cancels that
 * coroutine and reports the milliseconds left. Both methods are synchronized on the instance, so
 * calls from different threads do not interleave.
 */
package timing

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CountdownTimer(private val durationMillis: Long) {
    private var endTimeMillis: Long = 0
    private var paused: Boolean = false

    // Polls every 100 ms until the end time has passed or the job is cancelled.
    private var timerJob = newTimerJob()

    /**
     * The job is lazy, so the first one never runs; start cancels it and launches a fresh job in a
     * new Default-dispatcher scope.
     */
    private fun newTimerJob() = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.LAZY) {
        while (isActive) {
            val remainingTime = endTimeMillis - SystemClock.elapsedRealtime()
            if (remainingTime <= 0) {
                break
            }
            delay(100)
        }
    }

    @Synchronized
    fun start(): CountdownTimer {
        paused = false
        // A zero or negative duration leaves the end time unchanged; if start never set it, pause
        // returns 0.
        if (durationMillis <= 0) {
            return this
        }
        endTimeMillis = SystemClock.elapsedRealtime() + durationMillis
        timerJob.cancel()
        timerJob = newTimerJob()
        timerJob.start()
        return this
    }

    @Synchronized
    fun pause(): Long {
        paused = true
        timerJob.cancel()
        // Clamped at zero: with end 5000 and now 5300 this returns 0, not -300.
        return maxOf(endTimeMillis - SystemClock.elapsedRealtime(), 0)
    }

    companion object
}
