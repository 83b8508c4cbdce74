/*
 * Maps each value through action, run on the main thread.
 */
package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

fun <T, R> LiveData<T>.mapLiveData(action: (T) -> R): LiveData<R> =
	Transformations.map(this) { action(it) }
