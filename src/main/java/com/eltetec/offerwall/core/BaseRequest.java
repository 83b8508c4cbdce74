/*
 * Base for requests that carry an optional string body, sent as UTF-8 with a JSON content type,
 * and pass parsed results to a success listener. Subclasses turn the network response into a
 * DeliveryResult in parseNetworkResponse, and deliverResponse then hands its value to the
 * listener. cancel clears the listener under listenerLock, so a delivery that comes later is
 * dropped.
 */
package com.eltetec.offerwall.core;

import java.io.UnsupportedEncodingException;

public abstract class BaseRequest<T> extends Request<T> {

    /**
     * Charset for request.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Content type for request.
     */
    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    /**
     * Lock to guard listener's access.
     */
    private final Object listenerLock = new Object();

    /**
     * Listener for successful responses.
     */
    private DeliveryResult.SuccessListener<T> listener;

    /**
     * Request text; null means no body.
     */
    private final String body;

    @Deprecated
    public BaseRequest(String url, String mRequestBody, DeliveryResult.SuccessListener<T> listener,
            DeliveryResult.ErrorListener errorListener) {
        this(-1, url, mRequestBody, listener, errorListener);
    }

    public BaseRequest(int method, String url, String body, DeliveryResult.SuccessListener<T> listener,
            DeliveryResult.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Pairs with the locked read in deliverResponse: a delivery that reads the listener after
        // this point finds null and skips the callback.
        synchronized (listenerLock) {
            listener = null;
        }
    }

    @Override
    protected void deliverResponse(T response) {
        DeliveryResult.SuccessListener<T> listener;
        synchronized (listenerLock) {
            // The listener is copied under the lock but called outside it, so the callback never
            // runs while holding listenerLock.
            listener = this.listener;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    @Deprecated
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    @Deprecated
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    /**
     * Returns body content type.
     */
    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    /**
     * Returns the raw body to be sent.
     */
    @Override
    public byte[] getBody() {
        try {
            return body == null ? null : body.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            // An encoding failure is logged and yields null, the same result as a missing body.
            ErrorLog.error("Unsupported Encoding while trying to get the bytes of %s using %s",
                    body, PROTOCOL_CHARSET);
            return null;
        }
    }

    @Override
    protected abstract DeliveryResult<T> parseNetworkResponse(NetworkResponse response);

}
