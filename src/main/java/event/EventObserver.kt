package event

import androidx.lifecycle.Observer
import oneshot.OneShot

/**
 * Observes one-shot values: the handler runs only the first time a OneShot is seen, so a value
 * re-delivered after a configuration change is not handled twice.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<OneShot<T>> {
    override fun onChanged(value: OneShot<T>) {
        value.take()?.let { onEventUnhandledContent(it) }
    }
}
