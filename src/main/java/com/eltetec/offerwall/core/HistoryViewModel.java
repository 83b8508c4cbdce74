/*
 * Loads a user's point history from one of two server endpoints and exposes the list, a loading
 * flag and errors as LiveData. requestHistory raises the loading flag and queues a POST; the
 * success or failure callback lowers it, and successful bodies go through parseHistory. The same
 * isTOne flag picks the endpoint, the request parameters and the JSON format that is read back.
 * The request queue is created per model and stopped in onCleared.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryViewModel extends ApiEndpoints {

    private final MutableLiveData<List<HistoryItem>> historyLiveData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    private final MutableLiveData<ErrorInfo> errorLiveData = new MutableLiveData<>();

    private final RequestQueue requestQueue;

    public HistoryViewModel(Context context) {
        requestQueue = HttpRequestQueueFactory.create(context);
    }

    public LiveData<ErrorInfo> getError() {
        return errorLiveData;
    }

    public LiveData<List<HistoryItem>> getHistory() {
        return historyLiveData;
    }

    public LiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        requestQueue.stop();
    }

    public void requestHistory(Context context, UserInfo2 session, boolean isTOne) {
        // LiveData.setValue must run on the main thread, so requestHistory and the callbacks that
        // lower the flag are expected there; results use postValue.
        loadingLiveData.setValue(true);
        // isTOne chooses the endpoint here, the parameters in getParams and the format in
        // parseHistory; all three must stay in step.
        final String url = "https://sdkapi.offerwall.example/new/" + (isTOne ? "api/tcoin/point_use_list.pin" : "offer_point_lists.pin");
        final StringRequest request = new StringRequest(
                Request.Method.POST,
                url,
                result -> onHistoryResponse(context, isTOne, result),
                error -> onHistoryError(context, error)
        ) {
            @Override
            protected Map<String, String> getParams() {
                // The isTOne request sends only the key parameters; the other builds the full
                // parameter map from context.
                if (isTOne) {
                    return session.getKeyParams();
                }
                return session.buildParams(context);
            }
        };
        requestQueue.add(request);
    }

    private void onHistoryResponse(Context context, boolean isTOne, String result) {
        loadingLiveData.setValue(false);
        parseHistory(context, result, isTOne);
    }

    private void onHistoryError(Context context, OfferwallException error) {
        loadingLiveData.setValue(false);
        // Every transport failure maps to the network error code; the error itself is not
        // inspected.
        errorLiveData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    private void parseHistory(Context context, String response, boolean isTOne) {
        try {
            Logger.log("parseHistory", response);
            final JSONObject jsonObject = new JSONObject(response);
            if (isTOne) {
                // In this format success is numeric code 0, with rows under items carrying a
                // tmoney point.
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    final List<HistoryItem> itemList = new ArrayList<>();
                    // A malformed row stops the loop, but rows parsed before it are still posted
                    // as the history.
                    try {
                        final JSONArray offerList = jsonObject.getJSONArray("items");
                        for (int i = 0; i < offerList.length(); i++) {
                            final JSONObject job = offerList.getJSONObject(i);
                            final HistoryItem item = new HistoryItem();
                            item.setTitle(job.getString("history_title"));
                            item.setDate(job.getString("reg_date"));
                            item.setPoint(job.getString("minus_point"));
                            item.setTmoneyPoint(job.getString("tmoney_point"));
                            itemList.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    historyLiveData.postValue(itemList);
                } else {
                    final String msg = jsonObject.getString("msg");
                    // Server-side failures are posted as code 1008 with the server's message; a
                    // missing msg key falls to the parse error below.
                    errorLiveData.postValue(new ErrorInfo(1008, msg));
                }
            } else {
                // In this format success is status "S", with rows under item_list and no tmoney
                // point.
                final String status = jsonObject.getString("status");
                if (status.equals("S")) {
                    final List<HistoryItem> itemList = new ArrayList<>();
                    try {
                        final JSONArray offerList = jsonObject.getJSONArray("item_list");
                        for (int i = 0; i < offerList.length(); i++) {
                            final JSONObject job = offerList.getJSONObject(i);
                            final HistoryItem item = new HistoryItem();
                            item.setTitle(job.getString("app_nm"));
                            item.setDate(job.getString("suc_date"));
                            item.setPoint(job.getString("coin"));
                            itemList.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    historyLiveData.postValue(itemList);
                } else {
                    final String msg = jsonObject.getString("msg");
                    errorLiveData.postValue(new ErrorInfo(1008, msg));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparseable body or a missing code, status or msg key ends here; loading was
            // already lowered by the caller.
            errorLiveData.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }
}
