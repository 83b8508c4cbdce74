/*
 * Uncaught-exception handler that sends a crash to analytics, but only when identifiers are
 * initialized, and then forwards it to the wrapped handler.
 */
package com.fyber.offerwall

import com.fyber.IdentifierProvider
import java.util.concurrent.atomic.AtomicBoolean

class CrashReportingExceptionHandler(
        private val defaultHandler: Thread.UncaughtExceptionHandler?
): Thread.UncaughtExceptionHandler {

    /**
     * compareAndSet lets only one crash through, even across threads. Later crashes reach neither
     * analytics nor the default handler.
     */
    private val crashHandled = AtomicBoolean(false)

    // Reports only the first uncaught exception, then hands it on to the previous handler
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        if (crashHandled.compareAndSet(false, true)) {
            try {
                if(IdentifierProvider.isInitialized()) {
                    val adapterPool = AppServices.adapterPool()
                    AppServices.analyticsReporter().sendException(exception, adapterPool, false, null)
                }
            }catch (analyticsException: Exception) {
                analyticsException.printStackTrace()
            } finally {
                defaultHandler?.uncaughtException(thread, exception)
            }
        }
    }
}
