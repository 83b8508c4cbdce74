/*
 * Shared steps of a network call: reading the body, answering a 304 from the cache, turning a
 * failed attempt into an error and applying the retry policy. A caller gets bytes from readStream,
 * and on a 304 it builds the response with getNotModifiedResponse. The merged headers keep every
 * fresh value and add only the cached headers that were not sent again. On failure, buildError
 * classifies the attempt, and retryOrThrow either rethrows or lets the request's policy count the
 * attempt so the caller can try again.
 */
package com.eltetec.offerwall.core;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Helpers of BasicNetwork: reading the body, answering a 304 from the cache, turning failures into
 * errors and applying the retry policy.
 */
public class HttpHelper {
    /**
     * In milliseconds, compared with the whole request lifetime.
     */
    private static final int SLOW_REQUEST_THRESHOLD_MS = 3000;

    /**
     * Logs requests that took long.
     */
    static void logResponse(long requestLifetime, Request<?> request, byte[] responseContents, int statusCode) {
        // Only requests slower than three seconds are logged; the size shows as null when there is
        // no body.
        if (requestLifetime > SLOW_REQUEST_THRESHOLD_MS) {
            Logger.debug("HttpHelper", "HTTP response for request=<" + request + "> [lifetime="
                    + requestLifetime + "], [size=" + (responseContents != null ? responseContents.length : "null")
                    + "], [rc=" + statusCode + "], [retryCount="
                    + request.getRetryPolicy().getCurrentRetryCount() + "]");
        }
    }

    /**
     * A 304 answer: the cached body with the cached headers, updated by the new ones.
     */
    static NetworkResponse getNotModifiedResponse(Request<?> request, long requestDuration, List<Header> responseHeaders) {
        Cache.CacheEntry entry = request.getCacheEntry();
        if (entry == null) {
            // Without a cache entry there is no body to give back, so the data is null and only
            // the new headers are kept.
            return new NetworkResponse(304, null, true, requestDuration, responseHeaders);
        }
        List<Header> combinedHeaders = combineHeaders(responseHeaders, entry);
        return new NetworkResponse(304, entry.data, true, requestDuration, combinedHeaders);
    }

    private static List<Header> combineHeaders(List<Header> responseHeaders, Cache.CacheEntry entry) {
        // Case-insensitive, so an etag header from the server hides a cached ETag.
        Set<String> headerNamesFromNetworkResponse = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (!responseHeaders.isEmpty()) {
            for (Header header : responseHeaders) {
                headerNamesFromNetworkResponse.add(header.getName());
            }
        }
        // Network headers come first and all stay; cached ones are only appended. Example: the
        // server sends ETag and Date, the cache holds ETag, Date and Content-Type, so the result
        // is the two new headers plus the cached Content-Type.
        List<Header> combinedHeaders = new ArrayList<>(responseHeaders);
        // The list can hold repeated header names, which the map cannot; the map is used only when
        // the list is null.
        if (entry.allResponseHeaders != null) {
            for (Header header : entry.allResponseHeaders) {
                if (!headerNamesFromNetworkResponse.contains(header.getName())) {
                    combinedHeaders.add(header);
                }
            }
        } else if (!entry.responseHeaders.isEmpty()) {
            for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                if (!headerNamesFromNetworkResponse.contains(header.getKey())) {
                    combinedHeaders.add(new Header(header.getKey(), header.getValue()));
                }
            }
        }
        return combinedHeaders;
    }

    /**
     * Reads the whole body into a byte array, using pooled buffers.
     */
    static byte[] readStream(InputStream in, int contentLength, ByteArrayPool pool) throws IOException {
        // The starting size is the declared length when positive, otherwise 1024, so an unknown
        // length of 0 or -1 still gets a usable start.
        PooledByteArrayOutputStream bytes = new PooledByteArrayOutputStream(pool, contentLength > 0 ? contentLength : 1024);
        byte[] buffer = null;
        try {
            // The 1024-byte read buffer is borrowed from the pool and handed back in the finally
            // block.
            buffer = pool.getBuf(1024);
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            // Runs on success and on failure; a close error is only logged, so it cannot replace
            // the result or the read exception.
            try {
                in.close();
            } catch (IOException e) {
                Logger.debug("HttpHelper", "Error occurred when closing InputStream");
            }
            // Both pooled arrays are released after the result array has been built.
            pool.returnBuf(buffer);
            bytes.close();
        }
    }

    /**
     * The error for a failed attempt: a timeout or a lost connection is a NetworkError, 401/403 an
     * AuthRequiredException and any other status a ServerError.
     */
    static OfferwallException buildError(Request<?> request, IOException exception, long requestStartMs,
                                         HttpResponse httpResponse, byte[] responseContents) {
        // A bad URL leaves as an unchecked exception and never reaches the retry logic as an
        // error.
        if (exception instanceof MalformedURLException) {
            throw new RuntimeException("Bad URL " + request.getUrl(), exception);
        }
        // No response object means the attempt failed before any status arrived.
        if (exception instanceof SocketTimeoutException || httpResponse == null) {
            return new NetworkError(exception);
        }
        int statusCode = httpResponse.getStatusCode();
        ErrorLog.error("Unexpected response code %d for %s", statusCode, request.getUrl());
        // A missing body becomes an empty array so the error always carries data; the duration
        // uses elapsedRealtime, so requestStartMs must come from the same clock.
        NetworkResponse networkResponse = new NetworkResponse(statusCode,
                responseContents != null ? responseContents : new byte[0], false,
                SystemClock.elapsedRealtime() - requestStartMs, httpResponse.getHeaders());
        // Only 401 and 403 map to AuthRequiredException; every other status code becomes a
        // ServerError.
        if (statusCode == 401 || statusCode == 403) {
            return new AuthRequiredException(networkResponse);
        }
        return new ServerError(networkResponse);
    }

    /**
     * Server errors are thrown at once; other errors are retried while the request's retry
     * policy allows, then thrown.
     */
    static void retryOrThrow(Request<?> request, OfferwallException error) throws OfferwallException {
        // A ServerError is rethrown without consulting the retry policy.
        if (error instanceof ServerError) {
            throw error;
        }
        BackoffPolicy retryPolicy = request.getRetryPolicy();
        // Read before retry() so that the marker records the timeout the failed attempt used, even
        // if the policy changes it.
        int oldTimeout = request.getTimeoutMs();
        // The policy decides: when it allows another attempt, this returns normally and the caller
        // tries again, and otherwise the throw comes from this call.
        retryPolicy.retry(error);
        request.addMarker("retry [timeout=" + oldTimeout + "]");
    }
}
