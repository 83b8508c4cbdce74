/*
 * Immutable outcome of a request, holding either data with its cache entry or an
 * OfferwallException. It also carries a mutable delivered flag that starts false.
 */
package com.eltetec.offerwall.core;

public class DeliveryResult<T> {
    public final T data;
    public final Cache.CacheEntry cacheEntry;
    public final OfferwallException error;
    public boolean delivered;

    public static <T> DeliveryResult<T> success(T data, Cache.CacheEntry cacheEntry) {
        return new DeliveryResult<T>(data, cacheEntry);
    }

    public static <T> DeliveryResult<T> error(OfferwallException error) {
        return new DeliveryResult<T>(error);
    }

    private DeliveryResult(T data, Cache.CacheEntry cacheEntry) {
        this.delivered = false;
        this.data = data;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private DeliveryResult(OfferwallException error) {
        this.delivered = false;
        this.data = null;
        this.cacheEntry = null;
        this.error = error;
    }

    public boolean isSuccess() {
        // Success is judged only by the absence of an error. So error(null) would also report
        // success, and a success result may carry null data.
        return error == null;
    }

    public interface ErrorListener {
        void onError(OfferwallException error);

    }

    public interface SuccessListener<T> {
        void onSuccess(T response);
    }
}
