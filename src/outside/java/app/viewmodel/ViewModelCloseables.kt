package app.viewmodel

import androidx.activity.s0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Holds resources to close when [clear] runs. Once closed, anything added later is closed at once
 * instead of stored.
 */
public class ViewModelCloseables() {

    @Volatile
    private var closed = false
    private val lock = SynchronizedObject()
    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()
    private val closeables = mutableSetOf<AutoCloseable>()

    public constructor(viewModelScope: CoroutineScope): this() {
        // Stored under a fixed key, so a later addKeyedCloseable with this key closes the scope
        // and replaces it.
        addKeyedCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", viewModelScope.asCloseable())
    }

    public constructor(vararg closeables: AutoCloseable): this() {
        this.closeables.addAll(closeables)
    }

    public constructor(
        viewModelScope: CoroutineScope,
        vararg closeables: AutoCloseable
    ): this() {
        addKeyedCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", viewModelScope.asCloseable())
        this.closeables.addAll(closeables)
    }

    /**
     * Add a new Closeable, it will be closed when [clear] is called.
     */
    public fun addCloseable(closeable: AutoCloseable) {
        // Read without the lock; [closed] is volatile, so a [clear] on another thread is seen
        // here.
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            closeables += closeable
        }
    }

    /**
     * Add a new Closeable and associate a key with it.
     * You might find previously added Closeable by this key with [getKeyedCloseable]
     * If there was a previous Closeable associated with the key, it will be closed.
     */
    public fun addKeyedCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        val oldCloseable = synchronized(lock) {
            keyedCloseables.put(key, closeable)
        }
        // Closed outside the lock, so a slow close does not hold up other callers. The value is
        // null when the key was new.
        closeQuietly(oldCloseable)
    }

    /** Get a previously [keyed Closeable][addKeyedCloseable]. */
    public fun getKeyedCloseable(key: String): AutoCloseable? {
        synchronized(lock) {
            return keyedCloseables[key]
        }
    }

    internal fun clear() {
        // Later calls return at once.
        if (closed) return
        closed = true
        synchronized(lock) {
            // Keyed entries stay in the map after being closed, so [getKeyedCloseable] can still
            // return them; only the unkeyed set is emptied.
            keyedCloseables.values.forEach { closeQuietly(it) }
            closeables.forEach { closeQuietly(it) }
            closeables.clear()
        }
    }

    private fun closeQuietly(closeable: AutoCloseable?) {
        if (closeable != null) {
            try {
                // Exceptions from closing are rethrown wrapped in RuntimeException. During
                // [clear], this stops the remaining entries from being closed.
                s0_2.a(closeable)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
