/*
 * Fetches an app key from a fixed endpoint and reports it through a single string callback.
 * requestBridgeDetail queues a POST whose form fields come from the user info plus a coin amount.
 * onResponse hands the key to the callback on success, and every failure path hands it null.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeViewModel extends ApiEndpoints {
    private final RequestQueue requestQueue;
    private final OnStringResult callback;

    public BridgeViewModel(Context context, OnStringResult callback) {
        requestQueue = HttpRequestQueueFactory.create(context);
        this.callback = callback;
    }

    public void requestBridgeDetail(final Context context, final UserInfo2 userInfo, final int coin) {
        StringRequest request = new StringRequest(Request.Method.POST,
                baseUrl + lguplusViewCpaFrontPath, this::onResponse, this::onError) {
            @Override
            protected Map<String, String> getParams() {
                return userInfo.withCoin(context, coin);
            }
        };
        requestQueue.add(request);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the queue the constructor created, so each instance owns and shuts down its own
        // queue.
        requestQueue.stop();
    }

    private void onError(OfferwallException error) {
        callback.onResult(null);
    }

    private void onResponse(String response) {
        try {
            Logger.log("parseBridgeDetail", response);
            JSONObject json = new JSONObject(response);
            // getInt and getString throw JSONException when a field is missing or not convertible.
            // That lands in the catch and yields null, the same result as any nonzero code.
            int code = json.getInt("code");
            if (code == 0) {
                String key = json.getString("appkey");
                callback.onResult(key);
            } else {
                callback.onResult(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(null);
        }
    }
}
