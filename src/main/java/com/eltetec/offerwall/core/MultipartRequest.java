/*
 * Builds a multipart/form-data body by hand. getBody writes each text parameter and then each file
 * part between boundary lines, and ends with the closing boundary. The Content-Type from
 * getBodyContentType carries the same boundary. Subclasses supply the data by overriding getParams
 * and getFileParts. The reply is decoded to a String with the charset from the response headers
 * and passed to the success listener, unless cancel cleared the listener first.
 */
package com.eltetec.offerwall.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data request: the parameters of getParams as text parts and the files of
 * getFileParts as file parts. The response is read as text.
 */
public class MultipartRequest extends Request<String> {
    /**
     * Set once per instance from the creation time, so getBody and getBodyContentType always use
     * the same boundary.
     */
    private final String boundary = "eltetec-" + System.currentTimeMillis();
    private final Object lock = new Object();
    private DeliveryResult.SuccessListener<String> listener;

    public MultipartRequest(int method, String url, DeliveryResult.SuccessListener<String> listener,
                            DeliveryResult.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * Files to upload by form field name; null for none.
     */
    protected Map<String, FilePart> getFileParts() {
        // With this default of null, getBody writes only the text parts.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(out, "--" + boundary + "\r\n");
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                    // Names and values go into the body as UTF-8 text, exactly as given.
                    write(out, entry.getValue() + "\r\n");
                }
            }
            Map<String, FilePart> files = getFileParts();
            if (files != null) {
                for (Map.Entry<String, FilePart> entry : files.entrySet()) {
                    FilePart part = entry.getValue();
                    write(out, "--" + boundary + "\r\n");
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"\r\n");
                    write(out, "Content-Type: application/octet-stream\r\n\r\n");
                    // A part with null data still gets its headers and an empty content section.
                    if (part.getData() != null) {
                        out.write(part.getData());
                    }
                    write(out, "\r\n");
                }
            }
            // Written even when there are no parts, so an empty form is just this closing line.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // The IOException is only logged; the bytes written so far are returned as the body.
            ErrorLog.error(e, "Could not build the multipart body of %s", getUrl());
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the listener under the lock means deliverResponse on another thread sees either
        // the old listener or null.
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    protected DeliveryResult<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset.
            parsed = new String(response.data);
        }
        return DeliveryResult.success(parsed, HeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        DeliveryResult.SuccessListener<String> listener;
        synchronized (lock) {
            // The listener is copied under the lock and called outside it, so the callback never
            // runs while the lock is held.
            listener = this.listener;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }
}
