package com.fyber.offerwall

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A thread-safe [T] value, which is lazily initialized and can be assigned.
 *
 * @property initializer Lambda which is called only when a value is needed, but one is not initialized yet.
 * @property value [T] value which is lazily initialized.
 */
internal class SynchronizedProperty<T>(val initializer: () -> T) : ReadWriteProperty<Any?, T> {
    /**
     * Private sentinel that no T can equal, so a null returned by the initializer still counts as
     * initialized.
     */
    private object Uninitialized
    private var value: Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        var valueInstance = value
        if (valueInstance !== Uninitialized) {
            return valueInstance as T
        }

        // Re-read under the lock, because another thread may have stored a value since the
        // unlocked check. This keeps the initializer from running twice.
        synchronized(this) {
            valueInstance = value
            if (valueInstance === Uninitialized) {
                valueInstance = initializer()
                value = valueInstance
            }
        }

        return valueInstance as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            this.value = value
        }
    }
}
