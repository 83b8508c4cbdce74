/*
 * Keeps all offerwall settings in one private SharedPreferences file: keys, flags, the ad point
 * cache and two app key sets. The ad point cache pairs a minute-precision fetch time with the last
 * raw JSON body, and isAdPointExpired compares that time to now. The daily set is tied to a stored
 * date and is cleared by resetDailyIfExpired once the date changes; addDailyAppKey runs that check
 * before each insert. Key sets are stored as string sets, so duplicates collapse and order is
 * lost.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 공유 프리퍼런스 스토어(데이터 관리)
 */
public class PrefsStore {

    private static final String PREFS_NAME = "eltetec_offerwall.preference";    //서비스에서 쓰는 프리퍼런스 이름

    private static final String KEY_PUBKEY = "PREF_ELTETEC_PUBKEY";            //캠페인 퍼블리싱키
    private static final String KEY_USERKEY = "PREF_ELTETEC_USERKEY";           //캠페인 유저키
    private static final String KEY_ADVID = "PREF_ELTETEC_ADVID";           //광고 ID 여부
    private static final String KEY_KT_TICKET_NEW = "PREF_ELTETEC_KT_TICKET_NEW";
    private static final String KEY_ATTP_APPKEY = "PREF_ELTETEC_ATTP_APPKEY";           //ATTP APPKEY

    private static final String KEY_AD_DAILY_TIME = "PREF_ELTETEC_AD_DAILY_TIME";                //플레이한 날짜
    private static final String KEY_AD_DAILY_APPKEY_ARRAY = "PREF_ELTETEC_AD_DAILY_APPKEY_ARRAY";       //일별 앱키 리스트
    private static final String KEY_AD_COMPLETED_APPKEY_ARRAY = "PREF_ELTETEC_AD_COMPLETED_APPKEY_ARRAY";

    /**
     * Ad point cache: the time string written by saveAdPointTime and the raw reply body written by
     * saveAdPointData.
     */
    private static final String KEY_AD_POINT_TIME = "PREF_ELTETEC_AD_POINT_TIME";
    private static final String KEY_AD_POINT_DATA = "PREF_ELTETEC_AD_POINT_DATA";
    private static final String KEY_TICKET_TERM = "PREF_ELTETEC_TICKET_TERM";

    /** 인스턴스 */
    private static PrefsStore instance;

    /**
     * PrefsStore 생성
     *
     * @return PrefsStore
     */
    public static PrefsStore getInstance() {
        // Created lazily on first call. The instance holds no fields, so every read and write goes
        // straight to SharedPreferences.
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    /** SharedPreferences 반환 */
    private SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app. The file is looked up through the given Context
        // on every call.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 광고 ID기능 여부 저장 */
    public void setAdvId(Context context, boolean useAdvId) {
        getPreferences(context).edit().putBoolean(KEY_ADVID, useAdvId).apply();
    }

    public String getCurrentDate() {
        // Date only, formatted with the default locale and time zone. This is the format that
        // saveDailyTime writes and resetDailyIfExpired parses.
        return new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis());
    }

    public String getAdPointTime(Context context) {
        return getPreferences(context).getString(KEY_AD_POINT_TIME, "");
    }

    /** 광고 ID 기능 여부 반환 */
    public boolean isAdvId(Context context) {
        return getPreferences(context).getBoolean(KEY_ADVID, false);
    }

    /** 캠페인 퍼블리싱 키 저장 */
    public void setPubKey(Context context, String pubkey) {
        getPreferences(context).edit().putString(KEY_PUBKEY, pubkey).apply();
    }

    public void setUserKey(Context context, String userkey) {
        getPreferences(context).edit().putString(KEY_USERKEY, userkey).apply();
    }

    public ArrayList<String> getDailyAppKeys(Context context) {
        return getAppKeyList(context, KEY_AD_DAILY_APPKEY_ARRAY);
    }

    public String getDailyTime(Context context) {
        return getPreferences(context).getString(KEY_AD_DAILY_TIME, "");
    }

    /** 캠페인 퍼블리싱 키 반환 */
    public String getPubKey(Context context) {
        // Defaults to an empty string when no key has been saved; getUserKey and getAttpAppKey
        // follow the same rule.
        return getPreferences(context).getString(KEY_PUBKEY, "");
    }

    public boolean isKtTicketNew(Context context) {
        return getPreferences(context).getBoolean(KEY_KT_TICKET_NEW, false);
    }

    public boolean isTicketTerm(Context context) {
        return getPreferences(context).getBoolean(KEY_TICKET_TERM, false);
    }

    public String getUserKey(Context context) {
        return getPreferences(context).getString(KEY_USERKEY, "");
    }

    public void saveAdPointTime(Context context) {
        // Stored as yyyy/MM/dd HH:mm, so expiry checks have minute precision.
        getPreferences(context).edit().putString(KEY_AD_POINT_TIME, getCurrentTime()).apply();
    }

    public void clearDaily(Context context) {
        getPreferences(context).edit().putString(KEY_AD_DAILY_TIME, "").apply();
        // Each line commits its own edit. A null set removes the key, so getAppKeyList then
        // returns an empty list.
        getPreferences(context).edit().putStringSet(KEY_AD_DAILY_APPKEY_ARRAY, null).apply();
    }

    public void saveDailyTime(Context context) {
        getPreferences(context).edit().putString(KEY_AD_DAILY_TIME, getCurrentDate()).apply();
    }

    public boolean isAdPointExpired(Context context) {

        boolean expired = false;

        // A missing saved time counts as not expired, and so does a parse failure, so callers get
        // false rather than an error.
        String savedTime = getAdPointTime(context);
        String nowTime = getCurrentTime();
        if (!TextUtils.isEmpty(savedTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            try {
                Date startTime = sdf.parse(savedTime);
                Date endTime = sdf.parse(nowTime);
                if (startTime != null && endTime != null) {
                    long diff = Math.abs(startTime.getTime() - endTime.getTime());
                    long diffSec = diff / 1000;
                    // Expires when the times are more than one hour apart in either direction.
                    // Saved 10:00 and now 11:01 gives 3660 s, which is expired; 11:00 gives
                    // exactly 3600 s, which is not.
                    if (diffSec > 60 * 60) {
                        expired = true;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return expired;
    }

    public void saveAdPointData(Context context, String json) {
        getPreferences(context).edit().putString(KEY_AD_POINT_DATA, json).apply();
    }


    /**
     * 현재 시간구하기
     * @return type = String
     */
    public String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return sdf.format(System.currentTimeMillis());
    }

    /** ATTP AppKey 저장 */
    public void setAttpAppKey(Context context, String appkey) {
        // An empty key is ignored, leaving any earlier value in place.
        if(!TextUtils.isEmpty(appkey)) {
            getPreferences(context).edit().putString(KEY_ATTP_APPKEY, appkey).apply();
        }
    }

    /** ATTP AppKey 반환 */
    public String getAttpAppKey(Context context) {
        return getPreferences(context).getString(KEY_ATTP_APPKEY, "");
    }

    /** 플레이완료된 앱키 저장 */
    public void addCompletedAppKey(Context context, String appkey) {
        if(!TextUtils.isEmpty(appkey)) {
            ArrayList<String> appkeyList = getCompletedAppKeys(context);
            // Duplicates collapse when saveCompletedKeys turns the list into a set, so re-adding a
            // key changes nothing.
            appkeyList.add(appkey);

            saveCompletedKeys(context, appkeyList);
        }
    }

    /** 플레이완료된 앱키 반환 */
    public ArrayList<String> getCompletedAppKeys(Context context) {
        return getAppKeyList(context, KEY_AD_COMPLETED_APPKEY_ARRAY);
    }

    /**
     * Called by addDailyAppKey before each insert, so keys added on an earlier date are dropped
     * before today's key is added.
     */
    public void resetDailyIfExpired(Context context) {

        String savedTime = getDailyTime(context);
        String nowTime = getCurrentDate();
        // A missing or unparsable date clears the daily list. Two dates one day apart give about
        // 86400 s, rounded to whole days, so days is 1 and the list is cleared; the same day gives 0.
        if (!TextUtils.isEmpty(savedTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            try {
                Date startTime = sdf.parse(savedTime);
                Date endTime = sdf.parse(nowTime);
                if (startTime != null && endTime != null) {
                    long diff = Math.abs(startTime.getTime() - endTime.getTime());
                    long diffSec = diff / 1000;
                    long days = (diffSec + 12 * 60 * 60) / (24 * 60 * 60);
                    if (days != 0) {
                        clearDaily(context);
                    }
                }
            } catch (ParseException e) {
                clearDaily(context);
            }
        } else {
            clearDaily(context);
        }
    }

    public String getAdPointData(Context context) {
        // Returns an empty string when nothing is cached, which parseResponse treats as missing
        // data.
        return getPreferences(context).getString(KEY_AD_POINT_DATA, "");
    }


    /** 플레이했던 appkey리스트 반환 */
    public ArrayList<String> getAppKeyList(Context context, String key) {
        Set<String> set = getPreferences(context).getStringSet(key, null);
        ArrayList<String> array;
        if (set != null) {
            // Copies the returned set into a new list, so callers may change the result without
            // touching the set that SharedPreferences holds.
            array = new ArrayList<>(set);
        } else {
            array = new ArrayList<>();
        }
        return array;
    }

    public void setTicketTerm(Context context, boolean term) {
        getPreferences(context).edit().putBoolean(KEY_TICKET_TERM, term).apply();
    }

    /** 플레이한 appkey를 리스트에 저장 */
    public void addDailyAppKey(Context context, String appkey) {
        // The reset runs before the insert even for an empty key, so a stale daily list is cleared
        // either way.
        resetDailyIfExpired(context);
        if (!TextUtils.isEmpty(appkey)) {
            // Stamps today's date before adding, so the next resetDailyIfExpired sees this day and
            // keeps the list.
            saveDailyTime(context);

            ArrayList<String> appkeyList = getDailyAppKeys(context);
            appkeyList.add(appkey);

            // Wrapped in a new HashSet, so the stored set is a fresh object and a duplicate key
            // adds nothing.
            getPreferences(context).edit().putStringSet(KEY_AD_DAILY_APPKEY_ARRAY, new HashSet<>(appkeyList)).apply();
        }
    }

    private void saveCompletedKeys(Context context, ArrayList<String> appkeyList) {
        Set<String> set = new HashSet<>(appkeyList);
        getPreferences(context).edit().putStringSet(KEY_AD_COMPLETED_APPKEY_ARRAY, set).apply();
    }

    public void setKtTicketNew(Context context, boolean ktTicketNew) {
        getPreferences(context).edit().putBoolean(KEY_KT_TICKET_NEW, ktTicketNew).apply();
    }

}
