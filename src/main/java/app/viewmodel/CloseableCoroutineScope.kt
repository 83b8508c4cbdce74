package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/** Adapts [coroutineContext] to a [AutoCloseable]. Cancels [coroutineContext] to clean up. */
public class CloseableCoroutineScope internal constructor(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {

    public constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    /**
     * Cancels the context's Job if it has one; a context without a Job is left untouched.
     */
    override fun close() = coroutineContext.cancel()
}
