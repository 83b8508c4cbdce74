/*
 * Holds the state of one ad fetch: a timeout, the executor it uses, flags for load start and
 * completion, and two futures that are linked as soon as the object is built.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.VerifiableSettableFuture
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class AdFetchState(
    val timeoutMs: Long,
    val executorService: ScheduledExecutorService
) {
    val loadStarted = AtomicBoolean(false)
    val loadCompleted = AtomicBoolean(false)

    val verifiableFuture: VerifiableSettableFuture<Boolean> = VerifiableSettableFuture.create()
    val fetchFuture: SettableFuture<Boolean> = SettableFuture.create()

    init {
        // Linking in init means every instance has its two futures joined by FutureUtils before
        // any caller can reach them.
        FutureUtils.linkFutures(
            sourceFuture = verifiableFuture,
            targetFuture = fetchFuture,
            executorService = executorService
        )
    }
}
