/*
 * Holds a user's public and user keys together with device and locale details, and turns them into
 * string maps of request parameters. buildParams is the shared base: it starts from the
 * CommonParams map and adds the keys, ids, SDK and OS versions, network type, battery state and
 * locale. The with-prefixed methods layer request-specific entries on top of that base, while
 * cpParams, minusPointParams and getKeyParams build small maps from the keys alone. Device and
 * locale values appear only after their setters or updateLocale have run; until then they fall
 * back to empty strings or fixed placeholders. buildEncryptedParams and encodeParam encrypt text
 * with AES-CBC under a caller-supplied key, then Base64- and URL-encode the result.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 유저 키 값을 저장합니다.
 */
public class UserInfo2 implements Serializable {
    public static final String TAG = "com.eltetec.offerwall.a.n4";
    private String publicKey;
    private String userKey;
    private String advertisingId;
    private String androidId;
    private String battery;
    private String plugged;
    private String present;
    private CommonParams commonParams;
    /**
     * Created by the two-key constructor; after the no-argument constructor it stays null until
     * getReward creates it.
     */
    private SortOptions reward;
    private int menuCategory;   //메뉴1,2,3,4 값
    private String isoCountry;
    private String country;
    private String displayCountry;
    private String language;
    private OfferInfo viewOptions;

    /**
     * Leaves every field null or 0; the getters below supply fallbacks for the fields that
     * buildParams reads.
     */
    public UserInfo2() {
    }

    public UserInfo2(String publicKey, String userKey) {
        this.publicKey = publicKey;
        this.userKey = userKey;
        this.reward = new SortOptions();
    }

    /**
     * This getter and the similar ones below turn null or empty into a fallback, so buildParams
     * never stores null for locale or battery entries: "" in most cases, and fixed placeholder
     * texts for plugged and present.
     */
    private String getIsoCountry() {
        if (TextUtils.isEmpty(isoCountry)) {
            return "";
        }
        return isoCountry;
    }

    private String getCountry() {
        if (TextUtils.isEmpty(country)) {
            return "";
        }
        return country;
    }

    private String getDisplayCountry() {
        if (TextUtils.isEmpty(displayCountry)) {
            return "";
        }
        return displayCountry;
    }

    private String getLanguage() {
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        return language;
    }

    private String getBattery() {
        if (TextUtils.isEmpty(battery)) {
            return "";
        }
        return battery;
    }

    private String getPlugged() {
        if (TextUtils.isEmpty(plugged)) {
            return "Unknown";
        }
        return plugged;
    }

    private String getPresent() {
        if (TextUtils.isEmpty(present)) {
            return "Unknown Present";
        }
        return present;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setPlugged(String plugged) {
        this.plugged = plugged;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    /**
     * Creates CommonParams on first use, so it never returns null.
     */
    private CommonParams getCommonParams() {
        if (commonParams == null) {
            commonParams = new CommonParams();
        }
        return commonParams;
    }

    public void setViewOptions(OfferInfo viewInfo) {
        this.viewOptions = viewInfo;
    }

    /**
     * Lazily creates a default OfferInfo, so callers always get a non-null object, and later calls
     * return that same instance.
     */
    public OfferInfo getViewOptions() {
        if (viewOptions == null) {
            viewOptions = new OfferInfo();
        }
        return viewOptions;
    }

    public void setCommonParams(CommonParams commonParams) {
        this.commonParams = commonParams;
    }

    public HashMap<String, String> getParams(Context context) {
        return buildParams(context);
    }

    /**
     * 기본 파라미터를 생성합니다.
     *
     * @param context 애플리케이션 context
     * @return 기본 params map
     */
    public HashMap<String, String> buildParams(Context context) {
        if (getCommonParams() == null)
            setCommonParams(new CommonParams());
        // Starts from the CommonParams map, so any of its keys that share a name with the entries
        // put below are overwritten by these values.
        HashMap<String, String> params = getCommonParams().toMap();
        params.put("pubkey", getPublicKey());
        params.put("usrkey", getUserKey());
        params.put("adv_id", getAdvertisingId());
        params.put("and_id", getAndroidId());
        params.put("version", Constants.SDK_VERSION);
        // Sends the API level number, for example "33", not the release name.
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("network", getNetworkType(context));
        params.put("battery", getBattery());
        params.put("plugged", getPlugged());
        params.put("present", getPresent());
        params.put("isoCountry", getIsoCountry());
        params.put("country", getCountry());
        params.put("displayCountry", getDisplayCountry());
        params.put("language", getLanguage());

        params.put("os_flag", "1");
        params.put("prog_type", "offerwall");

        // The menu category is added only for offer type B, and getMenuCategory limits it to the
        // range 1 to 4.
        if (OfferwallTypes.isOfferTypeB(context)) {
            params.put("menu_category1", String.valueOf(getMenuCategory()));
        }
        return params;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "viewInfo=" + viewOptions +
                '}';
    }

    public void updateLocale(Context context) {
        // Uses the first locale of the current configuration; Configuration.getLocales requires
        // API 24 or later.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if (locale != null) {
            // For a ko-KR locale this stores KOR, KR and ko, and displayCountry holds the country
            // name in the default locale's language.
            isoCountry = locale.getISO3Country();
            country = locale.getCountry();
            displayCountry = locale.getDisplayCountry();
            language = locale.getLanguage();
        }
    }

    /**
     * appkey 를 포함한 파라미터
     *
     * @param context 애플리케이션 context
     * @param appkey  앱키
     * @return 기본 파라미터, appkey 포함
     */
    public HashMap<String, String> withAppKey(Context context, String appkey) {
        // appkey is put after the base map is built, so it replaces any appkey entry that the base
        // map already holds.
        HashMap<String, String> params = buildParams(context);
        params.put("appkey", appkey);
        return params;
    }

    /**
     * 문의 작성 제출에 필요한 파라미터맵
     *
     * @param context     애플리케이션 context
     * @param inquiryData 문의 데이터
     * @return 문의 작성에 필요한 파라미터맵
     */
    public HashMap<String, String> withInquiry(Context context, InquiryData inquiryData) {
        HashMap<String, String> params = buildParams(context);
        // A null inquiryData returns only the base parameters.
        if (inquiryData != null) {
            params.put("cate", inquiryData.getCategory());
            // appkey is added only when non-empty, while the other inquiry fields are put even
            // when they are null.
            if (!TextUtils.isEmpty(inquiryData.getAppKey())) {
                params.put("appkey", inquiryData.getAppKey());
            }
            params.put("usr_nm", inquiryData.getUserName());
            params.put("cs_phone", inquiryData.getPhone());
            params.put("cs_email", inquiryData.getEmail());
            params.put("context", inquiryData.getContext());
        }
        return params;
    }

    public Map<String, String> withReward(Context context, SortOptions reward) {
        Map<String, String> params = buildParams(context);
        // Sends the filter mode as coin and the enabled label as cps_flag; a null reward throws
        // NullPointerException here.
        params.put("coin", String.valueOf(reward.getFilterMode()));
        params.put("cps_flag", reward.getEnabledLabel());
        return params;
    }

    public Map<String, String> withCoin(Context context, int coin) {
        Map<String, String> params = buildParams(context);
        params.put("coin", String.valueOf(coin));
        return params;
    }

    /**
     * cp_no 를 포함한 api 파라미터
     *
     * @param cp_no cp_no 값
     * @return pubkey, usrkey, cp_no, os_flag 파라미터
     */
    public Map<String, String> cpParams(int cp_no) {
        // Built without buildParams, so it holds only the two keys, cp_no and os_flag, and needs
        // no Context.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pubkey", getPublicKey());
        params.put("usrkey", getUserKey());
        params.put("cp_no", String.valueOf(cp_no));
        params.put("os_flag", "1");
        return params;
    }

    /**
     * 포인트 차감 api 파라미터 구성
     *
     * @param point 포인트
     * @return 포인트 차감 api용 파라미터
     */
    public Map<String, String> minusPointParams(int point) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pubkey", getPublicKey());
        params.put("usrkey", getUserKey());
        // The point value is sent exactly as given, so 500 becomes minus_point=500; no sign change
        // happens here.
        params.put("minus_point", String.valueOf(point));
        params.put("os_flag", "1");
        return params;
    }

    /**
     * Holds only the two keys, with no os_flag.
     */
    public Map<String, String> getKeyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pubkey", getPublicKey());
        params.put("usrkey", getUserKey());
        return params;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getAndroidId() {
        // Returns "" instead of null, so the adv_id and and_id entries are never null.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        return "";
    }

    public String getAdvertisingId() {
        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        }
        return "";
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public SortOptions getReward() {
        if (reward == null) {
            reward = new SortOptions();
        }
        return reward;
    }

    public void setReward(SortOptions reward) {
        this.reward = reward;
    }

    public int getMenuCategory() {
        // Values outside 1 to 4, including the default 0, read as 1: for example, 7 gives 1 and 3
        // gives 3.
        if (menuCategory < 1 || menuCategory > 4) {
            return 1;
        }
        return menuCategory;
    }

    public void setMenuCategory(int menuCategory) {
        this.menuCategory = menuCategory;
    }

    public boolean hasKeys() {
        // True only when both keys are non-null and non-empty.
        return !TextUtils.isEmpty(getPublicKey()) && !TextUtils.isEmpty(getUserKey());
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    // 인증정보를 AES로 암호화된 dt 값을 만들어야 하는 경우
    public Map<String, String> buildEncryptedParams(String key) {
        // Only pubkey and os_flag are sent as plain values; the user key travels inside dt.
        Map<String, String> params = new HashMap<>();
        String pubkey = getPublicKey();
        params.put("pubkey", pubkey);
        params.put("os_flag", "1");

        try {
            Map<String, String> splash = new HashMap<>();
            splash.put("usrkey", getUserKey());
            splash.put("ts", String.valueOf(System.currentTimeMillis()));

            // HashMap.toString yields "{usrkey=abc, ts=123}" with entries in hash order, not
            // insertion order; removing the braces leaves "usrkey=abc, ts=123", which is what gets
            // encrypted.
            String origin = splash.toString();
            Logger.debug("UserInfo", "param origin : " + origin);
            origin = origin.replace(String.valueOf('{'), "");
            origin = origin.replace(String.valueOf('}'), "");
            Logger.debug("UserInfo", "param origin : " + origin);
            String dt = encrypt(origin, key);
            String urlDt = URLEncoder.encode(dt, "UTF-8");
            params.put("dt", urlDt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public String encodeParam(String origin, String bankKey) {
        try {
            String dt = encrypt(origin, bankKey);
            return URLEncoder.encode(dt, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when encryption or encoding fails, in which case the caller gets null.
        return null;
    }

    private String encrypt(String value, String key) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // The key bytes use the platform default charset, and AES requires 16, 24 or 32 of them;
        // any other length makes init throw InvalidKeyException.
        byte[] keyData = key.getBytes();
        byte[] encData = value.getBytes();

        SecretKeySpec ks = new SecretKeySpec(keyData, "AES");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is built from the first 16 characters of the key in UTF-8; a key shorter than 16
        // characters makes substring throw StringIndexOutOfBoundsException.
        c.init(Cipher.ENCRYPT_MODE, ks,
                new IvParameterSpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
        byte[] encrypted = c.doFinal(encData);
        // Base64.DEFAULT wraps long output and ends it with a newline, so the result contains line
        // breaks, which URLEncoder later encodes as %0A.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    private String getNetworkType(Context context) {
        // With no connectivity service or no active network, the method falls through to "unknown
        // network".
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "wifi";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Any TYPE_MOBILE connection is reported as "lte".
                    return "lte";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    return "ethernet";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
                    return "bluetooth";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                    return "vpn";
                } else {
                    // Other network types send the platform's type name as returned.
                    return networkInfo.getTypeName();
                }
            }
        }
        return "unknown network";
    }
}
