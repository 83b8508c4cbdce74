/*
 * Holds the display options of the offer list as plain mutable fields, almost all read and written
 * through one-line accessors. Defaults come from field initializers: header, footer and title
 * shown, subtitle hidden, night mode 1, an empty offerwall title, and tabs and ad detail on.
 * setColor is the only method that transforms its input, turning a hex string into a packed color
 * int with a fallback. getOrientation and isDetailDisabled derive their results from landscape and
 * adDetail instead of keeping fields of their own. UserInfo2 creates a default instance lazily
 * when none was set.
 */
package com.eltetec.offerwall.core;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 뷰 옵션 값들을 저장합니다.
 */
public class OfferInfo implements Serializable {
    public static final String TAG = "com.eltetec.offerwall.a.o4";

    private String bottomText;
    /**
     * Packed color int written only by setColor; it stays 0 until setColor runs, because it has no
     * initializer.
     */
    private int color;
    /**
     * Starts as an empty string rather than null, so reading it before the setter runs yields "".
     */
    private String offerwallTitle = "";
    private String pointUnit;
    private int darkMode;
    /**
     * offerwallType, viewMode, spacing and totalPoint are stored exactly as given, with no range
     * check, and start at 0.
     */
    private int offerwallType;
    private String bottomUrl;
    private int viewMode;
    private int spacing;
    private int totalPoint;
    /**
     * Header, footer and title default to shown and subtitle to hidden; the other flags in this
     * group without an initializer start false.
     */
    private boolean showHeader = true;
    private boolean showFooter = true;
    private boolean showTitle = true;
    private boolean showSubtitle = false;
    private boolean cpsDisabled = false;
    private boolean showIcon;
    private boolean showDivider;
    private boolean landscape = false;
    private boolean clickable;
    private boolean enabled = false;
    /**
     * Starts at 1 while darkMode starts at 0; the two are separate fields with separate setters
     * and are never synchronized here.
     */
    private int nightMode = 1;
    private String title;
    private String subtitle;

    /**
     * Leaves every field at its initializer or Java default, so no option has to be set before the
     * object is used.
     */
    public OfferInfo() {
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setCpsDisabled(boolean cpsDisabled) {
        this.cpsDisabled = cpsDisabled;
    }

    public void setShowSubtitle(boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setOfferwallTitle(String offerwallTitle) {
        this.offerwallTitle = offerwallTitle;
    }

    public void setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
    }

    public int getColor() {
        return color;
    }

    public String getOfferwallTitle() {
        return offerwallTitle;
    }

    public int getOfferwallType() {
        return offerwallType;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public String getPointUnit() {
        return pointUnit;
    }

    public int getViewMode() {
        return viewMode;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isCpsDisabled() {
        return cpsDisabled;
    }

    public boolean isShowSubtitle() {
        return showSubtitle;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDarkMode(int darkMode) {
        this.darkMode = darkMode;
    }

    public void setNightMode(int nightMode) {
        this.nightMode = nightMode;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setOfferwallType(int offerwallType) {
        this.offerwallType = offerwallType;
    }

    /**
     * Accepts a hex color with or without a leading '#': "FF0000" becomes "#FF0000" and parses to
     * opaque red, 0xFFFF0000. Null or empty input, or any string Color.parseColor rejects, such as
     * "#GG0000", sets color to Constants.DEFAULT_COLOR.
     */
    public void setColor(String colorString) {
        if (!TextUtils.isEmpty(colorString)) {
            // The test is contains, not startsWith, so a string with '#' anywhere, like "FF#0000",
            // goes to the parser unchanged, fails there and falls back to the default.
            if (!colorString.contains("#")) {
                colorString = "#" + colorString;
            }

            try {
                color = Color.parseColor(colorString);
            } catch (Exception e) {
                e.printStackTrace();
                color = Constants.DEFAULT_COLOR;
            }
        } else {
            color = Constants.DEFAULT_COLOR;
        }
    }

    public int getNightMode() {
        return nightMode;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public String getBottomUrl() {
        return bottomUrl;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setBottomUrl(String bottomUrl) {
        this.bottomUrl = bottomUrl;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public int getDarkMode() {
        return darkMode;
    }

    /**
     * Overwrites the stored total and does no arithmetic, so callers pass the final value.
     */
    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    // Options set through EltetecOfferwall that no server field carries.
    private boolean enableTab = true;
    private boolean offerwallUnity;
    private boolean enableScrollTopButton;
    /**
     * Starts true, so the detail screen stays on unless setAdDetail(false) is called;
     * isDetailDisabled reports the inverse of this flag.
     */
    private boolean adDetail = true;
    private boolean disableTermsPopup;
    private boolean deviceOption;
    private boolean viewDisabled;

    public void setEnableTab(boolean enableTab) {
        this.enableTab = enableTab;
    }

    public boolean isEnableTab() {
        return enableTab;
    }

    public void setOfferwallUnity(boolean offerwallUnity) {
        this.offerwallUnity = offerwallUnity;
    }

    public boolean isOfferwallUnity() {
        return offerwallUnity;
    }

    public void setEnableScrollTopButton(boolean enableScrollTopButton) {
        this.enableScrollTopButton = enableScrollTopButton;
    }

    public boolean isEnableScrollTopButton() {
        return enableScrollTopButton;
    }

    public void setAdDetail(boolean adDetail) {
        this.adDetail = adDetail;
    }

    public boolean isAdDetail() {
        return adDetail;
    }

    public void setDisableTermsPopup(boolean disableTermsPopup) {
        this.disableTermsPopup = disableTermsPopup;
    }

    public boolean isDisableTermsPopup() {
        return disableTermsPopup;
    }

    public void setDeviceOption(boolean deviceOption) {
        this.deviceOption = deviceOption;
    }

    public boolean isDeviceOption() {
        return deviceOption;
    }

    /**
     * 1 when the list is shown in landscape, else 0.
     */
    public int getOrientation() {
        return landscape ? 1 : 0;
    }

    /**
     * The detail screen is off when the host turned it off.
     */
    public boolean isDetailDisabled() {
        // Has no field of its own and is derived from adDetail, so after setAdDetail(false) this
        // returns true.
        return !adDetail;
    }

    public void setViewDisabled(boolean viewDisabled) {
        this.viewDisabled = viewDisabled;
    }

    /**
     * A disabled embedded view closes at once instead of showing the list.
     */
    public boolean isViewDisabled() {
        return viewDisabled;
    }

    /**
     * Unlike several fields above, none of the fields in this group has an initializer, so each
     * starts at false, null or 0 until its setter runs.
     */
    private boolean grid;
    private boolean hidden;
    private boolean eventReward;
    private String bannerImageUrl;
    private String bannerLinkUrl;
    private boolean bridge;
    private boolean animated;
    private boolean visible;
    private boolean showLogo;
    private boolean bannerVisible;
    private boolean backVisible;
    private boolean categoryVisible;
    private boolean sortVisible;
    private int style;
    private int layout;
    private int categoryStyle;
    private int listStyle;
    private int tabIndex;

    /** Two columns instead of one row per offer. */
    public boolean isGrid() {
        return grid;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Reads the eventReward field; it uses a has- prefix where the other boolean getters use is-.
     */
    public boolean hasEventReward() {
        return eventReward;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBannerLinkUrl() {
        return bannerLinkUrl;
    }

    public void setBridge(boolean bridge) {
        this.bridge = bridge;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setBannerVisible(boolean bannerVisible) {
        this.bannerVisible = bannerVisible;
    }

    public void setBackVisible(boolean backVisible) {
        this.backVisible = backVisible;
    }

    public void setCategoryVisible(boolean categoryVisible) {
        this.categoryVisible = categoryVisible;
    }

    public void setSortVisible(boolean sortVisible) {
        this.sortVisible = sortVisible;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setCategoryStyle(int categoryStyle) {
        this.categoryStyle = categoryStyle;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
