/*
 * Runs the offerwall's product, coupon, SMS and point-history calls against a remote API and turns
 * the JSON replies into LiveData values for a UI to observe. Each public load or action method
 * queues a POST on the shared request queue, with form parameters taken from the caller's
 * UserInfo2 session. A successful reply goes to a handle method, which clears the loading flag,
 * then to a parse method, which posts a model object. Network failures, malformed JSON and replies
 * with a non-zero "code" all end up on the one error LiveData, each with its own ErrorInfo. The
 * queue is stopped in onCleared.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductViewModel extends ApiEndpoints {

    private static final String TAG = "r3";

    /**
     * Written by both parseHistory and parseOfferTotal, so it holds the total from whichever of
     * the two replies was parsed last.
     */
    private final MutableLiveData<Integer> totalPointData = new MutableLiveData<>();
    private final MutableLiveData<OfferPage> offerPageData = new MutableLiveData<>();
    private final MutableLiveData<List<CouponItem>> couponListData = new MutableLiveData<>();
    private final MutableLiveData<CouponItem> couponDetailData = new MutableLiveData<>();
    private final MutableLiveData<HistoryPage> historyPageData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> smsAuthResultData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> smsSendResultData = new MutableLiveData<>();
    private final MutableLiveData<List<CouponDetail>> pinListData = new MutableLiveData<>();
    private final MutableLiveData<CouponDetail> pinDetailData = new MutableLiveData<>();
    /**
     * Set with setValue, which LiveData only allows on the main thread, so the public methods that
     * set it to true must be called there.
     */
    private final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    /**
     * Receives CODE_NETWORK for transport failures, CODE_PARSE when the reply envelope can't be
     * read, and code 1008 carrying the server's "msg" when the reply's "code" is not 0.
     */
    private final MutableLiveData<ErrorInfo> errorData = new MutableLiveData<>();
    /**
     * Shared by every request this model sends; it is created once per instance and stopped in
     * onCleared.
     */
    private final RequestQueue requestQueue;

    public ProductViewModel(Context context) {
        requestQueue = HttpRequestQueueFactory.create(context);
    }

    public LiveData<Integer> getTotalPoint() {
        return totalPointData;
    }

    public LiveData<OfferPage> getOfferPage() {
        return offerPageData;
    }

    public LiveData<List<CouponItem>> getCouponList() {
        return couponListData;
    }

    public LiveData<CouponItem> getCouponDetail() {
        return couponDetailData;
    }

    public LiveData<HistoryPage> getHistory() {
        return historyPageData;
    }

    public LiveData<Boolean> getSmsAuthResult() {
        return smsAuthResultData;
    }

    public LiveData<Boolean> getSmsSendResult() {
        return smsSendResultData;
    }

    public LiveData<List<CouponDetail>> getPinList() {
        return pinListData;
    }

    public LiveData<CouponDetail> getPinDetail() {
        return pinDetailData;
    }

    public LiveData<Boolean> getLoading() {
        return loadingData;
    }

    public LiveData<ErrorInfo> getError() {
        return errorData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stopping the queue when the model is cleared keeps queued requests from running once no
        // observer is left to receive their results.
        requestQueue.stop();
    }

    /**
     * Builds a coupon that no server reply supplies: cpNo and minusPoint are -1, the image is
     * empty, and brand and name come from string resources. loadOfferTotal puts any coupon passed
     * to it ahead of the server's items.
     */
    public CouponItem createDefaultCoupon(Context context) {
        CouponItem coupon = new CouponItem();
        coupon.setCpNo(-1);
        coupon.setBrand(context.getString(R.string.eltetec_offerwall_title));
        coupon.setName(context.getString(R.string.eltetec_offerwall_ticket_coupon_item_title));
        coupon.setImage("");
        coupon.setMinusPoint(-1);
        return coupon;

    }

    /**
     * The failure path for loadOfferTotal.
     */
    private void onProductListError(Context context, OfferwallException error) {
        // The loading flag is cleared right away with setValue, while the error goes out through
        // postValue, so observers see loading end before the error arrives.
        loadingData.setValue(false);
        errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    private void handleProductList(Context context, String response) {
        loadingData.setValue(false);
        parseCouponList(context, response);
    }

    public void loadProductList(Context context, UserInfo2 session) {
        // The flag goes up before the request is queued, so the UI shows loading even if the reply
        // comes back quickly.
        loadingData.setValue(true);

        // Failures go to onHistoryError, which does the same thing as the other error handlers: it
        // clears loading and posts CODE_NETWORK.
        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.offerwall.example/new/api/product/prod_list.pin",
                response -> handleProductList(context, response),
                error -> onHistoryError(context, error)
        ) {
            @Override
            protected Map<String, String> getParams() {
                return session.getKeyParams();
            }
        };

        requestQueue.add(request);
    }

    /**
     * Reads a reply in the form {code, msg, item_list:[{cp_no, prod_type, p_brand, p_name, p_img,
     * minus_point}]} and posts the coupon list.
     */
    private void parseCouponList(Context context, String response) {
        try {
            Logger.log(TAG, response);
            JSONObject jsonResponse = new JSONObject(response);

            // If "code" is missing or not a number, the outer catch reports CODE_PARSE. If "code"
            // is non-zero and "msg" is missing, CODE_PARSE is reported as well.
            int code = jsonResponse.getInt("code");
            if (code != 0) {
                String msg = jsonResponse.getString("msg");
                errorData.postValue(new ErrorInfo(1008, msg));
                return;
            }

            List<CouponItem> productList = new ArrayList<>();
            // A bad item stops the loop but is not reported. The items read before it are still
            // posted: if item 3 lacks "p_img", items 1 and 2 go out and no error is raised.
            try {
                JSONArray jsonArray = jsonResponse.getJSONArray("item_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    CouponItem coupon = new CouponItem();
                    coupon.setCpNo(jsonObject.getInt("cp_no"));
                    coupon.setProdType(jsonObject.getInt("prod_type"));
                    coupon.setBrand(jsonObject.getString("p_brand"));
                    coupon.setName(jsonObject.getString("p_name"));
                    coupon.setImage(jsonObject.getString("p_img"));
                    coupon.setMinusPoint(jsonObject.getInt("minus_point"));
                    productList.add(coupon);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Posted even when it is empty, for example when "item_list" is missing, so observers
            // cannot use an empty list to tell "no products" from a partly broken reply.
            couponListData.postValue(productList);

        } catch (JSONException e) {
            e.printStackTrace();
            errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    private void onHistoryError(Context context, OfferwallException error) {
        loadingData.setValue(false);
        errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    private void handleCouponBox(Context context, String response) {
        loadingData.setValue(false);
        parsePinList(context, response);
    }

    /**
     * Unlike the other load methods, this one does not set loading to true. Its success and error
     * handlers still set it to false.
     */
    public void loadCouponBox(Context context, UserInfo2 session, String sort) {
        StringRequest request = new StringRequest(
                Request.Method.POST,
                "https://api.offerwall.example/new/api/product/coupon_box.pin",
                response -> handleCouponBox(context, response),
                error -> onCouponBoxError(context, error)) {
            @Override
            protected Map<String, String> getParams() {
                // Sends the sort value through the session's buildEncryptedParams, not through the
                // plain getKeyParams or cpParams maps the other calls use.
                return session.buildEncryptedParams(sort);
            }
        };

        requestQueue.add(request);
    }

    private void onCouponBoxError(Context context, OfferwallException error) {
        loadingData.setValue(false);
        errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    /**
     * Reads purchased pins from "item_list" in the same way as parseCouponList. Each item also
     * carries pin_no, dates and the kt_shop text and url. A bad item cuts the list short without
     * raising an error.
     */
    private void parsePinList(Context context, String response) {
        try {
            Logger.log(TAG, response);
            JSONObject jsonResponse = new JSONObject(response);

            int code = jsonResponse.getInt("code");
            if (code != 0) {
                String msg = jsonResponse.getString("msg");
                errorData.postValue(new ErrorInfo(1008, msg));
                return;
            }

            List<CouponDetail> couponList = new ArrayList<>();
            try {
                JSONArray jsonArray = jsonResponse.getJSONArray("item_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    CouponDetail coupon = new CouponDetail();
                    coupon.setPinNo(jsonObject.getString("pin_no"));
                    coupon.setPayDate(jsonObject.getString("pay_date"));
                    coupon.setExpireDate(jsonObject.getString("expire_date"));
                    coupon.setBrand(jsonObject.getString("p_brand"));
                    coupon.setName(jsonObject.getString("p_name"));
                    coupon.setImage(jsonObject.getString("p_img"));
                    coupon.setMinusPoint(jsonObject.getInt("minus_point"));
                    coupon.setKtShopText(jsonObject.getString("kt_shop_text"));
                    coupon.setKtShopUrl(jsonObject.getString("kt_shop_url"));
                    couponList.add(coupon);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            pinListData.postValue(couponList);
        } catch (JSONException e) {
            e.printStackTrace();
            errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    /**
     * Asks for one product's detail by cpNo. The result goes to couponDetailData.
     */
    public void loadProductView(Context context, UserInfo2 session, int cpNo) {
        loadingData.setValue(true);

        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.offerwall.example/new/api/product/prod_view.pin",
                response -> handleProductView(context, response),
                error -> onProductViewError(context, error)
        ) {
            @Override
            protected Map<String, String> getParams() {
                return session.cpParams(cpNo);
            }
        };

        requestQueue.add(request);
    }

    private void handleProductView(Context context, String response) {
        loadingData.setValue(false);
        parseProductView(context, response);
    }

    private void onProductViewError(Context context, OfferwallException error) {
        loadingData.setValue(false);
        errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    /**
     * Every field here is required. A single missing key, such as "p_desc", sends the whole reply
     * to CODE_PARSE, and no partial coupon is posted.
     */
    private void parseProductView(Context context, String response) {
        try {
            Logger.log(TAG, response);
            JSONObject jsonResponse = new JSONObject(response);

            int code = jsonResponse.getInt("code");
            if (code != 0) {
                String msg = jsonResponse.getString("msg");
                errorData.postValue(new ErrorInfo(1008, msg));
                return;
            }

            CouponItem coupon = new CouponItem();
            coupon.setCpNo(jsonResponse.getInt("cp_no"));
            coupon.setProdType(jsonResponse.getInt("prod_type"));
            coupon.setBrand(jsonResponse.getString("p_brand"));
            coupon.setName(jsonResponse.getString("p_name"));
            coupon.setImage(jsonResponse.getString("p_img"));
            coupon.setMinusPoint(jsonResponse.getInt("minus_point"));
            coupon.setDescription(jsonResponse.getString("p_desc"));

            couponDetailData.postValue(coupon);
        } catch (JSONException e) {
            e.printStackTrace();
            errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    /**
     * Buys product cpNo for the given phone number. The reply is parsed as a single pin detail.
     */
    public void buyProduct(Context context, UserInfo2 session, String phoneNumber, int cpNo) {
        loadingData.setValue(true);

        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.offerwall.example/new/api/product/prod_buy.pin",
                response -> handlePinBuy(context, response),
                error -> onPinBuyError(context, error)
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = session.cpParams(cpNo);
                // The phone number is added as "phno" to the map that cpParams returns for this
                // product.
                map.put("phno", phoneNumber);
                return map;
            }
        };

        requestQueue.add(request);
    }

    private void onPinBuyError(Context context, OfferwallException error) {
        loadingData.setValue(false);
        errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    private void handlePinBuy(Context context, String response) {
        loadingData.setValue(false);
        parsePinDetail(context, response);
    }

    /**
     * Shared by buyProduct and exchangeKt. The pin detail is all-or-nothing: a missing field skips
     * pinDetailData and posts CODE_PARSE. The kt_shop fields are not read here, unlike in
     * parsePinList.
     */
    private void parsePinDetail(Context context, String response) {
        try {
            Logger.log(TAG, response);
            JSONObject jsonResponse = new JSONObject(response);

            int code = jsonResponse.getInt("code");
            if (code == 0) {
                CouponDetail couponDetail = new CouponDetail();
                couponDetail.setPinNo(jsonResponse.getString("pin_no"));
                couponDetail.setPayDate(jsonResponse.getString("pay_date"));
                couponDetail.setExpireDate(jsonResponse.getString("expire_date"));
                couponDetail.setBrand(jsonResponse.getString("p_brand"));
                couponDetail.setName(jsonResponse.getString("p_name"));
                couponDetail.setImage(jsonResponse.getString("p_img"));
                couponDetail.setMinusPoint(jsonResponse.getInt("minus_point"));
                couponDetail.setDescription(jsonResponse.getString("p_desc"));
                pinDetailData.postValue(couponDetail);
            } else {
                String msg = jsonResponse.getString("msg");
                errorData.postValue(new ErrorInfo(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    /**
     * A successful reply is routed through handleSmsAuth, so a zero code posts true to the
     * LiveData returned by getSmsAuthResult.
     */
    public void sendSms(Context context, UserInfo2 session, int cpNo, String phoneNumber) {
        loadingData.setValue(true);

        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.offerwall.example/new/api/product/sms_send.pin",
                response -> handleSmsAuth(context, response),
                error -> onPinListError(context, error)
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = session.cpParams(cpNo);
                map.put("phno", phoneNumber);
                return map;
            }
        };

        requestQueue.add(request);
    }

    private void onPinListError(Context context, OfferwallException error) {
        loadingData.setValue(false);
        errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    private void handleSmsAuth(Context context, String response) {
        loadingData.setValue(false);
        parseSmsAuth(context, response);
    }

    /**
     * Posts only true. A failure shows up on errorData, never as false on this LiveData.
     */
    private void parseSmsAuth(Context context, String response) {
        try {
            Logger.log(TAG, response);
            JSONObject jsonResponse = new JSONObject(response);

            int code = jsonResponse.getInt("code");
            if (code == 0) {
                smsAuthResultData.postValue(true);
            } else {
                String msg = jsonResponse.getString("msg");
                errorData.postValue(new ErrorInfo(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    /**
     * Sends the phone number with "exno" for product cpNo. A zero code posts true to the LiveData
     * returned by getSmsSendResult, through handleSmsSend.
     */
    public void authSms(Context context, UserInfo2 session, int cpNo, String phoneNumber, String exNo) {
        loadingData.setValue(true);

        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.offerwall.example/new/api/product/sms_auth.pin",
                response -> handleSmsSend(context, response),
                error -> onSmsAuthError(context, error)
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = session.cpParams(cpNo);
                map.put("phno", phoneNumber);
                // exNo is passed through as given; a null value is put into the map as it is.
                map.put("exno", exNo);
                return map;
            }
        };

        requestQueue.add(request);
    }

    private void onSmsAuthError(Context context, OfferwallException error) {
        loadingData.setValue(false);
        errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    private void handleSmsSend(Context context, String response) {
        loadingData.setValue(false);
        parseSmsSend(context, response);
    }

    /**
     * Same pattern as parseSmsAuth: true on code 0, the server's msg under 1008 otherwise, and
     * CODE_PARSE if the JSON can't be read.
     */
    private void parseSmsSend(Context context, String response) {
        try {
            Logger.log(TAG, response);
            JSONObject jsonResponse = new JSONObject(response);

            int code = jsonResponse.getInt("code");
            if (code == 0) {
                smsSendResultData.postValue(true);
            } else {
                String msg = jsonResponse.getString("msg");
                errorData.postValue(new ErrorInfo(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    /**
     * Asks for the point history filtered by periodType and pointType. The result sets both the
     * history page and the total point.
     */
    public void loadOfferHistory(Context context, UserInfo2 session, final int periodType, final int pointType) {
        loadingData.setValue(true);

        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.offerwall.example/new/offer_history.pin",
                response -> handleHistory(context, response),
                error -> onSmsSendError(context, error)
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = session.getKeyParams();
                // The filter ints go out as their decimal strings; pointType 2 becomes "2", for
                // example.
                map.put("point_type", String.valueOf(pointType));
                map.put("period_type", String.valueOf(periodType));
                return map;
            }
        };

        requestQueue.add(request);
    }

    private void onSmsSendError(Context context, OfferwallException error) {
        loadingData.setValue(false);
        errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    private void handleHistory(Context context, String response) {
        loadingData.setValue(false);
        parseHistory(context, response);
    }

    /**
     * Builds a HistoryPage from the start and end dates, "total_point" and "item_list". Both the
     * page and the total are posted once the envelope's code is 0.
     */
    private void parseHistory(Context context, String response) {
        try {
            Logger.log(TAG, response);
            JSONObject jsonResponse = new JSONObject(response);

            int code = jsonResponse.getInt("code");
            if (code != 0) {
                String msg = jsonResponse.getString("msg");
                errorData.postValue(new ErrorInfo(1008, msg));
                return;
            }

            HistoryPage historyPage = new HistoryPage();
            List<HistoryItem> historyList = new ArrayList<>();
            // Stays 0 if the reply breaks before "total_point" is read, and 0 is then posted as
            // the total.
            int totalPoint = 0;

            // Fields are read in order and the first missing one stops the rest. For example, with
            // "end_date" missing the page keeps only its start date, the total stays 0, and no
            // items are set.
            try {
                historyPage.setStartDate(jsonResponse.getString("start_date"));
                historyPage.setEndDate(jsonResponse.getString("end_date"));
                totalPoint = jsonResponse.getInt("total_point");
                JSONArray jsonArray = jsonResponse.getJSONArray("item_list");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HistoryItem historyItem = new HistoryItem();
                    historyItem.setPointType(jsonObject.getInt("point_type"));
                    historyItem.setPeriodType(jsonObject.getInt("period_type"));
                    historyItem.setDate(jsonObject.getString("reg_date"));
                    historyItem.setExpireDate(jsonObject.getString("expire_date"));
                    historyItem.setTitle(jsonObject.getString("title"));
                    historyItem.setStatus(jsonObject.getString("status"));
                    historyItem.setPoint(jsonObject.getInt("point"));
                    historyList.add(historyItem);
                }
                // Items are attached only after every entry parses, so a single bad entry leaves
                // the page with no item list set at all, not a partial one.
                historyPage.setItems(historyList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Both values are posted even after an inner failure, so observers may get a partly
            // filled page and a total of 0.
            historyPageData.postValue(historyPage);
            totalPointData.postValue(totalPoint);

        } catch (JSONException e) {
            e.printStackTrace();
            errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    /**
     * Loads the offer wall's front page: products, banners and the total point. A non-null coupon,
     * such as one from createDefaultCoupon, is put ahead of the server's items.
     */
    public void loadOfferTotal(Context context, UserInfo2 session, CouponItem coupon) {
        loadingData.setValue(true);

        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.offerwall.example/new/api/product/offer_total_point_prod_list.pin",
                response -> handleOfferTotal(context, session, coupon, response),
                error -> onProductListError(context, error)
        ) {
            @Override
            protected Map<String, String> getParams() {
                return session.getKeyParams();
            }
        };
        requestQueue.add(request);
    }

    private void handleOfferTotal(Context context, UserInfo2 session, CouponItem coupon, String response) {
        loadingData.setValue(false);
        parseOfferTotal(context, response, session, coupon);
    }

    /**
     * Builds the offer page and writes title, colour flag and point unit into the session's
     * OfferInfo as a side effect. The page is posted even if later fields fail.
     */
    private void parseOfferTotal(Context context, String response, UserInfo2 session, CouponItem coupon) {
        try {
            Logger.log(TAG, response);
            JSONObject jsonResponse = new JSONObject(response);

            int code = jsonResponse.getInt("code");
            if (code != 0) {
                String msg = jsonResponse.getString("msg");
                errorData.postValue(new ErrorInfo(1008, msg));
                return;
            }

            OfferPage offerPage = new OfferPage();
            // The list is created before any parsing, so the coupon that was passed in stays in it
            // whatever fails later.
            offerPage.setCoupons(new ArrayList<>());

            if (coupon != null) {
                offerPage.getCoupons().add(coupon);
            }

            int totalPoint = 0;
            try {
                OfferInfo viewStyle = session.getViewOptions();
                // A title already set on the session is kept. Otherwise "top_title" is used, or
                // the resource title when that is empty. A missing "top_title" key throws and
                // skips the rest of the block.
                if (TextUtils.isEmpty(viewStyle.getTitle())) {
                    if (TextUtils.isEmpty(jsonResponse.getString("top_title"))) {
                        viewStyle.setTitle(context.getString(R.string.eltetec_offerwall_title));
                    } else {
                        viewStyle.setTitle(jsonResponse.getString("top_title"));
                    }
                }

                // The server colour applies only when no custom theme colour was set
                if (viewStyle.getColor() == 0 || viewStyle.getColor() == Constants.DEFAULT_THEME_COLOR) {
                    // The flag string is handed to OfferInfo.setColor, which then holds a colour
                    // that is compared as an int above.
                    viewStyle.setColor(jsonResponse.getString("color_flag"));
                }

                // The point unit is overwritten on each reply, unlike the title and colour.
                viewStyle.setPointUnit(jsonResponse.getString("point_unit"));
                totalPoint = jsonResponse.getInt("total_point");
                // Items are appended one by one, so a bad entry leaves the passed coupon plus the
                // items before it on the page.
                JSONArray jsonArray = jsonResponse.getJSONArray("item_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CouponItem coupons = new CouponItem();
                    coupons.setCpNo(jsonObject.getInt("cp_no"));
                    coupons.setProdType(jsonObject.getInt("prod_type"));
                    coupons.setBrand(jsonObject.getString("p_brand"));
                    coupons.setName(jsonObject.getString("p_name"));
                    coupons.setImage(jsonObject.getString("p_img"));
                    coupons.setMinusPoint(jsonObject.getInt("minus_point"));
                    offerPage.getCoupons().add(coupons);
                }

                // Banners have their own try block, so a banner failure does not stop the big
                // banner from being read.
                try {
                    offerPage.setBanners(new ArrayList<>());
                    JSONArray bannerArray = jsonResponse.getJSONArray("banner_item_list");
                    for (int i = 0; i < bannerArray.length(); i++) {
                        JSONObject jsonObject = bannerArray.getJSONObject(i);
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setAppKey(jsonObject.getString("appkey"));
                        bannerItem.setLandingUrl(jsonObject.getString("landing_url"));
                        bannerItem.setBannerImage(jsonObject.getString("banner_img"));
                        bannerItem.setOutLink(jsonObject.getInt("is_out_link") == 1);
                        offerPage.getBanners().add(bannerItem);
                    }
                } catch (JSONException e) {
                    // Null, not an empty list, marks a banner list that could not be read. A reply
                    // with an empty "banner_item_list" gives an empty list.
                    offerPage.setBanners(null);
                    e.printStackTrace();
                }

                // The big banner is optional. If "bigbanner_url" is missing, the image that was
                // already set is kept.
                try {
                    offerPage.setBigBannerImage(jsonResponse.getString("bigbanner_img"));
                    offerPage.setBigBannerUrl(jsonResponse.getString("bigbanner_url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The total is set after every inner block, so it is 0 whenever parsing stopped before
            // "total_point".
            offerPage.setTotalPoint(totalPoint);
            offerPageData.postValue(offerPage);
        } catch (JSONException e) {
            e.printStackTrace();
            errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_PARSE));
        }
    }

    /**
     * Exchanges product cpNo with the session's cpParams. The reply has the same shape as a
     * purchase and goes to pinDetailData.
     */
    public void exchangeKt(Context context, UserInfo2 session, int cpNo) {
        loadingData.setValue(true);

        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.offerwall.example/new/api/product/kt_exchange.pin",
                response -> handlePinExchange(context, response),
                error -> onPinExchangeError(context, error)
        ) {
            @Override
            protected Map<String, String> getParams() {
                return session.cpParams(cpNo);
            }
        };

        requestQueue.add(request);
    }

    private void onPinExchangeError(Context context, OfferwallException error) {
        loadingData.setValue(false);
        errorData.postValue(new ErrorInfo(context, ErrorInfo.CODE_NETWORK));
    }

    private void handlePinExchange(Context context, String response) {
        loadingData.setValue(false);
        // Shares parsePinDetail with buyProduct, so both flows post to the same LiveData and an
        // observer can't tell which call produced a value.
        parsePinDetail(context, response);
    }

}
