/*
 * Loads one offer's detail by app key over HTTP POST and publishes the parsed OfferDetail, a
 * loading flag and an ErrorInfo as LiveData. loadDetail queues the request with the session's
 * parameters plus the app key. parseDetail then posts the detail for code 0, the server code and
 * message for any other code, or a parse error when a field is missing. The request queue is made
 * in the constructor and stopped in onCleared.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferDetailViewModel extends ApiEndpoints {
    private final RequestQueue requestQueue;
    private final MutableLiveData<OfferDetail> detail = new MutableLiveData<>();
    private final MutableLiveData<ErrorInfo> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public OfferDetailViewModel(Context context) {
        requestQueue = HttpRequestQueueFactory.create(context);
    }

    public LiveData<OfferDetail> getDetail() {
        return detail;
    }

    public LiveData<ErrorInfo> getError() {
        return error;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        requestQueue.stop();
    }

    /**
     * Every listed field is required. A single missing key drops the whole detail and posts
     * CODE_PARSE instead.
     */
    private void parseDetail(Context context, String json) {
        try {
            Logger.log("parseDetail", json);
            JSONObject jsonObject = new JSONObject(json);
            // Unlike the list replies, success here is code 0 rather than status S. Any other code
            // is forwarded unchanged together with msg.
            int code = jsonObject.getInt("code");
            if (code == 0) {
                OfferDetail offerDetail = new OfferDetail();
                int premiumFlag = jsonObject.getInt("premium_flag");
                offerDetail.setPremium(premiumFlag == 1);
                offerDetail.setComplete(jsonObject.getString("complete_flag").equals("Y"));
                offerDetail.setTryFlag(jsonObject.getInt("try_flag"));
                offerDetail.setAllAttpText(jsonObject.getString("all_attp_text"));
                offerDetail.setInsCompText(jsonObject.getString("ins_comp_text"));
                // Menu categories are kept as strings here, whereas OfferItem takes them as ints.
                offerDetail.setMenuCategory1(jsonObject.getString("menu_category1"));
                offerDetail.setMenuCategory2(jsonObject.getString("menu_category2"));
                offerDetail.setAdCategory(jsonObject.getString("ad_category"));
                offerDetail.setAdCategoryInt(jsonObject.getInt("ad_category_int"));
                offerDetail.setColorFlag(jsonObject.getString("color_flag"));
                offerDetail.setAdFlag(jsonObject.getString("ad_flag"));
                offerDetail.setPackageName(jsonObject.getString("package_nm"));
                offerDetail.setIconImg(jsonObject.getString("icon_img"));
                offerDetail.setCoin(jsonObject.getString("coin"));
                offerDetail.setCoinInt(jsonObject.getInt("coinInt"));
                offerDetail.setPointUnit(jsonObject.getString("point_unit"));
                offerDetail.setListTitle(jsonObject.getString("list_title"));
                offerDetail.setViewTitle(jsonObject.getString("view_title"));
                offerDetail.setViewImg(jsonObject.getString("view_img"));
                offerDetail.setViewDesc(jsonObject.getString("view_desc"));
                offerDetail.setActionPlan(jsonObject.getString("action_plan"));

                detail.postValue(offerDetail);
            } else {
                String msg = jsonObject.getString("msg");
                error.postValue(new ErrorInfo(code, msg));
            }
        } catch (JSONException ignored) {
            error.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    public void loadDetail(Context context, UserInfo2 session, String appKey) {
        loading.setValue(true);

        StringRequest request = new StringRequest(Request.Method.POST, "https://sdkapi.offerwall.example/new/viewSDK.pin",
                res -> onDetailResponse(context, res), error -> onDetailError(context, error)) {
            @Override
            protected Map<String, String> getParams() {
                return session.withAppKey(context, appKey);
            }
        };
        requestQueue.add(request);
    }

    private void onDetailResponse(Context context, String json) {
        // loading is cleared before parsing, so it is false whether parsing goes on to post a
        // detail or an error.
        loading.setValue(false);
        parseDetail(context, json);
    }

    private void onDetailError(Context context, OfferwallException error) {
        loading.setValue(false);
        this.error.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }
}
