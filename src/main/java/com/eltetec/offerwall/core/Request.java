/*
 * Models one request of the HTTP queue. Subclasses parse the network response and deliver the
 * typed result, while this base keeps the method, url, retry policy, cache entry and error
 * listener. The queue attaches itself through setRequestQueue and gives a sequence number through
 * setSequenceNumber. compareTo then orders requests by priority and that number, and finish hands
 * the request back to the queue when it is done. POST and PUT bodies come from getParams,
 * url-encoded by getBody. The cancel and delivered flags and the error listener are read and
 * written only under one lock, so changes made on one thread are seen on another.
 */
package com.eltetec.offerwall.core;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Base of every request of the offerwall's HTTP queue: method, url, parameters, cache and retry
 * settings, and the listeners that get the parsed result.
 */
public abstract class Request<T> implements Comparable<Request<T>> {
    /**
     * Used for both the form encoding and the content type unless a subclass overrides
     * getParamsEncoding.
     */
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /**
     * HTTP methods; DEPRECATED_GET_OR_POST sends a POST only when a post body exists.
     */
    public interface Method {
        /**
         * getCacheKey treats this like GET, so both key on the bare url.
         */
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    /**
     * compareTo ranks by ordinal from the end, so IMMEDIATE sorts before HIGH, HIGH before NORMAL
     * and NORMAL before LOW.
     */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    private final int method;
    private final String url;
    /**
     * Fixed in the constructor from the url's host and never recomputed.
     */
    private final int trafficStatsTag;
    /**
     * Guards canceled, responseDelivered and errorListener.
     */
    private final Object lock = new Object();
    private DeliveryResult.ErrorListener errorListener;
    /**
     * Boxed so that an unset number can be told apart from 0; getSequenceNumber throws while it is
     * null.
     */
    private Integer sequence;
    private RequestQueue requestQueue;
    private boolean shouldCache = true;
    private boolean canceled;
    private boolean responseDelivered;
    private BackoffPolicy retryPolicy;
    private Cache.CacheEntry cacheEntry;
    private Object tag;

    public Request(int method, String url, DeliveryResult.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
        // Every request starts with a new RetryPolicy, and setRetryPolicy replaces it.
        setRetryPolicy(new RetryPolicy());
        trafficStatsTag = findDefaultTrafficStatsTag(url);
    }

    public int getMethod() {
        return method;
    }

    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public DeliveryResult.ErrorListener getErrorListener() {
        synchronized (lock) {
            return errorListener;
        }
    }

    public int getTrafficStatsTag() {
        return trafficStatsTag;
    }

    private static int findDefaultTrafficStatsTag(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                if (host != null) {
                    return host.hashCode();
                }
            }
        }
        return 0;
    }

    public Request<?> setRetryPolicy(BackoffPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public BackoffPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void addMarker(String tag) {
        Logger.debug("Request", tag + " " + url);
    }

    /**
     * Tells the queue that this request is done; runs once the response or error was delivered,
     * or the request was dropped.
     */
    void finish(final String tag) {
        // requestQueue stays null until setRequestQueue runs, so a request never added to a queue
        // only logs the marker here.
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
        addMarker(tag);
    }

    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        return this;
    }

    public final Request<?> setSequenceNumber(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public final int getSequenceNumber() {
        if (sequence == null) {
            throw new IllegalStateException("getSequence called before setSequence");
        }
        return sequence;
    }

    public String getUrl() {
        return url;
    }

    /**
     * GET requests are cached by url; other methods get the method in front of it.
     */
    public String getCacheKey() {
        String url = getUrl();
        // Example: a GET of "u" is keyed "u" and a POST of "u" is keyed "1-u", so the same url
        // under different methods gets separate cache entries.
        if (method == Method.GET || method == Method.DEPRECATED_GET_OR_POST) {
            return url;
        }
        return method + "-" + url;
    }

    public Request<?> setCacheEntry(Cache.CacheEntry entry) {
        cacheEntry = entry;
        return this;
    }

    public Cache.CacheEntry getCacheEntry() {
        return cacheEntry;
    }

    public void cancel() {
        synchronized (lock) {
            canceled = true;
            // Clearing the listener makes any later deliverError call do nothing.
            errorListener = null;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /**
     * Extra HTTP headers of this request; none by default.
     */
    protected Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /**
     * Form parameters of a POST or PUT request; null means no body.
     */
    protected Map<String, String> getParams() {
        return null;
    }

    protected String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    @Deprecated
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    @Deprecated
    public byte[] getPostBody() {
        return getBody();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /**
     * The url-encoded parameters as the request body, or null without parameters.
     */
    public byte[] getBody() {
        Map<String, String> params = getParams();
        // An empty map is treated like null, so no body is sent.
        if (params != null && params.size() > 0) {
            return encodeParameters(params, getParamsEncoding());
        }
        return null;
    }

    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each entry is checked before it is appended; a null key or value aborts the
                // whole encoding with an IllegalArgumentException.
                if (entry.getKey() == null || entry.getValue() == null) {
                    throw new IllegalArgumentException(String.format(
                            "Request#getParams() or Request#getPostParams() returned a map "
                                    + "containing a null key or value: (%s, %s). All keys "
                                    + "and values must be non-null.",
                            entry.getKey(), entry.getValue()));
                }
                // Example: {a=1, b="x y"} encodes as "a=1&b=x+y", because URLEncoder writes a
                // space as '+'. Pairs follow the map's iteration order.
                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // An unknown charset name is rethrown unchecked, so callers of getBody need no catch.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    public final Request<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return shouldCache;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public final int getTimeoutMs() {
        // Read from the current retry policy on every call rather than stored on the request.
        return getRetryPolicy().getCurrentTimeout();
    }

    public void markDelivered() {
        synchronized (lock) {
            responseDelivered = true;
        }
    }

    public boolean hasHadResponseDelivered() {
        synchronized (lock) {
            return responseDelivered;
        }
    }

    protected abstract DeliveryResult<T> parseNetworkResponse(NetworkResponse response);

    /**
     * Lets a subclass turn a network error into a more specific one; returns it unchanged here.
     */
    protected OfferwallException parseNetworkError(OfferwallException error) {
        return error;
    }

    protected abstract void deliverResponse(T response);

    public void deliverError(OfferwallException error) {
        DeliveryResult.ErrorListener listener;
        synchronized (lock) {
            // The listener is copied under the lock and called outside it. A cancel either clears
            // the listener before the copy or comes too late to stop this delivery, and the
            // callback never runs while the lock is held.
            listener = errorListener;
        }
        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Higher priority first; the same priority keeps the order in which requests were added.
     */
    @Override
    public int compareTo(Request<T> other) {
        Priority left = this.getPriority();
        Priority right = other.getPriority();
        // Example: HIGH against NORMAL gives 1 - 2 = -1, so HIGH sorts first. Equal priorities
        // with sequence numbers 3 and 5 give -2, so the earlier request goes first. Both requests
        // need a sequence number set.
        return left == right ? this.sequence - other.sequence : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        // "[X] " marks a canceled request and "[ ] " a live one.
        return (isCanceled() ? "[X] " : "[ ] ") + getUrl() + " " + getPriority() + " " + sequence;
    }
}
