/*
 * Runs a task on an executor only once the pause signal is not set. If the signal is paused when
 * run is called, a one-shot listener waits for the next resume, removes itself and then submits
 * the task; onPause is ignored. Config pairs a context reference with a scheduled executor exposed
 * as a plain ExecutorService.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.internal.ContextReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

class PauseAwareTask(
    private val task: Runnable,
    //pause signals from the given pause signal source will dispatch the runnable to the executor when resumed
    pauseSignalSource: PauseSignalSource,
    private val executor: ExecutorService
) : Runnable {

    private val pauseSignal: PauseSignal = pauseSignalSource

    override fun run() {
        if (!pauseSignal.isPaused.get()) {
            executor.execute(task)
        } else {
            pauseSignal.listeners += object : PauseSignal.AfterPaused {
                override fun onResume(pauseSignal: PauseSignal) {
                    // Removing the listener first keeps a later resume from submitting the task
                    // again.
                    pauseSignal.listeners -= this
                    executor.execute(task)
                }

                override fun onPause(pauseSignal: PauseSignal) {
                    // do nothing.
                }
            }
        }
    }

    class Config(
        val contextReference: ContextReference,
        executor: ScheduledThreadPoolExecutor
    ) {
        val executor: ExecutorService = executor
    }
}
