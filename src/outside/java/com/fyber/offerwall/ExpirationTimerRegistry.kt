/*
 * Caches an ExpirationTimer for each AuctionData, created on first request. A timer is built only
 * when the expiration time is positive. Otherwise null is returned and nothing is stored. Once a
 * timer reports expiry, its entry is removed, so a later call for the same data builds a new
 * timer.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Utils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

internal class ExpirationTimerRegistry(
    private val executorService: ScheduledThreadPoolExecutor,
    private val clockHelper: Utils.ClockHelper
) {
    private val timers = ConcurrentHashMap<AuctionData, ExpirationTimer>()

    fun getOrCreateTimer(expirable: AuctionData): ExpirationTimer? {
        return timers[expirable] ?: run {
            val keepAliveUntil = expirable.getExpirationTime()
            // Zero or negative expiration time means no timer and no cache entry.
            if (keepAliveUntil > 0) {
                ExpirationTimer(
                    expirable = expirable,
                    clockHelper = clockHelper,
                    executorService = executorService
                ).also { timer ->
                    timers[expirable] = timer
                    timer.setExpirationListener { timers.remove(expirable) }
                }
            } else {
                null
            }
        }
    }
}
