/*
 * Posts the publisher key to the ad point endpoint through a RequestQueue and turns the JSON reply
 * into an EltetecAdPointInfo for the callback given at construction. A reply with status 0 yields
 * the four coin values; it is delivered, and its raw body is then stored in PrefsStore for later
 * cache reads. Any other status, a JSON error or a network error delivers null. If the callback is
 * null, results are dropped.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import com.eltetec.offerwall.util.point.impl.EltetecAdPointImpl;
import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPointRequest extends ApiEndpoints {

    private final RequestQueue requestQueue;
    private final EltetecAdPointImpl pointImpl;

    public AdPointRequest(Context context, EltetecAdPointImpl pointImpl) {
        requestQueue = HttpRequestQueueFactory.create(context);
        this.pointImpl = pointImpl;
    }

    private void handleResponse(Context context, String response) {
        parsePoint(context, response);
    }

    private void parsePoint(Context context, String body) {
        try {
            Logger.log("parsePoint", body);
            JSONObject result = new JSONObject(body);
            // getInt throws JSONException when a key is missing or not numeric, so one absent coin
            // field sends the whole reply down the null path.
            int status = result.getInt("status");
            if (status == 0) {
                int coin1 = result.getInt("ad_coin1");
                int coin2 = result.getInt("ad_coin2");
                int coin3 = result.getInt("ad_coin3");
                int coin4 = result.getInt("ad_coin4");
                EltetecAdPointInfo info = new EltetecAdPointInfo(coin1, coin2, coin3, coin4);
                deliver(info);
                // The body is saved after the callback runs, so the callback sees the new info
                // before the cache is updated.
                PrefsStore.getInstance().saveAdPointData(context, body);
            } else {
                deliver(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            deliver(null);
        }
    }

    public void request(Context context, String pubKey) {
        String url = "https://sdkapi.example/new/adpoint.pin";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> handleResponse(context, response),
                AdPointRequest.this::onError) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("pubkey", pubKey);
                params.put("os_flag", "1");
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        requestQueue.stop();
    }

    private void onError(OfferwallException exception) {
        deliver(null);
    }

    private void deliver(EltetecAdPointInfo info) {
        if (pointImpl != null) {
            pointImpl.onReceivePoint(info);
        }
    }
}
