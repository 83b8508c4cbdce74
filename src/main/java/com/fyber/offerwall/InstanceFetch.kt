/*
 * Holds the settings for one instance fetch: a timeout in milliseconds, a force-refresh flag, and
 * the future that later receives the FetchResult.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult

internal class InstanceFetch(
    val timeoutMillis: Long,
    val forceRefresh: Boolean,
    val fetchResultFuture: SettableFuture<FetchResult>
) {
    /**
     * Uses no forced refresh and creates a fresh, unset future for each fetch.
     */
    constructor(
        timeoutMillis: Long
    ) : this(
        timeoutMillis,
        forceRefresh = false,
        SettableFuture.create<FetchResult>()
    )
}
