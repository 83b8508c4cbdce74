/*
 * Decodes a response body into a String and passes it to a success listener, unless the request
 * was cancelled first.
 */
package com.eltetec.offerwall.core;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {

    private final Object lock = new Object();
    private DeliveryResult.SuccessListener<String> listener;

    public StringRequest(int method, String url, DeliveryResult.SuccessListener<String> listener,
                         DeliveryResult.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(String response) {
        DeliveryResult.SuccessListener<String> listener;
        // The listener is copied under the lock and called outside it. This way cancel cannot
        // clear it mid-read, and the callback never runs while the lock is held.
        synchronized (lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (lock) {
            // With the listener dropped, a response that arrives after cancel is not delivered.
            listener = null;
        }
    }

    public StringRequest(String url, DeliveryResult.SuccessListener<String> listener,
                         DeliveryResult.ErrorListener errorListener) {
        this(0, url, listener, errorListener);
    }

    @Override
    protected DeliveryResult<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset HeaderParser derives from the headers. If the platform
            // lacks that charset, it falls back to the default charset.
            parsed = new String(response.data, HeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return DeliveryResult.success(parsed, HeaderParser.parseCacheHeaders(response));
    }
}
