/*
 * Implements ResponseDelivery by wrapping each result in a DeliveryRunnable and posting it to the
 * handler, so callbacks run on the handler's thread rather than on the calling thread. Successful
 * responses mark the request delivered before posting; errors skip that step. The runnable checks
 * cancellation, sends the result to deliverResponse or deliverError, and finishes the request
 * unless the response is flagged as intermediate.
 */
package com.eltetec.offerwall.core;

import android.os.Handler;

/**
 * Delivers responses on the thread of the given handler (the main thread for RequestQueue).
 */
public class HandlerDelivery implements ResponseDelivery {
    private final Handler handler;

    public HandlerDelivery(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void postResponse(Request<?> request, DeliveryResult<?> response) {
        postResponse(request, response, null);
    }

    @Override
    public void postResponse(Request<?> request, DeliveryResult<?> response, Runnable runnable) {
        // Marked before posting, so the request already counts as delivered while the runnable
        // waits in the queue.
        request.markDelivered();
        request.addMarker("post-response");
        handler.post(new DeliveryRunnable(request, response, runnable));
    }

    @Override
    public void postError(Request<?> request, OfferwallException error) {
        request.addMarker("post-error");
        // The error is wrapped as an error result with no follow-up runnable, and markDelivered is
        // not called.
        handler.post(new DeliveryRunnable(request, DeliveryResult.error(error), null));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class DeliveryRunnable implements Runnable {
        private final Request request;
        private final DeliveryResult response;
        private final Runnable runnable;

        DeliveryRunnable(Request request, DeliveryResult response, Runnable runnable) {
            this.request = request;
            this.response = response;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // A request cancelled meanwhile gets no callback.
            if (request.isCanceled()) {
                request.finish("canceled-at-delivery");
                return;
            }
            if (response.isSuccess()) {
                request.deliverResponse(response.data);
            } else {
                request.deliverError(response.error);
            }
            // An intermediate (cached, to be refreshed) response keeps the request open.
            if (response.delivered) {
                request.addMarker("intermediate-response");
            } else {
                request.finish("done");
            }
            // Runs after the callback and after finishing, so it sees the request's final state.
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
