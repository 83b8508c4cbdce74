/*
 * Sends a Request over HttpURLConnection and returns status, headers and body as an HttpResponse.
 * performRequest merges the headers, opens the connection with the request's timeout, sets the
 * method and writes any body, then reads the status and headers. When a body is expected, the
 * connection stays open and is disconnected only when the caller closes the returned stream;
 * otherwise it is disconnected before returning. openConnection is protected so that a subclass
 * can change how connections are opened.
 */
package com.eltetec.offerwall.core;

import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HttpStack on HttpURLConnection.
 */
public class HurlStack extends HttpStack {
    private static final int HTTP_CONTINUE = 100;

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException {
        String url = request.getUrl();
        HashMap<String, String> map = new HashMap<>();
        // The request's own headers are put last, so on a duplicate name its value replaces the
        // one from additionalHeaders.
        map.putAll(additionalHeaders);
        map.putAll(request.getHeaders());
        URL parsedUrl = new URL(url);
        HttpURLConnection connection = openConnection(parsedUrl, request);
        boolean keepConnectionOpen = false;
        try {
            for (Map.Entry<String, String> header : map.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            setConnectionParametersForRequest(connection, request);
            int responseCode = connection.getResponseCode();
            // -1 means the reply could not be read as valid HTTP; keepConnectionOpen is still
            // false, so the finally block disconnects.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }

            List<Header> headers = convertHeaders(connection.getHeaderFields());
            if (!hasResponseBody(request.getMethod(), responseCode)) {
                return new HttpResponse(responseCode, headers);
            }
            // The connection is closed when the body stream is closed.
            keepConnectionOpen = true;
            return new HttpResponse(responseCode, headers, connection.getContentLength(),
                    new ConnectionInputStream(connection));
        } finally {
            // Every exception thrown before the body stream is handed out leaves the flag false,
            // so a failure always releases the connection.
            if (!keepConnectionOpen) {
                connection.disconnect();
            }
        }
    }

    private static List<Header> convertHeaders(Map<String, List<String>> responseHeaders) {
        List<Header> headerList = new ArrayList<>(responseHeaders.size());
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            // The status line comes with a null key.
            if (entry.getKey() != null) {
                // A header that has several values gives one Header per value, e.g. two Set-Cookie
                // values become two entries.
                for (String value : entry.getValue()) {
                    headerList.add(new Header(entry.getKey(), value));
                }
            }
        }
        return headerList;
    }

    private static boolean hasResponseBody(int requestMethod, int responseCode) {
        // HEAD replies, informational codes 100 to 199, 204 and 304 have no body; e.g. a 304 takes
        // the two-argument constructor with a null stream.
        return requestMethod != Request.Method.HEAD
                && !(HTTP_CONTINUE <= responseCode && responseCode < HttpURLConnection.HTTP_OK)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    private static class ConnectionInputStream extends FilterInputStream {
        private final HttpURLConnection connection;

        ConnectionInputStream(HttpURLConnection connection) {
            super(inputStreamFromConnection(connection));
            this.connection = connection;
        }

        @Override
        public void close() throws IOException {
            // Closes the wrapped stream first and then disconnects, so closing the body is what
            // frees the connection.
            super.close();
            connection.disconnect();
        }
    }

    private static InputStream inputStreamFromConnection(HttpURLConnection connection) {
        try {
            return connection.getInputStream();
        } catch (IOException ioe) {
            // getInputStream throws for error statuses such as 404, so the error body is read
            // instead; getErrorStream may return null when there is none.
            return connection.getErrorStream();
        }
    }

    protected HttpURLConnection openConnection(URL url, Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        return connection;
    }

    private static void setConnectionParametersForRequest(HttpURLConnection connection, Request<?> request)
            throws IOException {
        switch (request.getMethod()) {
            // The legacy method becomes POST only when getPostBody returns bytes; with null no
            // method is set, and the connection keeps its default of GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    connection.setRequestMethod("POST");
                    addBody(connection, request.getPostBodyContentType(), postBody);
                }
                break;
            case Request.Method.GET:
                connection.setRequestMethod("GET");
                break;
            case Request.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            case Request.Method.POST:
                connection.setRequestMethod("POST");
                addBodyIfExists(connection, request);
                break;
            case Request.Method.PUT:
                connection.setRequestMethod("PUT");
                addBodyIfExists(connection, request);
                break;
            case Request.Method.HEAD:
                connection.setRequestMethod("HEAD");
                break;
            case Request.Method.OPTIONS:
                connection.setRequestMethod("OPTIONS");
                break;
            case Request.Method.TRACE:
                connection.setRequestMethod("TRACE");
                break;
            case Request.Method.PATCH:
                connection.setRequestMethod("PATCH");
                addBodyIfExists(connection, request);
                break;
            default:
                // An unlisted method value throws here, and performRequest's finally block still
                // disconnects.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static void addBodyIfExists(HttpURLConnection connection, Request<?> request) throws IOException {
        byte[] body = request.getBody();
        if (body != null) {
            addBody(connection, request.getBodyContentType(), body);
        }
    }

    private static void addBody(HttpURLConnection connection, String contentType, byte[] body) throws IOException {
        connection.setDoOutput(true);
        // A Content-Type already applied from the merged headers is kept; the request's content
        // type is used only when none was set.
        if (!connection.getRequestProperties().containsKey("Content-Type")) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        // Opening the output stream sends the request line and headers, which is why
        // performRequest applies all headers before calling setConnectionParametersForRequest.
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        out.write(body);
        out.close();
    }
}
