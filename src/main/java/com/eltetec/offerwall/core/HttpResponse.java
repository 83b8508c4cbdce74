/*
 * Holds one HTTP result from an HttpStack: status code, headers, the body length as reported and
 * the body stream. The two-argument constructor is for replies without a body and stores a length
 * of -1 and a null stream. Whoever reads the stream should close it.
 */
package com.eltetec.offerwall.core;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * What an HttpStack got back: status, headers and the body stream (null when there is no body).
 */
public final class HttpResponse {
    private final int statusCode;
    private final List<Header> headers;
    private final int contentLength;
    private final InputStream content;

    public HttpResponse(int statusCode, List<Header> headers) {
        this(statusCode, headers, -1, null);
    }

    public HttpResponse(int statusCode, List<Header> headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<Header> getHeaders() {
        // Wraps the stored list in a read-only view on each call; the list is not copied, so later
        // changes to it still show through.
        return Collections.unmodifiableList(headers);
    }

    public int getContentLength() {
        return contentLength;
    }

    public InputStream getContent() {
        return content;
    }
}
