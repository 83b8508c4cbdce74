/*
 * Holds lazily built shared objects and atomic references, with one process-wide instance created
 * on first use of shared.
 */
package com.fyber.offerwall

import android.app.Activity
import com.fyber.fairbid.internal.ContextReference
import java.util.concurrent.atomic.AtomicReference

internal class DependencyContainer {
    val contextReferenceLazy = lazy { ContextReference() }
    /**
     * The lambda reads foregroundActivityRef only when first accessed, after construction has set
     * it.
     */
    val serviceLazy: Lazy<ForegroundActivityProvider> =
        lazy { ForegroundActivityProvider(foregroundActivityRef) }
    val foregroundActivityRef = AtomicReference<Activity>()
    val callbackRef = AtomicReference<Any>()

    companion object {
        val shared = lazy { DependencyContainer() }
    }
}
