/*
 * Wraps coroutine scopes as CloseableCoroutineScope. createMainScope pairs
 * Dispatchers.Main.immediate with a SupervisorJob, so one failing child does not cancel the
 * others. If getting the main dispatcher throws, the scope keeps only the job.
 */
package app.viewmodel

import app.unsigned.NotImplementedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.EmptyCoroutineContext

public fun CoroutineScope.asCloseable(): CloseableCoroutineScope = CloseableCoroutineScope(this)

/** Default implementation of [AutoCloseable] [CoroutineScope]. Always contains a [Job]. */
internal fun createMainScope(): CloseableCoroutineScope = CloseableCoroutineScope(
    try {
        Dispatchers.Main.immediate
    } catch (_: NotImplementedException) {
        EmptyCoroutineContext
    } catch (_: IllegalStateException) {
        EmptyCoroutineContext
    } + SupervisorJob(),
)
