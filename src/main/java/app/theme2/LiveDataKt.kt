/*
 * Wraps the lifecycle map so the mapping lambda may take and return null.
 */
package app.theme2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map as lifecycleMap

fun <X, Y> LiveData<X>.map(action: (X?) -> Y?): LiveData<Y> {
    @Suppress("UNCHECKED_CAST")
    return lifecycleMap { action(it) as Y }
}
