package com.fyber.offerwall

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [RetryScheduler] whose task runs only when triggered, once until it is reset.
 *
 * @param task The [RetryTask] to trigger while retrying.
 * @param retrySchedule An instance of [RetrySchedule].
 */
class RetryableTask(
        task: RetryTask,
        retrySchedule: RetrySchedule,
        executorService: ScheduledExecutorService
) :
        RetryScheduler(task, retrySchedule, executorService) {

    /**
     * Starts armed so the first triggerOnce runs the task. reset arms it again.
     */
    private val started = AtomicBoolean(true)

    override fun reset() {
        super.reset()
        started.set(true)
    }

    override fun onRetry() {
        // Retries only run through triggerOnce()
    }

    /**
     * Trigger the underlying retry task once.
     */
    fun triggerOnce() {
        // compareAndSet lets exactly one caller run the task until the next reset, even under
        // concurrent triggers.
        if (started.compareAndSet(true, false)) {
            super.onRetry()
        }
    }
}
