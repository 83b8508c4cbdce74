/*
 * Keeps one shared offerwall configuration for the process and opens the offerwall in its
 * different forms from it. init must run first. It saves the publisher and user keys in
 * PrefsStore, builds a fresh UserInfo2 and registers a one-shot battery receiver that copies
 * battery details into that object. The public setters then change that object's view options.
 * Each launch method checks for offer info, applies default and device-based overrides, and picks
 * a view or activity class by the public key stored in PrefsStore. The config is passed along
 * under UserInfo2.TAG. The detail, bridge and contact screens open only after DeviceIdFetcher
 * reports the permission as granted.
 */
package com.eltetec.offerwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.core.FanPlusOfferwallView;
import com.eltetec.offerwall.core.AdPointFetcher;
import com.eltetec.offerwall.core.PrefsStore;
import com.eltetec.offerwall.core.PermissionCallback;
import com.eltetec.offerwall.core.NetworkUtils;
import com.eltetec.offerwall.core.HanaOfferwallView;
import com.eltetec.offerwall.core.TheSsenOfferwallView;
import com.eltetec.offerwall.core.BridgeViewModel;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.core.CategoryOfferwallView;
import com.eltetec.offerwall.core.IbkOfferwallView;
import com.eltetec.offerwall.core.InquiryType;
import com.eltetec.offerwall.core.EltetecComicoListHelper;
import com.eltetec.offerwall.core.ListOfferwallView;
import com.eltetec.offerwall.core.CpaOfferwallView;
import com.eltetec.offerwall.core.TmonetOfferwallView;
import com.eltetec.offerwall.core.DefaultOfferwallView;
import com.eltetec.offerwall.core.DeviceIdFetcher;
import com.eltetec.offerwall.core.ToomicsOfferwallView;
import com.eltetec.offerwall.core.LpointOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.bridge.custom.lg.EltetecLgBridgeActivity;
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.eltetec.offerwall.ui.contact.EltetecContactLandscapeActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;
import com.eltetec.offerwall.ui.custom.basic_category.EltetecCategoryActivity;
import com.eltetec.offerwall.ui.custom.comico.EltetecComicoActivity;
import com.eltetec.offerwall.ui.custom.fanplus.EltetecFanPlusActivity;
import com.eltetec.offerwall.ui.custom.hana.EltetecHanaActivity;
import com.eltetec.offerwall.ui.custom.ibk.EltetecIBKActivity;
import com.eltetec.offerwall.ui.custom.kbpay.EltetecKbPayActivity;
import com.eltetec.offerwall.ui.custom.lezhin.EltetecLezhinActivity;
import com.eltetec.offerwall.ui.custom.lpoint.EltetecLpointActivity;
import com.eltetec.offerwall.ui.custom.thessen.EltetecTheSsenActivity;
import com.eltetec.offerwall.ui.custom.tmonet.EltetecTmonetActivity;
import com.eltetec.offerwall.ui.custom.toomics.EltetecToomicsActivity;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketActivity;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketTermActivity;
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketActivity;
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketTermActivity;
import com.eltetec.offerwall.util.point.impl.EltetecAdPointImpl;
import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

/**
 * Holds one shared config and the most recently built embedded view. init replaces the config and
 * getEltetecOfferwallView replaces the view; every other public method reads them.
 */
public class EltetecOfferwall {
    private static EltetecOfferwall instance;

    /**
     * Builds the instance on the first call and returns the same object afterwards, so config and
     * offerwallView last as long as the class stays loaded.
     */
    public static EltetecOfferwall getInstance() {
        if (instance == null) {
            instance = new EltetecOfferwall();
        }
        return instance;
    }

    /**
     * AUTO : (0) - 기기 상태에 따른 스타일 적용
     * LIGHT : (1) - 라이트 모드 활성화
     * DARK : (2) - 다크 모드 활성화
     */
    public static final int AUTO = 0;
    public static final int LIGHT = 1;
    public static final int DARK = 2;

    /**
     * setOfferwallType 에 사용하는 오퍼월 타입
     */
    public static final int BAR_TYPE = 1;
    /**
     * BAR_PREMIUM_TYPE and PREMIUM_TYPE are also forced by applyDeviceSettings on some device
     * classes, replacing whatever setOfferwallType stored.
     */
    public static final int BAR_PREMIUM_TYPE = 2;
    public static final int PREMIUM_TYPE = 3;

    /**
     * CATEGORY_FINANCE: (1) - 오퍼월 카테고리 금융
     * CATEGORY_CPA: (2) - 오퍼월 카테고리 CPA
     * CATEGORY_SOCIAL: (3) - 오퍼월 카테고리 소셜
     * CATEGORY_CPS: (4) - 오퍼월 카테고리 CPS
     */
    public static final int CATEGORY_FINANCE = 1;
    public static final int CATEGORY_CPA = 2;
    public static final int CATEGORY_SOCIAL = 3;
    public static final int CATEGORY_CPS = 4;

    /**
     * Last view built by getEltetecOfferwallView. refreshOfferwall and destroyView act on it, and
     * it stays null when only activities are launched.
     */
    private BaseOfferwallView offerwallView;
    /**
     * Null until init runs. Setters guarded by OfferUtils.hasOfferInfo make no change when that
     * check fails, so options must be set after init.
     */
    private UserInfo2 config;

    /**
     * 오퍼월 초기 설정입니다.
     * publicKey 와 userKey 를 저장하고 배터리 상태 수신을 등록합니다.
     */
    public void init(Context context, String publicKey, String userKey) {
        // The keys are persisted because the launch methods read the public key back from
        // PrefsStore, not from config, when choosing the screen class.
        PrefsStore.getInstance().setPubKey(context, publicKey);
        PrefsStore.getInstance().setUserKey(context, userKey);
        // If a battery broadcast reaches the receiver while config is still null, the values are
        // read but not stored.
        registerBatteryReceiver(context);

        // Each call builds a new UserInfo2, so every option set before this call is lost. Call the
        // setters after init.
        config = new UserInfo2(publicKey, userKey);
        config.updateLocale(context);
    }

    /**
     * 오퍼월 타이틀을 설정합니다.
     */
    public void setOfferwallTitle(String title) {
        if (OfferUtils.hasOfferInfo(config)) {
            config.getViewOptions().setOfferwallTitle(title);
        }
    }

    /**
     * 오퍼월 테마색상 변경
     */
    public void setOfferwallThemeColor(String color) {
        if (OfferUtils.hasOfferInfo(config)) {
            config.getViewOptions().setColor(color);
        }
    }

    /**
     * 탭 기능 유무를 설정한다.
     * true 탭 상단 보여줌
     * false 탭 상단 안보여줌
     * (910289 는 항상 보여줌)
     */
    public void setEnableTab(boolean enable) {
        if (OfferUtils.hasOfferInfo(config)) {
            // The comparison uses the key held in config, which is the one passed to init. For
            // that code any enable value ends as true.
            if (config.getPublicKey().equals("910289")) {
                config.getViewOptions().setEnableTab(true);
            } else {
                config.getViewOptions().setEnableTab(enable);
            }
        }
    }

    /**
     * 오퍼월 카드의 타입을 설정할 수 있습니다.
     */
    public void setOfferwallType(int type) {
        // On tablet, large, wide, fold, bar and premium devices, applyDeviceSettings overwrites
        // this type when an activity is launched.
        if (OfferUtils.hasOfferInfo(config)) {
            config.getViewOptions().setOfferwallType(type);
        }
    }

    /**
     * 오퍼월 카테고리를 설정할 수 있습니다.
     * (CATEGORY_FINANCE: 금융,  CATEGORY_CPA: CPA,  CATEGORY_SOCIAL: SNS,  CATEGORY_CPS: CPS)
     */
    public void setOfferwallCategory(int category) {
        // Unlike the other setters, this one only checks for null, so the category is stored even
        // when OfferUtils.hasOfferInfo would reject the config.
        if (config != null) {
            config.setMenuCategory(category);
        }
    }

    /**
     * 다크모드를 설정할 수 있습니다.
     *1. AUTO : (0) - 기기 상태에 따른 스타일 적용
     *2. LIGHT : (1) - 라이트 모드 활성화
     *3. DARK : (2) - 다크 모드 활성화
     */
    public void setDarkMode(int mode) {
        if (OfferUtils.hasOfferInfo(config)) {
            // Values other than AUTO, LIGHT and DARK are ignored, and the previous mode is kept.
            if (mode == AUTO) {
                config.getViewOptions().setDarkMode(AUTO);
            } else if (mode == LIGHT) {
                config.getViewOptions().setDarkMode(LIGHT);
            } else if (mode == DARK) {
                config.getViewOptions().setDarkMode(DARK);
            }
        }
    }

    /**
     * Unity 오퍼월 사용 여부를 설정합니다.
     */
    public void setOfferwallUnity(boolean isUnity) {
        if (OfferUtils.hasOfferInfo(config)) {
            config.getViewOptions().setOfferwallUnity(isUnity);
        }
    }

    /**
     * 오퍼월 리스트 노출 형태를 가로형으로 노출할수있도록 하는 기능
     * (세로 - Portrait, 가로 - Landscape)
     */
    public void setOrientationLandscape(boolean landscape) {
        if (OfferUtils.hasOfferInfo(config)) {
            // At launch, applyDefaultSettings clears this flag whenever the orientation option is
            // not 1, and every recognised device class in applyDeviceSettings also clears it.
            config.getViewOptions().setLandscape(landscape);
        }
    }

    /**
     * 스크롤 최상단 이동 버튼을 활성화 또는 비활성화 한다.
     */
    public void setEnableScrollTopButton(boolean enable) {
        if (OfferUtils.hasOfferInfo(config)) {
            config.getViewOptions().setEnableScrollTopButton(enable);
        }
    }

    /**
     * 상세화면으로 이동 없이 앱이동으로 적립이 처리되는 광고에 상세 화면 처리여부를 선택할 수 있습니다.
     * true : 상세 리스트 화면으로 표시
     * false : 앱 실행으로 표시
     */
    public void setAdDetail(boolean showDetail) {
        if (OfferUtils.hasOfferInfo(config)) {
            // This value can be overridden at launch. applyDefaultSettings turns it on when the
            // orientation option is not 1, and turns it off when detail is disabled.
            config.getViewOptions().setAdDetail(showDetail);
        }
    }

    /**
     * CPS 광고상품을 표시하지 않거나 노출시킬수 있습니다.
     */
    public void setDisableCPS(boolean isDisable) {
        if (OfferUtils.hasOfferInfo(config)) {
            config.getViewOptions().setCpsDisabled(isDisable);
        }
    }

    /**
     * 약관 팝업 표시 여부를 설정합니다.
     */
    public void setDisableTermsPopup(boolean disableCheck) {
        if (OfferUtils.hasOfferInfo(config)) {
            config.getViewOptions().setDisableTermsPopup(disableCheck);
        }
    }

    /**
     * Opens the contact screen, in landscape or portrait form, once DeviceIdFetcher grants the
     * permission. A denial only shows a toast.
     */
    public void startEltetecContactActivity(Context context) {
        if (!OfferUtils.hasOfferInfo(config)) {
            OfferUtils.showNotFoundToast(context);
            return;
        }
        // Marks the embedded view as not in use, as the activity launch paths do. Only
        // getEltetecOfferwallView sets it back to true.
        config.getViewOptions().setEnabled(false);
        DeviceIdFetcher deviceIdFetcher = new DeviceIdFetcher();
        deviceIdFetcher.requestDeviceId(context, config, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent;
                // When isLandscape(config) holds, the landscape contact screen is used.
                if (OfferUtils.isLandscape(config)) {
                    intent = new Intent(context, EltetecContactLandscapeActivity.class);
                } else {
                    intent = new Intent(context, EltetecContactActivity.class);
                }

                // The inquiry type is sent as its enum ordinal, so reordering InquiryType changes
                // the number the contact screen receives.
                intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TYPE", InquiryType.contact.ordinal());
                intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TITLE", context.getString(R.string.eltetec_offerwall_contact_title));
                intent.putExtra("ELTETEC_OFFERWALL_CONTACT_REQ_SET", true);
                // config travels under UserInfo2.TAG, the same extra key that every launch in this
                // class uses.
                intent.putExtra(UserInfo2.TAG, config);
                // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-activity context, such as
                // the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onDenied() {
                ToastUtils.makeShortToast(context, R.string.eltetec_offerwall_permission_dialog_finish).show();
            }
        });
    }

    /**
     * 앱 코드에 맞는 오퍼월 뷰를 생성하여 반환합니다.
     */
    public View getEltetecOfferwallView(FragmentActivity activity, EltetecCloseImpl closeImpl) {
        // When the check fails the close callback still runs and null is returned, so callers must
        // handle a null view.
        if (!OfferUtils.hasOfferInfo(config)) {
            OfferUtils.showNotFoundToast(activity);
            closeImpl.onClose();
            return null;
        }

        // A disabled view closes and returns null before any default settings are applied or the
        // enabled flag changes.
        if (config.getViewOptions().isViewDisabled()) {
            closeImpl.onClose();
            return null;
        }
        // Default settings always apply here. Device overrides apply only for the 911585 and
        // 911606 codes, unlike the activity path, which applies them for every code.
        applyDefaultSettings();
        config.getViewOptions().setEnabled(true);
        // The code comes from PrefsStore, not from config. Any key missing from the cases below
        // gets DefaultOfferwallView.
        String code = PrefsStore.getInstance().getPubKey(activity);
        // The codes here mirror the switch in startEltetecOfferwallActivity. A code added to only
        // one switch falls to the default class on the other path. 910693, 911626 and 910913 exist
        // only in the activity switch.
        switch (code) {
            case "910289":
                offerwallView = new TmonetOfferwallView(activity, config);
                break;
            case "910304":
                offerwallView = new ToomicsOfferwallView(activity, config);
                break;
            case "910620":
                offerwallView = new CpaOfferwallView(activity, config);
                break;
            case "910676":
            case "911504":
                offerwallView = new FanPlusOfferwallView(activity, config);
                break;
            case "910889":
                offerwallView = new HanaOfferwallView(activity, config);
                break;
            case "911088":
                offerwallView = new LpointOfferwallView(activity, config);
                break;
            case "911151":
            case "911168":
                offerwallView = new CategoryOfferwallView(activity, config);
                break;
            case "911232":
                offerwallView = new EltetecComicoListHelper(activity, config);
                break;
            case "911506":
                offerwallView = new TheSsenOfferwallView(activity, config);
                break;
            case "911566":
            case "911608":
            case "911610":
                offerwallView = new ListOfferwallView(activity, config);
                break;
            case "911585":
            case "911606":
                // Device overrides run before the view is constructed, so the view is handed the
                // already-overridden options.
                applyDeviceSettings(activity);
                offerwallView = new IbkOfferwallView(activity, config);
                break;
            default:
                offerwallView = new DefaultOfferwallView(activity, config);
                break;
        }
        // The view object is kept in offerwallView for refreshOfferwall and destroyView. The
        // caller gets back whatever createView builds with the close callback.
        return offerwallView.createView(closeImpl);
    }

    /**
     * getEltetecOfferwallView 를 통해 반환받은 뷰를 이용할 때 사용합니다.
     * 호출 시 오퍼월의 초기화가 진행됩니다.
     */
    public void refreshOfferwall() {
        // This acts on the last view built by getEltetecOfferwallView and does nothing before one
        // exists.
        if (offerwallView != null) {
            offerwallView.onPermissionGranted();
        }
    }

    /**
     * 앱 코드에 맞는 오퍼월 액티비티를 실행합니다.
     */
    public void startEltetecOfferwallActivity(Context context) {
        if (!OfferUtils.hasOfferInfo(config)) {
            OfferUtils.showNotFoundToast(context);
            return;
        }
        // Order matters here. The defaults run first, then device overrides, so a matched device
        // class can overwrite the landscape and detail flags the defaults set.
        applyDefaultSettings();
        applyDeviceSettings(context);
        config.getViewOptions().setEnabled(false);
        Intent intent = null;
        String code = PrefsStore.getInstance().getPubKey(context);
        switch (code) {
            case "910289":
                intent = new Intent(context, EltetecTmonetActivity.class);
                break;
            case "910304":
                intent = new Intent(context, EltetecToomicsActivity.class);
                break;
            case "910620":
                intent = new Intent(context, EltetecLezhinActivity.class);
                break;
            case "910676":
            case "911504":
                intent = new Intent(context, EltetecFanPlusActivity.class);
                break;
            case "910693":
            case "911626":
                // These ticket codes open the main ticket screen only when PrefsStore reports the
                // ticket terms flag. Otherwise the terms screen opens first.
                if (PrefsStore.getInstance().isTicketTerm(context)) {
                    intent = new Intent(context, EltetecDefaultTicketActivity.class);
                } else {
                    intent = new Intent(context, EltetecDefaultTicketTermActivity.class);
                }
                break;
            case "910889":
                intent = new Intent(context, EltetecHanaActivity.class);
                break;
            case "910913":
                if (PrefsStore.getInstance().isTicketTerm(context)) {
                    intent = new Intent(context, EltetecKtTicketActivity.class);
                } else {
                    intent = new Intent(context, EltetecKtTicketTermActivity.class);
                }
                break;
            case "911088":
                intent = new Intent(context, EltetecLpointActivity.class);
                break;
            case "911151":
            case "911168":
                intent = new Intent(context, EltetecCategoryActivity.class);
                break;
            case "911232":
                intent = new Intent(context, EltetecComicoActivity.class);
                break;
            case "911506":
                intent = new Intent(context, EltetecTheSsenActivity.class);
                break;
            case "911566":
            case "911608":
            case "911610":
                intent = new Intent(context, EltetecKbPayActivity.class);
                break;
            case "911585":
            case "911606":
                intent = new Intent(context, EltetecIBKActivity.class);
                break;
            default:
                intent = new Intent(context, EltetecDefaultActivity.class);
                break;
        }
        // Every case and the default assign intent, so it is never null here.
        intent.putExtra(UserInfo2.TAG, config);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 특정 광고의 상세뷰를 보여줌
     */
    public void startEltetecOfferwallDetailActivity(Context context, String adKey) {
        if (!OfferUtils.hasOfferInfo(config)) {
            OfferUtils.showNotFoundToast(context);
            return;
        }
        config.getViewOptions().setEnabled(false);

        // The enabled flag is cleared before this key check, so an empty key still leaves the
        // embedded view marked as off.
        if (TextUtils.isEmpty(adKey)){
            ToastUtils.makeShortToast(context,R.string.eltetec_offerwall_appkey_not_found).show();
            return;
        }
        // Direct detail launches always use reward type 1. Passing the literal key "customized"
        // sends the call through the bridge lookup instead of opening that key.
        startOfferwallDetail(context, adKey, 1);
    }

    /**
     * rewardType 에 맞는 광고를 상세 화면 또는 브리지 화면으로 보여줌
     * rewardType 이 0 이면 아무것도 하지 않는다.
     */
    public void startEltetecOfferwallCustomizedContents(Context context, int rewardType) {
        if (!OfferUtils.hasOfferInfo(config)) {
            OfferUtils.showNotFoundToast(context);
            return;
        }
        applyDefaultSettings();
        applyDeviceSettings(context);
        config.getViewOptions().setEnabled(false);
        // The zero check comes after the settings and the enabled flag, so rewardType 0 still
        // changes config even though no screen opens.
        if (rewardType == 0)
            return;

        // 랜덤으로 상세 화면 또는 lg 브리지
        if (System.currentTimeMillis() % 2 == 0) {
            startOfferwallDetail(context, "customized", rewardType);
        } else {
            startBridgeActivity(context, rewardType);
        }

    }

    private void startBridgeActivity(Context context, int bridgeType) {
        DeviceIdFetcher deviceIdFetcher = new DeviceIdFetcher();

        deviceIdFetcher.requestDeviceId(context, config, new PermissionCallback() {
            @Override
            public void onGranted() {

                // The reward type is written into the reward filter mode before config is put into
                // the intent, so the bridge screen reads it from config.
                config.getReward().setFilterMode(bridgeType);
                Intent intent = new Intent(context, EltetecLgBridgeActivity.class);
                intent.putExtra(UserInfo2.TAG, config);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onDenied() {
                ToastUtils.makeShortToast(context, R.string.eltetec_offerwall_permission_dialog_finish).show();
            }
        });
    }

    /**
     * Releases the embedded view but keeps the reference, so a later refreshOfferwall still calls
     * the same view object.
     */
    public void destroyView() {
        if (offerwallView != null) {
            offerwallView.release();
        }
    }

    private void applyInitialSettings() {
        // This runs only while view mode is below 1. The first launch records AppCompatDelegate's
        // default night mode and sets mode 1. Once the mode is 1, or 2 as set by
        // applyDeviceSettings, the night mode is not recorded again.
        if (config.getViewOptions().getViewMode() < 1) {
            config.getViewOptions().setNightMode(AppCompatDelegate.getDefaultNightMode());
            config.getViewOptions().setViewMode(1);
        }
    }

    private void applyDefaultSettings() {
        // An orientation other than 1 clears landscape and turns detail on. The disabled-detail
        // flag is checked afterwards and wins. Example: orientation 0 with detail disabled ends
        // with landscape false and detail false.
        if (config.getViewOptions().getOrientation() != 1) {
            config.getViewOptions().setLandscape(false);
            config.getViewOptions().setAdDetail(true);
        }
        if (config.getViewOptions().isDetailDisabled()) {
            config.getViewOptions().setAdDetail(false);
        }

        applyInitialSettings();
    }

    /**
     * Final step of both detail paths. It repeats the offer-info check, clears the enabled flag
     * and opens EltetecDefaultDetailActivity with the given key.
     */
    private void startDefaultDetailActivity(Context context, String adKey, int rewardType) {
        if (!OfferUtils.hasOfferInfo(config)) {
            OfferUtils.showNotFoundToast(context);
            return;
        }
        config.getViewOptions().setEnabled(false);
        Intent intent = new Intent(context, EltetecDefaultDetailActivity.class);
        intent.putExtra(UserInfo2.TAG, config);
        intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", adKey);
        // The reward type travels under the BRIDGE_PRICE extra. Launches from
        // startEltetecOfferwallDetailActivity always pass 1.
        intent.putExtra("ELTETEC_OFFERWALL_BRIDGE_PRICE", rewardType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 기기 종류에 따라 오퍼월 표시 옵션을 덮어쓴다
    private void applyDeviceSettings(Context context) {
        // Only the first matching device class applies, checked in this order: tablet, large or
        // wide screen, then fold, foldable, rolling, bar and premium. Example: a tablet that is
        // also premium gets BAR_PREMIUM_TYPE, tabs on and CPS enabled, not PREMIUM_TYPE.
        boolean isTablet = NetworkUtils.isTablet(context);
        if (isTablet || NetworkUtils.isLargeScreenDevice(context) || NetworkUtils.isWideScreenDevice(context)) {
            config.getViewOptions().setLandscape(false);
            config.getViewOptions().setAdDetail(true);
            config.getViewOptions().setEnableTab(true);
            config.getViewOptions().setCpsDisabled(false);
            config.getViewOptions().setOfferwallType(BAR_PREMIUM_TYPE);
            // Unlike the other branches, this one sets neither view mode nor the device option, so
            // those keep whatever earlier steps left.
            return;
        }

        if (NetworkUtils.isFoldDevice(context)) {
            config.getViewOptions().setLandscape(false);
            config.getViewOptions().setEnableTab(true);
            config.getViewOptions().setAdDetail(true);
            config.getViewOptions().setEnableScrollTopButton(true);
            config.getViewOptions().setDeviceOption(true);
            config.getViewOptions().setOfferwallType(BAR_PREMIUM_TYPE);
            config.getViewOptions().setViewMode(2);

        } else if (NetworkUtils.isFoldableDevice(context)) {
            config.getViewOptions().setLandscape(false);
            config.getViewOptions().setAdDetail(true);
            config.getViewOptions().setDeviceOption(true);
            config.getViewOptions().setViewMode(2);

        } else {
            boolean isRolling = NetworkUtils.isRollingDevice(context);
            if (isRolling) {
                config.getViewOptions().setLandscape(false);
                config.getViewOptions().setAdDetail(true);
                config.getViewOptions().setDeviceOption(false);
                config.getViewOptions().setViewMode(2);

            } else {
                if (NetworkUtils.isBarDevice(context)) {
                    config.getViewOptions().setLandscape(false);
                    config.getViewOptions().setAdDetail(true);
                    config.getViewOptions().setDeviceOption(true);
                    config.getViewOptions().setOfferwallType(BAR_PREMIUM_TYPE);

                } else {
                    if (NetworkUtils.isPremiumDevice(context)) {
                        config.getViewOptions().setLandscape(false);
                        config.getViewOptions().setAdDetail(true);
                        config.getViewOptions().setDeviceOption(false);
                        // Premium devices are forced to light mode, overriding any setDarkMode
                        // choice, and get view mode 2.
                        config.getViewOptions().setDarkMode(LIGHT);
                        config.getViewOptions().setEnableTab(true);
                        config.getViewOptions().setOfferwallType(PREMIUM_TYPE);
                        config.getViewOptions().setViewMode(2);

                    } else {
                        // For devices matching no class, options change only when the view is
                        // disabled. Detail is then turned off if detail is disabled, and view mode
                        // becomes 2.
                        if (config.getViewOptions().isViewDisabled()) {
                            if (config.getViewOptions().isDetailDisabled()) {
                                config.getViewOptions().setAdDetail(false);
                            }
                            config.getViewOptions().setViewMode(2);
                        }
                    }
                }
            }
        }
    }

    /**
     * 광고 포인트를 조회합니다.
     * 조회를 지원하지 않는 기기에서는 빈 포인트 정보를 전달합니다.
     */
    public void getAdPoint(Context context, String adKey, EltetecAdPointImpl defaultAdPointImpl) {
        // A null callback or an empty key returns without calling back at all, so the caller
        // receives no result in those cases.
        if (defaultAdPointImpl == null || TextUtils.isEmpty(adKey))
            return;

        // Points are fetched only on tablet, large-screen or premium devices. All other devices
        // get an empty EltetecAdPointInfo at once.
        if (!NetworkUtils.isTablet(context) && !NetworkUtils.isLargeScreenDevice(context) && !NetworkUtils.isPremiumDevice(context)) {
            defaultAdPointImpl.onReceivePoint(new EltetecAdPointInfo());
            return;
        }

        // No result is returned here. The fetcher keeps the callback and reports the points
        // through it once load completes.
        AdPointFetcher adPointFetcher = new AdPointFetcher(context, adKey, defaultAdPointImpl);
        adPointFetcher.load();
    }

    /**
     * Requests the device id first. On grant, a real key opens the detail screen directly, while
     * an empty key or "customized" asks BridgeViewModel to supply a key with the same reward type.
     */
    private void startOfferwallDetail(Context context, String adKey, int rewardType) {
        DeviceIdFetcher deviceIdFetcher = new DeviceIdFetcher();

        deviceIdFetcher.requestDeviceId(context, config, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (TextUtils.isEmpty(adKey) || adKey.equals("customized")) {
                    // The lambda runs with the key the bridge request yields. openDetailByKey
                    // opens the detail screen when that key is non-empty and otherwise shows the
                    // app-key-not-found toast.
                    BridgeViewModel viewModel = new BridgeViewModel(context, bridgeKey -> openDetailByKey(context, rewardType, bridgeKey));
                    viewModel.requestBridgeDetail(context, config, rewardType);
                } else {
                    startDefaultDetailActivity(context, adKey, rewardType);
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.makeShortToast(context, R.string.eltetec_offerwall_permission_dialog_finish).show();
            }

            private void openDetailByKey(Context context, int rewardType, String key) {
                if (!TextUtils.isEmpty(key)) {
                    startDefaultDetailActivity(context, key, rewardType);
                } else {
                    ToastUtils.makeShortToast(context, R.string.eltetec_offerwall_appkey_not_found).show();
                }
            }
        });
    }

    private String getPowerSourceName(int plugged) {
        // Only AC and USB get names. Wireless, unplugged (0) and any other value all map to
        // "Unknown".
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
            return "AC";
        } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB){
            return "USB";
        } else {
            return "Unknown";
        }
    }

    /**
     * Handles ACTION_BATTERY_CHANGED by reading its extras, joining them into one comma-separated
     * string and storing that string, the plug name and the presence flag on config. Missing int
     * extras read as 0.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            try {
                if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                    int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                    int icon = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                    String plugName = getPowerSourceName(plugged);
                    boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    String tech = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                    int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                    int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

                    // Example: health 2, level 80 and USB power produce a string starting
                    // "health:2,icon:…,level:80,plugged:USB,", followed by present, scale, status,
                    // technology, temperature and voltage.
                    String battery = "health:" + health + ",icon:" + icon + ",level:" + level + ",plugged:" + plugName + ",present:" + present + ",scale:" + scale;
                    battery += ",status:" + status + ",technology:" + tech + ",temperature:" + temp + ",voltage:" + voltage;
                    // config can still be null while init is running. In that case the formatted
                    // values are dropped.
                    if (config != null) {
                        config.setBattery(battery);
                        config.setPlugged(plugName);
                        config.setPresent(String.valueOf(present));
                    }
                }
                // The receiver unregisters itself after the first intent it handles, so battery
                // data is captured once per registration. Each init call registers again.
                context.unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A failed registration is printed and ignored. The battery fields on config then stay as they
     * were.
     */
    private void registerBatteryReceiver(Context context) {
        IntentFilter intentFilter;
        try {
            intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(batteryReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
