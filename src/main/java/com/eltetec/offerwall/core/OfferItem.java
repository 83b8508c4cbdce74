/*
 * A serializable holder for one offer row, filled through setters and read through getters that
 * are often renamed. For example, getPoint returns reward, getOfferType returns menuCategory1,
 * getPriority returns orderBy, getCategory returns outFlag and getListType returns bridgeType. The
 * only derived value is isCompleted, which tests status against 1. Unlike OfferDetail, which keeps
 * the menu categories as strings, this class keeps them as ints. The list setters store the
 * reference they receive, so the row and its caller share the same list.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;
import java.util.List;

/**
 * One offer of the offerwall list, as read from the offer list responses (offerSDK and the CPC
 * list).
 */
public class OfferItem implements Serializable {
    private String appKey;
    private String title;
    /**
     * Written through setClickUrl and read through getUrl.
     */
    private String url;
    private String description;
    private String iconUrl;
    private String actionPlan;
    /**
     * Returned by getPoint; set through setReward.
     */
    private int reward;
    /**
     * Returned by getOfferType.
     */
    private int menuCategory1;
    private int menuCategory2;
    /**
     * Null until setImpressionUrls is called; the getter does not replace null with an empty list.
     */
    private List<String> impressionUrls;
    private String adFlag;
    private String adCategory;
    private int adCategoryInt;
    /**
     * Returned by isSpecialOffer.
     */
    private boolean cps;
    /**
     * Returned unchanged by getDisplayType.
     */
    private int tryFlag;
    /**
     * Returned by hasAltDescription; imageUrl is read through getBannerUrl.
     */
    private boolean premium;
    private String imageUrl;
    private String packageName;
    private String targetOkPackage;
    private String targetNoPackage;
    private String coin;
    private String group;
    /**
     * Returned by getPriority.
     */
    private int orderBy;
    /**
     * Returned by getCategory, which returns the raw string, for example "Y".
     */
    private String outFlag;
    private String eventCoin;
    /**
     * The int form of eventCoin, returned by getEventPoint; the two are set separately.
     */
    private int eventCoinInt;
    private int successCount;
    /**
     * Returned by getListType.
     */
    private int bridgeType;
    /**
     * Has no getter of its own; it is only tested in isCompleted.
     */
    private int status;
    /**
     * Null until setFiles is called.
     */
    private List<String> files;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The click url of the offer.
     */
    public String getUrl() {
        return url;
    }

    /**
     * The setter name differs from the getter, but both use the url field.
     */
    public void setClickUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getActionPlan() {
        return actionPlan;
    }

    public void setActionPlan(String actionPlan) {
        this.actionPlan = actionPlan;
    }

    /**
     * The reward (coinInt) in points.
     */
    public int getPoint() {
        // Returns the int reward; getCoin returns the separate coin string.
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    /**
     * The first menu category (1 finance, 2 CPA, 3 social, 4 CPS).
     */
    public int getOfferType() {
        return menuCategory1;
    }

    public void setMenuCategory1(int menuCategory1) {
        this.menuCategory1 = menuCategory1;
    }

    public int getMenuCategory2() {
        return menuCategory2;
    }

    public void setMenuCategory2(int menuCategory2) {
        this.menuCategory2 = menuCategory2;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public void setImpressionUrls(List<String> impressionUrls) {
        // Keeps the caller's list object, so later changes the caller makes to that list show
        // through getImpressionUrls.
        this.impressionUrls = impressionUrls;
    }

    /**
     * The ad flag, such as "CPI", "CPE" or "CPC".
     */
    public String getAdFlag() {
        return adFlag;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }

    /**
     * The category label shown on the type badge.
     */
    public String getTypeLabel() {
        return adCategory;
    }

    public void setAdCategory(String adCategory) {
        this.adCategory = adCategory;
    }

    /**
     * The category code that picks the type colour (999 for CPC).
     */
    public int getTypeCode() {
        return adCategoryInt;
    }

    public void setAdCategoryInt(int adCategoryInt) {
        this.adCategoryInt = adCategoryInt;
    }

    /**
     * True for a CPS offer (cps_flag "Y").
     */
    public boolean isSpecialOffer() {
        return cps;
    }

    public void setCps(boolean cps) {
        this.cps = cps;
    }

    /**
     * The try flag of the offer.
     */
    public int getDisplayType() {
        return tryFlag;
    }

    public void setTryFlag(int tryFlag) {
        this.tryFlag = tryFlag;
    }

    /**
     * True for a premium offer, whose list title, sub text and image replace the plain ones.
     */
    public boolean hasAltDescription() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * The list image of a premium offer.
     */
    public String getBannerUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTargetOkPackage() {
        return targetOkPackage;
    }

    public void setTargetOkPackage(String targetOkPackage) {
        this.targetOkPackage = targetOkPackage;
    }

    public String getTargetNoPackage() {
        return targetNoPackage;
    }

    public void setTargetNoPackage(String targetNoPackage) {
        this.targetNoPackage = targetNoPackage;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * The server's order (ordby).
     */
    public int getPriority() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * The out flag; "Y" opens the detail screen first.
     */
    public String getCategory() {
        // Returns the out flag string itself, not a category name.
        return outFlag;
    }

    public void setOutFlag(String outFlag) {
        this.outFlag = outFlag;
    }

    public String getEventCoin() {
        return eventCoin;
    }

    public void setEventCoin(String eventCoin) {
        this.eventCoin = eventCoin;
    }

    public int getEventPoint() {
        return eventCoinInt;
    }

    public void setEventCoinInt(int eventCoinInt) {
        this.eventCoinInt = eventCoinInt;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getListType() {
        return bridgeType;
    }

    public void setBridgeType(int bridgeType) {
        this.bridgeType = bridgeType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Status 1 marks an offer the user has completed.
     */
    public boolean isCompleted() {
        // Only the exact value 1 counts. The default 0, or a value such as 2, gives false.
        return status == 1;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        // Stores the given reference as is, the same as setImpressionUrls.
        this.files = files;
    }
}
