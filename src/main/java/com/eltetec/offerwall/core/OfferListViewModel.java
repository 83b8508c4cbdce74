/*
 * Fetches the offer list, writes the server's display settings into the session's view options,
 * and publishes offers the user has not already done. requestOffers queues a POST whose parameters
 * come from session.withCoin; the callbacks lower the loading flag and hand the body to
 * parseOfferResponse. Parsing first updates the OfferInfo, then builds a skip list from stored
 * daily and completed app keys, clears the daily keys, and turns each remaining item_list entry
 * into an OfferItem.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferListViewModel extends ApiEndpoints {

    private final MutableLiveData<List<OfferItem>> offerListLiveData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    private final MutableLiveData<ErrorInfo> errorLiveData = new MutableLiveData<>();

    private final RequestQueue requestQueue;

    public OfferListViewModel(Context context) {
        requestQueue = HttpRequestQueueFactory.create(context);
    }

    public LiveData<List<OfferItem>> getOfferList() {
        return offerListLiveData;
    }

    public LiveData<ErrorInfo> getError() {
        return errorLiveData;
    }

    public LiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        requestQueue.stop();
    }

    public void requestOffers(Context context, UserInfo2 session, int bridgeType) {
        loadingLiveData.setValue(true);
        StringRequest request = new StringRequest(
                Request.Method.POST,
                "https://sdkapi.offerwall.example/new/api/partner/offerSDK_CPS_Front.pin",
                result -> onOfferResponse(context, session, bridgeType, result),
                error -> onOfferError(context, error)
        ) {
            @Override
            protected Map<String, String> getParams() {
                // bridgeType is sent with the request and also decides, during parsing, how each
                // item's bridge type is set.
                return session.withCoin(context, bridgeType);
            }
        };
        requestQueue.add(request);
    }

    private void onOfferResponse(Context context, UserInfo2 session, int bridgeType, String result) {
        loadingLiveData.setValue(false);
        parseOfferResponse(context, result, session, bridgeType);
    }

    private void onOfferError(Context context, OfferwallException error) {
        loadingLiveData.setValue(false);
        errorLiveData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    private void parseOfferResponse(Context context, String response, UserInfo2 session, int bridgeType) {
        try {
            Logger.log("parseBridge", response);
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            // Any status other than "S" is posted as code 1008 with the server's message, and the
            // view options are left untouched.
            if (!status.equals("S")) {
                final String msg = jsonObject.getString("msg");
                loadingLiveData.setValue(false);
                errorLiveData.postValue(new ErrorInfo(1008, msg));
                return;
            }

            final OfferInfo style = session.getViewOptions();
            // Server values fill only what the host left unset: the title only when empty, and the
            // color only when 0 or still the default.
            if (TextUtils.isEmpty(style.getOfferwallTitle())) {
                style.setOfferwallTitle(jsonObject.getString("pub_title"));
            }
            if (style.getColor() == 0 || style.getColor() == Constants.DEFAULT_COLOR) {
                String colorFlag = jsonObject.getString("color_flag");
                style.setColor(colorFlag);
            }
            // Bottom text is always overwritten; the bottom URL is skipped when isOfferTypeE is
            // true.
            style.setBottomText(jsonObject.getString("bottom_txt"));
            if (!OfferwallTypes.isOfferTypeE(context))
                style.setBottomUrl(jsonObject.getString("bottom_url"));
            // point_unit goes into the point unit field and total_point into the total point
            // field. OfferUtils.getPointText and getPointUnit read them back from there.
            style.setPointUnit(jsonObject.getString("point_unit"));
            style.setTotalPoint(jsonObject.getInt("total_point"));
            // Stores the updated options on the session, so later reads of title, color and points
            // see the server values.
            session.setViewOptions(style);

            final List<String> appKeys = new ArrayList<>();

            // Keys of offers done today and of completed offers are merged; either stored list may
            // be null or empty.
            final List<String> role = PrefsStore.getInstance().getDailyAppKeys(context);
            if (role != null && role.size() > 0) {
                appKeys.addAll(role);
            }

            final List<String> stack = PrefsStore.getInstance().getCompletedAppKeys(context);
            if (stack != null && stack.size() > 0) {
                appKeys.addAll(stack);
            }

            // Cleared after reading, so this response still hides today's keys but the next load
            // will not, unless they are stored again.
            PrefsStore.getInstance().clearDaily(context);

            final List<OfferItem> itemList = new ArrayList<>();

            try {
                JSONArray offerList = jsonObject.getJSONArray("item_list");

                for (int i = 0; i < offerList.length(); i++) {
                    // Each row is parsed in its own try, so a row with a missing or mistyped field
                    // is dropped and the rest still load.
                    try {
                    JSONObject job = offerList.getJSONObject(i);

                    // Offers whose app key is in the skip list are left out of the result.
                    if (appKeys.contains(job.getString("appkey"))) {
                        continue;
                    }

                    OfferItem item = new OfferItem();
                    item.setMenuCategory1(job.getInt("menu_category1"));
                    item.setMenuCategory2(job.getInt("menu_category2"));
                    item.setAppKey(job.getString("appkey"));
                    item.setAdFlag(job.getString("ad_flag"));
                    item.setAdCategory(job.getString("ad_category"));
                    item.setAdCategoryInt(job.getInt("ad_category_int"));
                    item.setIconUrl(job.getString("app_icon"));
                    item.setTitle(job.getString("app_nm"));
                    item.setActionPlan(job.getString("action_plan"));
                    item.setDescription(job.getString("context"));
                    item.setPackageName(job.getString("package_nm"));
                    item.setCps(job.getString("cps_flag").equals("Y"));
                    item.setTryFlag(job.getInt("try_flag"));
                    item.setCoin(job.getString("coin"));
                    item.setReward(job.getInt("coinInt"));
                    item.setTargetOkPackage(job.getString("target_ok_package"));
                    item.setTargetNoPackage(job.getString("target_no_package"));

                    // A positive request bridgeType takes the server's bridge_type; otherwise the
                    // item gets 2 when its display type is 1, and 1 for any other display type.
                    if (bridgeType > 0) {
                        item.setBridgeType(job.getInt("bridge_type"));
                    } else {
                        if (item.getDisplayType() == 1) {
                            item.setBridgeType(2);
                        } else {
                            item.setBridgeType(1);
                        }
                    }

                    final boolean isPremiumFlag = job.getInt("premium_flag") == 1;
                    item.setPremium(isPremiumFlag);
                    // Premium rows take list_title as the title; description and image are
                    // replaced only when the session is not a CPI offerwall.
                    if (isPremiumFlag) {
                        item.setTitle(job.getString("list_title"));
                        if (!OfferUtils.isCpiOffer(session)) {
                            item.setDescription(job.getString("list_sub_text"));
                            item.setImageUrl(job.getString("list_img_a"));
                        }
                    }

                    itemList.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // A missing item_list still posts a list, empty in that case, rather than an
                // error.
                e.printStackTrace();
            }

            offerListLiveData.postValue(itemList);
        } catch (JSONException e) {
            e.printStackTrace();
            // A bad top-level body or a missing status, msg or option field is reported as a parse
            // error, and no list is posted.
            errorLiveData.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }
}
