/*
 * Request that sends an optional JSON object as its body and parses the reply into a JSONObject.
 * Each constructor turns the JSON into a string for BaseRequest. parseNetworkResponse decodes the
 * response bytes with the charset HeaderParser reads from the headers, passing PROTOCOL_CHARSET as
 * the default.
 */
package com.eltetec.offerwall.core;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends BaseRequest<JSONObject> {

    @Deprecated
    public JsonObjectRequest(String url, JSONObject jsonRequest,
            DeliveryResult.SuccessListener<JSONObject> listener, DeliveryResult.ErrorListener errorListener) {
        // method 0 without a body, 1 with one
        super(jsonRequest == null ? 0 : 1, url,
                (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
    }

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
            DeliveryResult.SuccessListener<JSONObject> listener, DeliveryResult.ErrorListener errorListener) {
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
                errorListener);
    }

    /**
     * Uses GET and no body.
     */
    public JsonObjectRequest(String url, DeliveryResult.SuccessListener<JSONObject> listener,
            DeliveryResult.ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }

    @Override
    protected DeliveryResult<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // Cache metadata parsed from the response headers travels with the parsed object.
            return DeliveryResult.success(new JSONObject(jsonString), HeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both an unsupported charset and invalid JSON become a ParseError result instead of a
            // thrown exception.
            return DeliveryResult.error(new ParseError(e));
        } catch (JSONException je) {
            return DeliveryResult.error(new ParseError(je));
        }
    }
}
