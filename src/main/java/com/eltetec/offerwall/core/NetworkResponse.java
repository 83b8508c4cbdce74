/*
 * Holds an HTTP response: status, body bytes, timing, a not-modified flag and headers in two
 * forms. Each public constructor funnels into the private one and converts the header form it
 * receives into the other form, so both are filled from one input. A null header input leaves both
 * forms null.
 */
package com.eltetec.offerwall.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NetworkResponse {
    /**
     * Creates a new network response.
     * @param statusCode the HTTP status code
     * @param data Response body
     * @param notModified whether the response was not modified
     * @param networkTimeMs network time in milliseconds
     * @param allHeaders Headers returned with this response, or null for none
     */
    public NetworkResponse(int statusCode, byte[] data, boolean notModified,
            long networkTimeMs, List<Header> allHeaders) {
        this(statusCode, data,
                toHeaderMap(allHeaders), allHeaders,
                notModified, networkTimeMs);
    }
    
    /**
     * Older map-based form. The header list is rebuilt from the map, so header names repeated in a
     * response cannot appear here.
     */
    @Deprecated
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
            boolean notModified, long networkTimeMs) {
        this(statusCode, data, headers,
                (headers == null ? null : toHeaderList(headers)),
                notModified, networkTimeMs);
    }

    private static Map<String, String> toHeaderMap(List<Header> allHeaders) {
        if (allHeaders == null) {
            return null;
        }
        if (allHeaders.isEmpty()) {
            return Collections.emptyMap();
        }
        // Case-insensitive keys let lookups match any casing of a name. When a name repeats, the
        // later value overwrites the earlier one.
        Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : allHeaders) {
            headers.put(header.getName(), header.getValue());
        }
        return headers;
    }

    @Deprecated
    public NetworkResponse(byte[] data, Map<String, String> headers) {
        // Assumes status 200, a modified response and zero network time.
        this(200, data, headers, false, 0);
    }

    private NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
            List<Header> allHeaders, boolean notModified, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        if (allHeaders == null) {
            this.allHeaders = null;
        } else {
            // Wrapped read-only so callers cannot change the list through this object, though the
            // wrapper still reflects the list that was passed in.
            this.allHeaders = Collections.unmodifiableList(allHeaders);
        }
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }
    
    private static List<Header> toHeaderList(Map<String, String> headers) {
        if (headers == null) {
            return null;
        }
        if (headers.isEmpty()) {
            return Collections.emptyList();
        }
        List<Header> allHeaders = new ArrayList<Header>(headers.size());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            allHeaders.add(new Header(header.getKey(), header.getValue()));
        }
        return allHeaders;
    }

    /** The HTTP status code. */
    public final int statusCode;

    /** Raw data from this response. */
    public final byte[] data;
    
    /** Response headers. */
    public final Map<String, String> headers;
    
    /**
     * All headers in the order given, including repeated names that the map collapses. It is null
     * when no headers were supplied.
     */
    public final List<Header> allHeaders;

    public final boolean notModified;

    public final long networkTimeMs;
}
