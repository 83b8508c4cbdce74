/*
 * Performs one HTTP request against a URL, adding the configured headers and the cookies stored
 * for its host, then records the status, the headers and a UTF-8 body. Cookies from Set-Cookie and
 * Set-Cookie2 response headers are saved back into the shared WebView CookieManager. Callers set
 * requestHeaders before execute() and read the public fields afterward. connected becomes true
 * only when execute() runs without throwing.
 */
package com.fyber.offerwall;

import android.net.Uri;
import android.webkit.CookieManager;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HttpConnection {

    public final URL url;
    public boolean connected = false;
    public int responseCode;
    public Map responseHeaders;
    public HashMap requestHeaders;
    public String responseBody;

    public HttpConnection(String uriString) throws MalformedURLException {
        Uri uri = Uri.parse(uriString);
        // A relative URI is given an http scheme so the URL constructor has a protocol to parse.
        if (uri.isRelative()) {
            uri = uri.buildUpon().scheme("http").build();
        }
        this.url = new URL(uri.toString());
    }

    public final HttpConnection execute() throws IOException {
        // The connection is wrapped for Firebase Performance monitoring before any header is
        // added.
        final HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(this.url.openConnection());

        if (Maps.isNotEmpty(requestHeaders)) {
            for (Map.Entry<String, String> header : (Set<Map.Entry<String, String>>) requestHeaders.entrySet()) {

                String value = header.getValue();
                // Null or empty values are sent as empty strings rather than skipped, so every key
                // in requestHeaders reaches the request.
                if (Utilities.Strings.isNullOrEmpty(value)) {
                    value = "";
                }

                connection.addRequestProperty(header.getKey(), value);
            }
        }

        // Stored cookies are looked up by host only, while the cookies saved below are keyed by
        // the full URL.
        String cookie = CookieManager.getInstance().getCookie(url.getHost());
        if (cookie != null && !cookie.isEmpty()) {
            connection.addRequestProperty("Cookie", cookie);
        }

        try {
        // getResponseCode is retried once after an IOException; a second failure goes to the
        // caller, and the finally block still disconnects.
        try {
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            Utilities.Log.warning("HttpConnection", e.getMessage());
            responseCode = connection.getResponseCode();
        }

        responseHeaders = Collections.unmodifiableMap(connection.getHeaderFields());

        InputStream iStream;

        try {
            // Error statuses make getInputStream throw, so the error stream supplies the body; it
            // can be null, which leaves an empty body.
            iStream = connection.getInputStream();
        } catch (IOException e) {
            iStream = connection.getErrorStream();
        }

        ByteArrayOutputStream bStream;

        if (iStream != null) {
            bStream = new ByteArrayOutputStream();

            final int BUFFER_SIZE = 1024;
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            // Reads in 1024-byte chunks until read returns -1 or 0; for example, a 2500-byte body
            // arrives as 1024, 1024 and 452 bytes.
            while ((count = iStream.read(buffer)) > 0) {
                bStream.write(buffer, 0, count);
            }
            bStream.close();

            responseBody = bStream.toString("UTF-8");
        } else {
            responseBody = "";
        }

        synchronized (this) {
            List cookies = (List) responseHeaders.get("Set-Cookie");
            if (cookies != null) {
                CookieManager cm = CookieManager.getInstance();
                for (Object cookie1 : cookies) {
                    cm.setCookie(this.url.toString(), (String) cookie1);
                }
                // flush persists the new cookies to storage right away instead of waiting for a
                // later sync.
                cm.flush();
            }

            cookies = (List) responseHeaders.get("Set-Cookie2");
            if (cookies != null) {
                CookieManager cm = CookieManager.getInstance();
                for (Object cookie1 : cookies) {
                    cm.setCookie(this.url.toString(), (String) cookie1);
                }
                cm.flush();
            }
        }

        } finally {
            // Disconnect runs even when reading fails, but in that case connected stays false
            // because the exception skips the assignment below.
            connection.disconnect();
        }

        connected = true;

        return this;
    }

}
