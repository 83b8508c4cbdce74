/*
 * Supplies ad point values to an EltetecAdPointImpl callback, using a cached JSON body when it is
 * fresh and fetching from the server otherwise. load checks the hour-based expiry kept in
 * PrefsStore and, while the cache is fresh, parses the stored body. An empty body, a non-zero
 * status or malformed JSON triggers requestFromServer instead. Server results go through deliver,
 * which drops nulls, records the fetch time and then calls the callback.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import com.eltetec.offerwall.util.point.impl.EltetecAdPointImpl;
import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPointFetcher {

    private final Context context;
    private final EltetecAdPointImpl pointImpl;
    private final String pubKey;

    public AdPointFetcher(Context context, String pubKey, EltetecAdPointImpl pointImpl) {
        this.context = context;
        this.pubKey = pubKey;
        this.pointImpl = pointImpl;
    }

    /**
     * The lambda becomes the request's callback, so server results, including null on error, pass
     * through deliver here rather than going straight to pointImpl.
     */
    public void requestFromServer() {
        AdPointRequest request = new AdPointRequest(context, info -> {
            deliver(info);
        });
        request.request(context, pubKey);
    }

    public void load() {
        // A missing fetch time does not count as expired. On first use the stored body is
        // therefore empty, and parseResponse falls through to requestFromServer.
        if (PrefsStore.getInstance().isAdPointExpired(context)) {
            requestFromServer();
            return;
        }

        String value = PrefsStore.getInstance().getAdPointData(context);
        parseResponse(value);
    }

    private void handleInfo(EltetecAdPointInfo info) {
        if (info == null) {
            requestFromServer();
            return;
        }

        if (pointImpl != null) {
            pointImpl.onReceivePoint(info);
        }
    }

    private void deliver(EltetecAdPointInfo info) {
        if (info == null || pointImpl == null) {
            return;
        }
        PrefsStore.getInstance().saveAdPointTime(context);
        pointImpl.onReceivePoint(info);
    }

    public void parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            handleInfo(null);
            return;
        }

        try {
            JSONObject result = new JSONObject(response);
            int status = result.getInt("status");
            if (status == 0) {
                int coin1 = result.getInt("ad_coin1");
                int coin2 = result.getInt("ad_coin2");
                int coin3 = result.getInt("ad_coin3");
                int coin4 = result.getInt("ad_coin4");
                EltetecAdPointInfo info = new EltetecAdPointInfo(coin1, coin2, coin3, coin4);
                handleInfo(info);
            } else {
                handleInfo(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleInfo(null);
        }
    }

}
