/*
 * Runs a background loop that takes requests from the cache queue and decides, per request,
 * whether the cache can answer it. Canceled requests are finished. Misses and hard-expired entries
 * go on to the network queue. Fresh hits are parsed from the stored data and posted through the
 * delivery. Soft-expired hits are posted and then re-queued for the network when the delivery runs
 * the given callback. The cache is initialized on this thread before the first take, and quit()
 * stops the loop through the volatile flag plus an interrupt.
 */
package com.eltetec.offerwall.core;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * Worker thread that answers cacheable requests from the cache. A missing or expired entry sends
 * the request on to the network queue; a soft-expired one is delivered and then refreshed.
 */
public class CacheDispatcher extends Thread {
    private final BlockingQueue<Request<?>> cacheQueue;
    private final BlockingQueue<Request<?>> networkQueue;
    private final Cache cache;
    private final ResponseDelivery delivery;
    /**
     * Read by the run loop after an interrupt. It is volatile so the value set by quit() on
     * another thread is seen there.
     */
    private volatile boolean quit = false;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
                           Cache cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    /**
     * The flag must be set before interrupt(), because the loop checks it only when take() throws.
     */
    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // The cache is initialized on the worker thread itself, before any request is taken, so
        // every later get sees an initialized cache.
        cache.initialize();
        while (true) {
            try {
                processRequest(cacheQueue.take());
            } catch (InterruptedException e) {
                // An interrupt without quit() is logged and the loop goes back to take(). With
                // quit() set, the interrupt status is restored and run() returns.
                if (quit) {
                    Thread.currentThread().interrupt();
                    return;
                }
                ErrorLog.error("Ignoring spurious interrupt of CacheDispatcher thread");
            }
        }
    }

    private void processRequest(final Request<?> request) throws InterruptedException {
        request.addMarker("cache-queue-take");
        if (request.isCanceled()) {
            request.finish("cache-discard-canceled");
            return;
        }

        Cache.CacheEntry entry = cache.get(request.getCacheKey());
        if (entry == null) {
            request.addMarker("cache-miss");
            networkQueue.put(request);
            return;
        }
        // The expired entry is still attached to the request before it is queued, so a later step
        // can read it from the request.
        if (entry.isExpired()) {
            request.addMarker("cache-hit-expired");
            request.setCacheEntry(entry);
            networkQueue.put(request);
            return;
        }

        request.addMarker("cache-hit");
        DeliveryResult<?> response = request.parseNetworkResponse(
                new NetworkResponse(entry.data, entry.responseHeaders));
        request.addMarker("cache-hit-parsed");

        if (!entry.isSoftExpired()) {
            delivery.postResponse(request, response);
        } else {
            // Delivered now and refreshed from the network right after.
            request.addMarker("cache-hit-refresh-needed");
            request.setCacheEntry(entry);
            // Set before the post, so the flag is already true when the delivery handles this
            // response.
            response.delivered = true;
            // The runnable is handed to the delivery. The request reaches the network queue only
            // when the delivery runs it, after the response has been posted.
            delivery.postResponse(request, response, () -> {
                try {
                    networkQueue.put(request);
                } catch (InterruptedException e) {
                    // The runnable cannot throw a checked exception, so the interrupt status is
                    // restored instead and this refresh is skipped.
                    Thread.currentThread().interrupt();
                }
            });
        }
    }
}
