/*
 * Fetches the offer list and the CPC banner list by HTTP POST, parses the JSON replies into
 * OfferItem lists and exposes them as LiveData for the UI, along with loading and error state.
 * loadOffers sends the session's parameters and updates the session's view options from the reply.
 * It skips items whose app keys are stored as daily or completed, checks CPI items against
 * installed packages, can move CPS items to the front, and for type D also fills the given
 * BannerList. loadBanner feeds parseCpcList, which keeps only incomplete items that have a
 * description. The request queue is built in the constructor and stopped in onCleared.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferAndCpcListViewModel extends ApiEndpoints {
    /**
     * Built from the context in the constructor and stopped in onCleared.
     */
    private final RequestQueue requestQueue;
    /**
     * Receives the filtered offers; an empty list is posted when no item survives filtering.
     */
    private final MutableLiveData<ArrayList<OfferItem>> offerList = new MutableLiveData<>();
    /**
     * Receives null rather than an empty list when the CPC reply fails to parse, has a status
     * other than S, or keeps no items.
     */
    private final MutableLiveData<ArrayList<OfferItem>> cpcList = new MutableLiveData<>();
    /**
     * Set true when loadOffers or loadBanner queues a request. Set false on network errors and on
     * offer replies that fail the status check or header parsing.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Carries either a local code built from the context (network or parse), or the server's
     * numeric code together with its message.
     */
    private final MutableLiveData<ErrorInfo> error = new MutableLiveData<>();

    public OfferAndCpcListViewModel(Context context) {
        requestQueue = HttpRequestQueueFactory.create(context);
    }

    public LiveData<ArrayList<OfferItem>> getCpcList() {
        return cpcList;
    }

    public LiveData<ErrorInfo> getError() {
        return error;
    }

    public LiveData<ArrayList<OfferItem>> getOfferList() {
        return offerList;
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
     * The exception is not inspected, so every network failure becomes the same CODE_NETWORK
     * error. loading is reset synchronously before the error is posted.
     */
    private void postNetworkError(Context context, OfferwallException exception) {
        loading.setValue(false);
        error.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    /**
     * Type F uses a partner endpoint and sends the session's reward parameters; other types send
     * the session's standard parameters. banners is handed to the parser, which fills it only for
     * type D.
     */
    public void loadOffers(Context context, UserInfo2 session, BannerList banners) {
        loading.setValue(true);

        String url = OfferwallTypes.isOfferTypeF(context)
                ? "https://sdkapi.offerwall.example/new/api/partner/offerSDK.pin"
                : "https://sdkapi.offerwall.example/new/offerSDK.pin";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                res -> onOfferListResponse(context, session, banners, res), error -> postNetworkError(context, error)) {
            @Override
            protected Map<String, String> getParams() {
                if (OfferwallTypes.isOfferTypeF(context)) {
                    return session.withReward(context, session.getReward());
                }
                return session.buildParams(context);
            }
        };
        requestQueue.add(request);
    }

    /**
     * Turns the banner reply into CPC items. A JSON error, a non-S status or an empty result all
     * post null, so observers must read null as no CPC items.
     */
    private void parseCpcList(Context context, String json) {
        try {
            Logger.log("parseCPCList", json);
            JSONArray itemList;
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("status");

            ArrayList<OfferItem> cpcList = new ArrayList<>();
            if (!status.equals("S")) {
                this.cpcList.postValue(null);
                return;
            }
            itemList = jsonObject.getJSONArray("item_list");
            for (int i = 0; i < itemList.length(); i++) {
                JSONObject object = itemList.getJSONObject(i);
                String imageUrl = object.getString("image_url");
                // An item with a non-empty image_url becomes premium. Its description is then
                // replaced by its call to action, and its image is set.
                boolean hasImage = !TextUtils.isEmpty(imageUrl);
                OfferItem item = new OfferItem();
                item.setAppKey(object.getString("id"));
                item.setTitle(object.getString("title"));
                item.setClickUrl(object.getString("click_url"));
                item.setDescription(object.getString("description"));
                item.setIconUrl(object.getString("icon_url"));
                item.setActionPlan(object.getString("call_to_action"));
                item.setReward(object.getInt("reward"));

                // Menu categories 2 and 2, category number 999 and the localized CPC label are
                // fixed here, not read from the reply.
                item.setMenuCategory1(2);
                item.setMenuCategory2(2);
                // impression_urls is required: if the array is missing, a JSONException is thrown
                // and the whole CPC list is posted as null.
                JSONArray jsonArray = object.getJSONArray("impression_urls");
                List<String> impressionUrls = new ArrayList<>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    String impressionUrl = jsonArray.getString(j);
                    impressionUrls.add(impressionUrl);
                }
                item.setImpressionUrls(impressionUrls);
                item.setAdFlag("CPC");
                item.setAdCategory(context.getString(R.string.eltetec_offerwall_cpc_category));
                item.setAdCategoryInt(999);
                item.setCps(false);
                item.setTryFlag(0);
                item.setPremium(hasImage);
                if (hasImage) {
                    item.setDescription(object.getString("call_to_action"));
                    item.setImageUrl(object.getString("image_url"));
                }
                // An item is kept only if its final description is non-empty and complete_flag is
                // not Y. For example, a premium item with an empty call_to_action is dropped even
                // when its description text was present.
                boolean isComplete = object.getString("complete_flag").equals("Y");
                if (!TextUtils.isEmpty(item.getDescription()) && !isComplete) {
                    cpcList.add(item);
                }
            }
            if (cpcList.size() > 0) {
                this.cpcList.postValue(cpcList);
            } else {
                this.cpcList.postValue(null);
            }
        } catch (JSONException ignored) {
            cpcList.postValue(null);
        }
    }

    private void onOfferListResponse(Context context, UserInfo2 session, BannerList banners, String json) {
        parseOfferList(context, json, session, banners);
    }

    /**
     * Works in three stages. Header fields update the session's view options, the item list is
     * filtered into offers, and for type D the banner and check-in data fill the BannerList. Only
     * a failure in the header stage posts an error. Later JSON failures are printed, and whatever
     * was parsed is still posted.
     */
    private void parseOfferList(Context context, String json, UserInfo2 session, BannerList banners) {
        JSONObject jsonObject;
        ArrayList<String> arrayList;
        ArrayList<OfferItem> offers;
        try {
            Logger.log("parseList", json);
            jsonObject = new JSONObject(json);
            String status = jsonObject.getString("status");
            // A non-S status posts code 1008 with the server message and returns before any
            // session state has changed.
            if (!status.equals("S")) {
                String msg = jsonObject.getString("msg");
                loading.setValue(false);
                error.postValue(new ErrorInfo(1008, msg));
                return;
            }
            OfferInfo offerInfo = session.getViewOptions();
            // The reply's title and color only fill values the host left unset: an empty title, or
            // a color of 0 or DEFAULT_COLOR.
            if (TextUtils.isEmpty(offerInfo.getOfferwallTitle())) {
                offerInfo.setOfferwallTitle(jsonObject.getString("pub_title"));
            }
            if (offerInfo.getColor() == 0 || offerInfo.getColor() == Constants.DEFAULT_COLOR) {
                offerInfo.setColor(jsonObject.getString("color_flag"));
            }
            // Bottom text, point unit and total point are always overwritten from the response.
            offerInfo.setBottomText(jsonObject.getString("bottom_txt"));
            // Type E keeps its existing bottom URL.
            if (!OfferwallTypes.isOfferTypeE(context)) {
                offerInfo.setBottomUrl(jsonObject.getString("bottom_url"));
            }
            offerInfo.setPointUnit(jsonObject.getString("point_unit"));
            offerInfo.setTotalPoint(jsonObject.getInt("total_point"));
            // Type J stores top_img and top_url in title and subtitle. If top_url is missing, the
            // error is swallowed after top_img has already been set.
            if (OfferwallTypes.isOfferTypeJ(context)) {
                try {
                    offerInfo.setTitle(jsonObject.getString("top_img"));
                    offerInfo.setSubtitle(jsonObject.getString("top_url"));
                } catch (JSONException ignored) {
                }
            } else if (OfferwallTypes.isOfferTypeA(context)) {
                // Type A shows the event icon for any nonzero event_flag, and hides it when the
                // field is missing.
                try {
                    int eventFlag = jsonObject.getInt("event_flag");
                    offerInfo.setShowIcon(eventFlag != 0);
                } catch (JSONException e) {
                    offerInfo.setShowIcon(false);
                }
            }
            session.setViewOptions(offerInfo);

            // Daily and completed app keys are merged into one exclusion list. Duplicates do no
            // harm because the list is only used with contains.
            arrayList = new ArrayList<>();
            ArrayList<String> offerKeys = PrefsStore.getInstance().getDailyAppKeys(context);
            if (offerKeys != null && offerKeys.size() > 0) {
                arrayList.addAll(offerKeys);
            }
            ArrayList<String> excludeKeys = PrefsStore.getInstance().getCompletedAppKeys(context);
            if (excludeKeys != null && excludeKeys.size() > 0) {
                arrayList.addAll(excludeKeys);
            }
            // clearDaily is called only after both key lists have been copied into the exclusion
            // list.
            PrefsStore.getInstance().clearDaily(context);

            offers = new ArrayList<>();
        } catch (JSONException ignored) {
            loading.setValue(false);
            error.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
            return;
        }
        // A broken item stops parsing; the items read so far are still shown
        try {
            JSONArray itemList = jsonObject.getJSONArray("item_list");
            for (int i = 0; i < itemList.length(); i++) {
                JSONObject object = itemList.getJSONObject(i);

                String appKey = object.getString("appkey");

                // Excluded items are skipped after reading only appkey, so a malformed excluded
                // item does not end the loop.
                if (arrayList.contains(appKey)) {
                    continue;
                }

                OfferItem item = new OfferItem();
                item.setMenuCategory1(object.getInt("menu_category1"));
                item.setMenuCategory2(object.getInt("menu_category2"));
                item.setAppKey(object.getString("appkey"));
                item.setAdFlag(object.getString("ad_flag"));
                item.setAdCategory(object.getString("ad_category"));
                item.setAdCategoryInt(object.getInt("ad_category_int"));
                item.setIconUrl(object.getString("app_icon"));
                item.setTitle(object.getString("app_nm"));
                item.setActionPlan(object.getString("action_plan"));
                item.setDescription(object.getString("context"));
                item.setPackageName(object.getString("package_nm"));
                item.setCps(object.getString("cps_flag").equals("Y"));
                item.setTryFlag(object.getInt("try_flag"));
                item.setCoin(object.getString("coin"));
                item.setReward(object.getInt("coinInt"));
                // grp is optional; when it is missing, the item's group is left unset.
                try {
                    item.setGroup(object.getString("grp"));
                } catch (JSONException ignored) {
                }
                item.setOrderBy(object.getInt("ordby"));
                item.setTargetOkPackage(object.getString("target_ok_package"));
                item.setTargetNoPackage(object.getString("target_no_package"));
                // The per-type extra fields are optional. For type A, if event_coinInt is missing
                // after event_coin was read, only the string value stays set.
                if (OfferwallTypes.isOfferTypeJ(context)) {
                    try {
                        item.setOutFlag(object.getString("out_flag"));
                    } catch (JSONException ignored) {
                    }
                } else if (OfferwallTypes.isOfferTypeA(context)) {
                    try {
                        item.setEventCoin(object.getString("event_coin"));
                        item.setEventCoinInt(object.getInt("event_coinInt"));
                    } catch (JSONException ignored) {
                    }
                } else if (OfferwallTypes.isOfferTypeF(context) || OfferwallTypes.isOfferTypeG(context)) {
                    try {
                        item.setSuccessCount(object.getInt("success_cnt"));
                    } catch (JSONException ignored) {
                    }
                }
                // premium_flag 1 swaps the title for list_title. For sessions that are neither CPI
                // nor CPE offers, the sub text and list image also replace the description and
                // image.
                int premiumFlag = object.getInt("premium_flag");
                boolean isPremium = premiumFlag == 1;

                item.setPremium(isPremium);
                if (isPremium) {
                    item.setTitle(object.getString("list_title"));
                    if (!OfferUtils.isCpiOffer(session) && !OfferUtils.isCpeOffer(session)) {
                        item.setDescription(object.getString("list_sub_text"));
                        item.setImageUrl(object.getString("list_img_a"));
                    }
                }
                // Hidden items are dropped when the session has offer info and CPS disabled.
                if (OfferUtils.hasOfferInfo(session)
                        && session.getViewOptions().isCpsDisabled()
                        && item.isSpecialOffer()) continue;

                // Only CPI items with a display type other than 1 go through the installed-package
                // check. Every other item that reaches this point is added.
                if (item.getDisplayType() != 1) {
                    String adFlag = item.getAdFlag();
                    String targetOkPackageName = item.getTargetOkPackage();
                    String packageName = item.getPackageName();
                    String targetNoPackageName = item.getTargetNoPackage();
                    if (TextUtils.equals(adFlag, "CPI")) {
                        if (shouldShowOffer(context, adFlag, targetOkPackageName, packageName, targetNoPackageName)) {
                            offers.add(item);
                        }
                        continue;
                    }
                }

                offers.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For CPS sessions, items with an alternative description move to the front and each group
        // keeps its order. For example, [a, B, c, D], where B and D have one, becomes [B, D, a,
        // c].
        if (OfferUtils.isCpsOffer(session)) {
            ArrayList<OfferItem> cpsFirstList = new ArrayList<>();
            ArrayList<OfferItem> _offers = new ArrayList<>();
            for (OfferItem item : offers) {
                if (item.hasAltDescription()) {
                    cpsFirstList.add(item);
                } else {
                    _offers.add(item);
                }
            }

            offers.clear();
            offers.addAll(cpsFirstList);
            offers.addAll(_offers);
        }
        // Banner data applies only to type D. When banners is null, a new local BannerList is
        // filled instead.
        if (OfferwallTypes.isOfferTypeD(context)) {
            if (banners == null) {
                banners = new BannerList();
            }
            try {
                ArrayList<PayItem> bannerList = new ArrayList<>();
                JSONArray bannerArr = jsonObject.getJSONArray("banner_item_list");
                for (int i = 0; i < bannerArr.length(); i++) {
                    JSONObject object = bannerArr.getJSONObject(i);

                    PayItem payItem = new PayItem();
                    payItem.setAppKey(object.getString("appkey"));
                    payItem.setLandingUrl(object.getString("landing_url"));
                    payItem.setTextPhrases(object.getString("text_phrases"));
                    payItem.setEnabled(object.getInt("is_out_link") == 1);

                    bannerList.add(payItem);
                }

                try {
                    // The list is shuffled before padding, so the repeated entries follow the
                    // shuffled order.
                    Collections.shuffle(bannerList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Repeat entries so that one to three banners fill four slots
                if (bannerList.size() == 3) {
                    bannerList.add(bannerList.get(0));
                } else if (bannerList.size() == 2) {
                    bannerList.add(bannerList.get(0));
                    bannerList.add(bannerList.get(1));
                } else if (bannerList.size() == 1) {
                    bannerList.add(bannerList.get(0));
                    bannerList.add(bannerList.get(0));
                    bannerList.add(bannerList.get(0));
                }

                banners.setItems(bannerList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Banner parsing and event parsing fail independently: either one can be missing while
            // the other is still set.
            try {
                CheckInEvent eventInfo = new CheckInEvent();
                eventInfo.setBannerText(jsonObject.getString("event_banner_text"));
                eventInfo.setIconText(jsonObject.getString("event_icon_text"));
                eventInfo.setStatus(jsonObject.getInt("event_status"));
                eventInfo.setEventCode(jsonObject.getString("event_code"));

                banners.setCheckInEvent(eventInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached whenever the header stage succeeded, including after a mid-list JSON error.
        offerList.postValue(offers);
    }

    /**
     * Uses the session's getParams parameters. Replies go to parseCpcList and failures to
     * onCpcError.
     */
    public void loadBanner(Context context, UserInfo2 session) {
        loading.setValue(true);

        StringRequest request = new StringRequest(Request.Method.POST, "https://sdkapi.offerwall.example/new/network/Banner.pin",
                res -> onCpcResponse(context, res), error -> onCpcError(context, error)) {
            @Override
            protected Map<String, String> getParams() {
                return session.getParams(context);
            }
        };
        requestQueue.add(request);
    }

    private void onCpcResponse(Context context, String json) {
        parseCpcList(context, json);
    }

    /**
     * Handled like postNetworkError: the exception is ignored and CODE_NETWORK is posted.
     */
    private void onCpcError(Context context, OfferwallException exception) {
        loading.setValue(false);
        error.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    // Decides from the installed packages whether a CPI offer is listed
    private boolean shouldShowOffer(Context context,
                                    String adFlag,
                                    String targetOkPackageName,
                                    String packageName,
                                    String targetNoPackageName) {
        // Installed-state lookups run for all three names before any branch, even when a name is
        // empty.
        boolean isPackageNameEmpty = TextUtils.isEmpty(packageName);
        boolean isNotExceptPackageNameEmpty = TextUtils.isEmpty(targetNoPackageName);
        boolean isTargetOkPackageInstalled = OfferUtils.isAppInstalled(context, targetOkPackageName);
        boolean isPackageInstalled = OfferUtils.isAppInstalled(context, packageName);
        boolean isTargetNoInstalled = OfferUtils.isAppInstalled(context, targetNoPackageName);

        // Callers pass only CPI items, so an installed target-ok package hides the offer on every
        // call.
        if (TextUtils.equals(adFlag, "CPI") && isTargetOkPackageInstalled) {
            return false;
        }

        // When neither name is set, the result is always true, because the target-ok package is
        // known not to be installed at this point.
        if (isPackageNameEmpty && isNotExceptPackageNameEmpty) {
            return !isTargetOkPackageInstalled;
        } else if (!isPackageNameEmpty && isNotExceptPackageNameEmpty) {
            return isPackageInstalled;
        } else if (isPackageNameEmpty) {
            return !isTargetNoInstalled;
        }

        // Both are set: the offer is shown if the package is installed or the excluded one is
        // absent. For example, a missing package with an installed excluded package gives false.
        return isPackageInstalled || !isTargetNoInstalled;
    }
}
