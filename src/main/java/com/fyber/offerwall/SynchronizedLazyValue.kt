package com.fyber.offerwall

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for `synchronized` lazyValue
 * @property initializer - initializer wich will only happen if the value is not initialized yet
 * @property value - [Any] it's an [Any] value so it can hold the uninitialized marker
 */
class SynchronizedLazyValue<T>(val initializer: () -> T) : ReadWriteProperty<Any?, T> {
    private object Uninitialized
    /**
     * Typed Any? so the sentinel can be told apart from any T, including null.
     */
    private var value: Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        var value = this.value
        // first check without synchronizing to avoid double locking
        if (value !== Uninitialized) return value as T
        // need to synchronize
        synchronized(this) {
            // Re-read under the lock, because another thread may have initialized the value after
            // the unlocked check.
            value = this.value
            if (value === Uninitialized) {
                value = initializer()
                this.value = value
            }
            return value as T
        }
    }

    /**
     * If a value is set before the first read, the initializer never runs.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            this.value = value
        }
    }
}
