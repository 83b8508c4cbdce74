package com.eltetec.offerwall.core;

/**
 * Hands parsed responses and errors back to the requests' listeners.
 */
public interface ResponseDelivery {
    void postResponse(Request<?> request, DeliveryResult<?> response);

    /**
     * Delivers the response and runs runnable afterwards.
     */
    void postResponse(Request<?> request, DeliveryResult<?> response, Runnable runnable);

    void postError(Request<?> request, OfferwallException error);
}
