/*
 * Decides whether a placement may re-request ads automatically, and drives those retries through
 * per-placement RetryScheduler entries. The enabled check falls through placement config, then a
 * per-placement override, then a global flag, while banners skip it. A PauseSignal pause marks
 * every registered scheduler paused and cancels its pending task. A resume clears the flag, resets
 * each scheduler's retryTask and schedules again. retryRequest does nothing for placements without
 * a scheduler in retryTasks.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class AutoRequestController(
    val globalAutoRequestEnabled: AtomicBoolean,
    scheduledExecutorService: ScheduledThreadPoolExecutor,
) : PauseSignal.Listener {

    var placementsHandler: PlacementsHandler? = null
    /**
     * Second step of the enabled check, used only when the placement config gives no value.
     */
    val autoRequestOverrides = ConcurrentHashMap<Int, Boolean>()
    /**
     * Keyed by placement id; only placements present here are paused, resumed or retried.
     */
    val retryTasks = ConcurrentHashMap<Int, RetryScheduler>()
    val retryExecutor: ScheduledExecutorService = scheduledExecutorService

    override fun onPause(pauseSignal: PauseSignal) {
        retryTasks.forEach { (placementId, retryScheduler) ->
            Logger.debug("AutoRequestController - Resetting retry interval for placement $placementId")
            with(retryScheduler) {
                isPaused = true
                // cancel(false) lets a task that is already running finish, and stops only ones
                // still waiting.
                currentTask?.cancel(false)
            }
        }
    }

    override fun onResume(pauseSignal: PauseSignal) {
        retryTasks.forEach { (placementId, retryScheduler) ->
            Logger.debug("AutoRequestController - Resuming retry mechanism for placement $placementId")
            with(retryScheduler) {
                isPaused = false
                // The retryTask is reset before scheduling, so a resumed placement starts its
                // retries from that reset state.
                retryTask.reset()
                scheduleNextTask()
            }
        }
    }

    fun retryRequest(placementId: Int, adType: Constants.AdType) {
        if (isAutoRequestEnabled(placementId, adType)) {
            retryTasks[placementId]?.apply {
                // A paused scheduler is unpaused here, so a retry request also restarts a
                // placement left paused.
                if (isPaused) {
                    isPaused = false
                    retryTask.reset()
                }

                // With isPaused now false, this reduces to: no current task, or one due within 50
                // ms. A task due in 30 ms and not done returns here. A task due in 200 ms skips
                // this block and another task is scheduled.
                if (!isPaused && (isPaused || currentTask == null || currentTask!!.getDelay(TimeUnit.MILLISECONDS) <= 50)) {
                    // A task that is still pending is left to run on its own
                    currentTask?.takeIf { !it.isDone }?.let {
                        return
                    }
                }
                Logger.debug("AutoRequestController - Retrying request for $adType - $placementId...")
                scheduleNextTask()
            }
        } else {
            Logger.debug("AutoRequestController - The placement $adType - $placementId is disabled for requesting")
        }
    }

    /**
     * A null anywhere in the chain, such as no handler or an unknown placement id, falls through
     * to the next step.
     */
    fun isAutoRequestEnabled(placementId: Int, adType: Constants.AdType): Boolean {
        if (adType == Constants.AdType.BANNER) {
            // Auto-request is always enabled for AdType.BANNER
            return true
        }
        // 1. Placement configuration
        return placementsHandler
            ?.getPlacementForId(placementId)
            ?.defaultAdUnit
            ?.settings
            ?.autoRequestEnabled
            ?: autoRequestOverrides[placementId] // 2. Per-placement override
        ?: globalAutoRequestEnabled.get() // 3. Global setting
    }
}
