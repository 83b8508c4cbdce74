/*
 * Posts a check-in to the server and reports the outcome through three LiveData streams: the
 * parsed event, an error, and a loading flag. requestCheckIn sets loading to true and queues a
 * POST whose form parameters are the user's parameters plus the event code. Either callback clears
 * the flag first; success then parses the reply and failure posts a network error. One reply can
 * post both an event and an error, so observers must not treat the two streams as exclusive.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInViewModel extends ApiEndpoints {

    private final RequestQueue requestQueue;

    private final MutableLiveData checkInEventData = new MutableLiveData<CheckInEvent>();
    private final MutableLiveData checkInErrorData = new MutableLiveData<ErrorInfo>();

    private final MutableLiveData loadingState = new MutableLiveData<Boolean>();

    public CheckInViewModel(Context context) {
        requestQueue = HttpRequestQueueFactory.create(context);
    }

    public LiveData<CheckInEvent> getCheckInEvent() {
        return checkInEventData;
    }

    public LiveData<ErrorInfo> getCheckInError() {
        return checkInErrorData;
    }

    public LiveData<Boolean> getLoading() {
        return loadingState;
    }

    private void handleCheckInResponse(Context context, String response) {
        try {

            Logger.debug("parseCheckIn", response);

            // Missing keys or malformed JSON throw JSONException and end as a CODE_PARSE error; if
            // that happens while reading msg, the event has already been posted.
            JSONObject jsonObject = new JSONObject(response);

            int code = jsonObject.getInt("code");

            // Code 0 and codes 11, 21 and 22 carry event fields, and any other code posts only msg
            // as an error. For example, code 21 posts the event and then an error holding msg.
            if (code == 0
                    || code == 11 || code == 21 || code == 22) {
                CheckInEvent checkInEvent = new CheckInEvent();
                checkInEvent.setBannerText(jsonObject.getString("event_banner_text"));
                checkInEvent.setIconText(jsonObject.getString("event_icon_text"));
                checkInEvent.setEventCode(jsonObject.getString("event_code"));
                checkInEvent.setStatus(jsonObject.getInt("event_status"));
                checkInEventData.postValue(checkInEvent);

                // these codes still carry an event, but also a message to show
                if (code == 11 || code == 21 || code == 22) {
                    String msg = jsonObject.getString("msg");
                    checkInErrorData.postValue(new ErrorInfo(1008, msg));
                }
            } else {
                String msg = jsonObject.getString("msg");
                checkInErrorData.postValue(new ErrorInfo(1008, msg));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            checkInErrorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    public void requestCheckIn(Context context, UserInfo2 userInfo, CheckInEvent checkInEvent) {
        // This uses setValue rather than postValue, so the call must run on the main thread.
        loadingState.setValue(true);
        StringRequest checkInRequest = new StringRequest(Request.Method.POST, "https://sdkapi.offerwall.example/new/check_in.pin",
                (response) -> onCheckInSuccess(context, response),
                (error) -> onCheckInFailure(context, error)) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = userInfo.buildParams(context);
                params.put("event_code", checkInEvent.getEventCode());
                return params;
            }
        };
        requestQueue.add(checkInRequest);
    }

    private void onCheckInSuccess(Context context, String response) {
        loadingState.setValue(false);
        handleCheckInResponse(context, response);
    }

    private void onCheckInFailure(Context context, OfferwallException error) {
        loadingState.setValue(false);
        // The error argument is not inspected, so every failure maps to the same CODE_NETWORK
        // error.
        checkInErrorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

}
