/*
 * A serializable holder for one offer's detail, filled through setters and read through getters
 * whose names often differ from the fields they return. For example, getTitle returns listTitle,
 * getContent returns viewDesc and getStatus returns tryFlag. Only setColorFlag does real work: it
 * turns a colour string into the int kept in buttonColor. It leaves that int unchanged when the
 * string is empty or cannot be parsed.
 */
package com.eltetec.offerwall.core;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * The detail of one offer, from viewSDK.
 */
public class OfferDetail implements java.io.Serializable {
    /**
     * Read back only through isBannerVisible.
     */
    private boolean premium;
    private boolean complete;
    /**
     * Returned unchanged by getStatus, so any int the setter receives comes back as the status,
     * not just 0 or 1.
     */
    private int tryFlag;
    private String allAttpText;
    private String insCompText;
    private String menuCategory1;
    private String menuCategory2;
    private String adCategory;
    /**
     * Kept beside the adCategory string and set separately; nothing here keeps the two in step.
     */
    private int adCategoryInt;
    private String adFlag;
    private String packageName;
    private String iconImg;
    private String coin;
    /**
     * Set apart from the coin string; neither setter derives or checks the other.
     */
    private int coinInt;
    private String pointUnit;
    private String listTitle;
    private String viewTitle;
    private String viewImg;
    private String viewDesc;
    private String actionPlan;
    /**
     * Starts at Constants.DEFAULT_COLOR, so a detail whose colour flag is never set, or never
     * parses, still has a button colour.
     */
    private int buttonColor = Constants.DEFAULT_COLOR;

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * Premium offers show the banner (view_img).
     */
    public boolean isBannerVisible() {
        return premium;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isCompleted() {
        return complete;
    }

    public void setTryFlag(int tryFlag) {
        this.tryFlag = tryFlag;
    }

    /**
     * The participation state: 0 created, 1 participating (try_flag).
     */
    public int getStatus() {
        return tryFlag;
    }

    public void setAllAttpText(String allAttpText) {
        this.allAttpText = allAttpText;
    }

    /**
     * Button text while participation is pending (all_attp_text).
     */
    public String getConfirmText() {
        return allAttpText;
    }

    public void setInsCompText(String insCompText) {
        this.insCompText = insCompText;
    }

    /**
     * Button text of an installed CPI offer (ins_comp_text).
     */
    public String getConfirmAltText() {
        return insCompText;
    }

    public void setMenuCategory1(String menuCategory1) {
        this.menuCategory1 = menuCategory1;
    }

    public String getMenuCategory1() {
        return menuCategory1;
    }

    public void setMenuCategory2(String menuCategory2) {
        this.menuCategory2 = menuCategory2;
    }

    public String getMenuCategory2() {
        return menuCategory2;
    }

    public void setAdCategory(String adCategory) {
        this.adCategory = adCategory;
    }

    /**
     * Returns adCategory, the text form of the type; getTypeCode returns its int form.
     */
    public String getTypeText() {
        return adCategory;
    }

    public void setAdCategoryInt(int adCategoryInt) {
        this.adCategoryInt = adCategoryInt;
    }

    public int getTypeCode() {
        return adCategoryInt;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }

    public String getType() {
        return adFlag;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public String getIconUrl() {
        return iconImg;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoinInt(int coinInt) {
        this.coinInt = coinInt;
    }

    public int getCoinInt() {
        return coinInt;
    }

    public void setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
    }

    public String getPointUnit() {
        return pointUnit;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getTitle() {
        return listTitle;
    }

    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }

    /**
     * Returns viewTitle, while getTitle returns listTitle.
     */
    public String getPremiumTitle() {
        return viewTitle;
    }

    public void setViewImg(String viewImg) {
        this.viewImg = viewImg;
    }

    public String getBannerUrl() {
        return viewImg;
    }

    public void setViewDesc(String viewDesc) {
        this.viewDesc = viewDesc;
    }

    public String getContent() {
        return viewDesc;
    }

    public void setActionPlan(String actionPlan) {
        this.actionPlan = actionPlan;
    }

    public String getExplanation() {
        return actionPlan;
    }

    /**
     * The colour of the confirm button, from color_flag ("#" optional); an unreadable value keeps
     * the default colour.
     */
    public void setColorFlag(String colorFlag) {
        // TextUtils.isEmpty covers both null and "", so startsWith below is never called on null.
        if (TextUtils.isEmpty(colorFlag)) {
            return;
        }
        try {
            // Color.parseColor needs a leading '#', so one is added when missing. For example,
            // "FF0000" becomes "#FF0000", opaque red. A colour name such as "red" becomes "#red"
            // and fails.
            buttonColor = Color.parseColor(colorFlag.startsWith("#") ? colorFlag : "#" + colorFlag);
        } catch (IllegalArgumentException e) {
            // On a parse failure the stack trace is printed and buttonColor keeps whatever it held
            // before, either the default or an earlier setButtonColor value.
            e.printStackTrace();
        }
    }

    /**
     * Stores a ready colour int with no parsing. A later valid setColorFlag call overwrites it.
     */
    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    private String urlPath;

    public String getUrlPath() {
        return urlPath;
    }
}
