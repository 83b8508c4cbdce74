package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Wraps [action] so it runs at most once per [intervalMillis]. The first value passes at once; values
 * that arrive while the interval runs are held, and only the latest of them is passed when it ends,
 * so the last value is never lost. The held value is delivered from [scope].
 */
fun <T> throttle(intervalMillis: Long, scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {
    var window: Job? = null
    var pending: T? = null
    var hasPending = false
    return { value ->
        if (window?.isActive == true) {
            pending = value
            hasPending = true
        } else {
            action(value)
            window = scope.launch {
                delay(intervalMillis)
                while (hasPending) {
                    @Suppress("UNCHECKED_CAST")
                    val latest = pending as T
                    hasPending = false
                    pending = null
                    action(latest)
                    delay(intervalMillis)
                }
            }
        }
    }
}
