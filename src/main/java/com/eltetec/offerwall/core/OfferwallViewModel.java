package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Participation and settings requests of the offerwall screens: settings (set), participation
 * start (attp), completion (comp), success (suc), the SDK key check (sdk_key) and plain tracking
 * urls. Results come through LiveData; code 0 is success, any other code is posted as an
 * ErrorInfo with the server's msg.
 */
public class OfferwallViewModel extends ApiEndpoints {

    private final RequestQueue requestQueue;

    private final MutableLiveData<ErrorInfo> errors = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> settingsReady = new MutableLiveData<>();
    private final MutableLiveData<OfferEvent> customUrl = new MutableLiveData<>();
    private final MutableLiveData<OfferEvent> compResult = new MutableLiveData<>();
    private final MutableLiveData<String> success = new MutableLiveData<>();

    public OfferwallViewModel(Context context) {
        requestQueue = HttpRequestQueueFactory.create(context);
    }

    public LiveData<ErrorInfo> getErrors() {
        return errors;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getSettingsReady() {
        return settingsReady;
    }

    /**
     * The url to open once a participation has started.
     */
    public LiveData<OfferEvent> getCustomUrl() {
        return customUrl;
    }

    /**
     * A completed participation; the app is launched after it.
     */
    public LiveData<OfferEvent> getCompResult() {
        return compResult;
    }

    /**
     * The app key of an offer whose reward was granted.
     */
    public LiveData<String> getSuccess() {
        return success;
    }

    /**
     * Loads the publisher settings. The title and the colour fill only what the host left
     * unset.
     */
    public void requestSettings(Context context, UserInfo2 session) {
        post(context, baseUrl + setPath, session.buildParams(context), json -> {
            OfferInfo viewOptions = session.getViewOptions();
            if (TextUtils.isEmpty(viewOptions.getOfferwallTitle()) && json.has("pub_title")) {
                viewOptions.setOfferwallTitle(json.getString("pub_title"));
            }
            if ((viewOptions.getColor() == 0 || viewOptions.getColor() == Constants.DEFAULT_COLOR)
                    && json.has("color_flag")) {
                viewOptions.setColor(json.getString("color_flag"));
            }
            settingsReady.postValue(true);
        }, null);
    }

    /**
     * Starts the participation of appKey; the answer carries the url to open.
     */
    public void requestAttp(Context context, UserInfo2 session, String appKey) {
        post(context, baseUrl + attpPath, session.withAppKey(context, appKey), json -> {
            PrefsStore.getInstance().setAttpAppKey(context, appKey);
            customUrl.postValue(new OfferEvent(appKey, json.optString("url"), json.optString("msg")));
        }, appKey);
    }

    /**
     * Checks the publisher's SDK key; a valid key is answered like a started participation.
     */
    public void requestSdkKey(Context context, String pubKey) {
        Map<String, String> params = new HashMap<>();
        params.put("pubkey", pubKey);
        params.put("os_flag", "1");
        post(context, baseUrl + sdkKeyPath, params, json ->
                customUrl.postValue(new OfferEvent(pubKey, json.optString("url"), json.optString("msg"))), null);
    }

    /**
     * Reports that the app of appKey was run, completing its participation.
     */
    public void requestComp(Context context, UserInfo2 session, String appKey) {
        post(context, baseUrl + compPath, session.withAppKey(context, appKey), json ->
                compResult.postValue(new OfferEvent(appKey, json.optString("url"), json.optString("msg"))), appKey);
    }

    /**
     * Asks for the reward of appKey; on success the offer leaves the list.
     */
    public void requestSuc(Context context, UserInfo2 session, String appKey) {
        post(context, baseUrl + sucPath, session.withAppKey(context, appKey), json -> {
            PrefsStore.getInstance().addCompletedAppKey(context, appKey);
            success.postValue(appKey);
        }, appKey);
    }

    /**
     * Calls a tracking url; its answer is not used.
     */
    public void requestUrl(String url) {
        requestQueue.add(new StringRequest(Request.Method.GET, url, response -> { }, error -> { }));
    }

    private interface JsonHandler {
        void onSuccess(JSONObject json) throws JSONException;
    }

    private void post(Context context, String url, Map<String, String> params, JsonHandler handler, String appKey) {
        loading.setValue(true);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> onResponse(context, response, handler, appKey),
                error -> onError(context)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        requestQueue.add(request);
    }

    private void onResponse(Context context, String response, JsonHandler handler, String appKey) {
        loading.setValue(false);
        try {
            Logger.log("OfferwallViewModel", response);
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (code == 0) {
                handler.onSuccess(json);
            } else {
                ErrorInfo errorInfo = new ErrorInfo(code, json.getString("msg"));
                errorInfo.setAppKey(appKey);
                errorInfo.setUrl(appKey);
                errors.postValue(errorInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errors.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    private void onError(Context context) {
        loading.setValue(false);
        errors.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        requestQueue.stop();
    }
}
