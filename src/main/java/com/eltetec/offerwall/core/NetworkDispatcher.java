/*
 * Background worker thread that keeps taking requests from the shared blocking queue. A cancelled
 * request is dropped; any other one is sent through the Network and parsed by the request itself.
 * The result is written to the Cache when the request allows it and the parse produced an entry,
 * and is then posted to the ResponseDelivery. A failure is posted as an error and the loop goes
 * on. The loop ends only through quit(), which sets the flag and interrupts the blocking take.
 */
package com.eltetec.offerwall.core;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import java.util.concurrent.BlockingQueue;

/**
 * Worker thread that takes requests from the network queue, runs them, stores cacheable
 * responses and hands the result to the delivery.
 */
public class NetworkDispatcher extends Thread {
    private final BlockingQueue<Request<?>> queue;
    private final Network network;
    private final Cache cache;
    private final ResponseDelivery delivery;
    private volatile boolean quit = false;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, Network network, Cache cache,
                             ResponseDelivery delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    /**
     * Stops the thread; a request already running still finishes.
     */
    public void quit() {
        // The flag is set before the interrupt so that the InterruptedException handler finds quit
        // true and returns.
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                processRequest(queue.take());
            } catch (InterruptedException e) {
                if (quit) {
                    // Restores the interrupt status that catching the exception cleared, before
                    // the thread ends.
                    Thread.currentThread().interrupt();
                    return;
                }
                // An interrupt without quit is logged, and the loop goes back to waiting for
                // requests.
                ErrorLog.error("Ignoring spurious interrupt of NetworkDispatcher thread");
            }
        }
    }

    private void processRequest(Request<?> request) {
        long startTimeMs = SystemClock.elapsedRealtime();
        try {
            request.addMarker("network-queue-take");
            if (request.isCanceled()) {
                request.finish("network-discard-cancelled");
                return;
            }
            // Tags this thread's socket traffic with the request's tag, so network usage is
            // counted against it.
            TrafficStats.setThreadStatsTag(request.getTrafficStatsTag());

            NetworkResponse networkResponse = network.performRequest(request);
            request.addMarker("network-http-complete");

            // A 304 for a response already delivered from the cache needs no second delivery.
            if (networkResponse.notModified && request.hasHadResponseDelivered()) {
                request.finish("not-modified");
                return;
            }

            DeliveryResult<?> response = request.parseNetworkResponse(networkResponse);
            request.addMarker("network-parse-complete");

            if (request.shouldCache() && response.cacheEntry != null) {
                cache.put(request.getCacheKey(), response.cacheEntry);
                request.addMarker("network-cache-written");
            }

            request.markDelivered();
            delivery.postResponse(request, response);
        } catch (OfferwallException error) {
            // Network failures become the request's own error through parseNetworkError before
            // they are delivered.
            parseAndDeliverNetworkError(request, error);
        } catch (Exception e) {
            ErrorLog.error(e, "Unhandled exception %s", e.toString());
            // Any other exception, including one thrown while parsing, is wrapped in an
            // OfferwallException, so the caller still gets an error and the thread keeps running.
            delivery.postError(request, new OfferwallException(e));
        } finally {
            // Runs in finally, so the elapsed time is logged for every request, including
            // cancelled and failed ones.
            Logger.debug("NetworkDispatcher", request.getUrl() + " took "
                    + (SystemClock.elapsedRealtime() - startTimeMs) + " ms");
        }
    }

    private void parseAndDeliverNetworkError(Request<?> request, OfferwallException error) {
        delivery.postError(request, request.parseNetworkError(error));
    }
}
