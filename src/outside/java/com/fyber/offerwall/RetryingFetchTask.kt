package com.fyber.offerwall

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Retries [task] with increasing delays when it fails and calls [onSuccessCallback] once it succeeds.
 */
internal class RetryingFetchTask(
        task: Runnable,
        executorService: ScheduledExecutorService,
        val onSuccessCallback: (() -> Unit)
) : RetryScheduler(task, RetryScheduler.BackoffConfig(RETRY_DELAYS_SECONDS, TimeUnit.SECONDS), executorService),
        AbstractResponseHandler.ResponseListener {

    /**
     * Each failure schedules another attempt, using the next delay from RETRY_DELAYS_SECONDS.
     */
    override fun onFailure() {
        retry()
    }

    /**
     * Success only runs the callback and does not schedule another attempt.
     */
    override fun onSuccess() {
        onSuccessCallback.invoke()
    }

    /**
     * The delays double from 10 to 160 seconds, and the last one is 300.
     */
    companion object {
        /**
         * Delays between retries, in seconds.
         */
        @JvmField
        val RETRY_DELAYS_SECONDS = longArrayOf(
                10, 20, 40, 80, 160, 300
        )
    }
}
