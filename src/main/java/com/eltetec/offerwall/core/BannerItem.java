/*
 * Holds one banner's data through plain setters and getters. Because it is Serializable, it can be
 * written into an Intent or a Bundle.
 */
package com.eltetec.offerwall.core;

/**
 * A banner of the ticket main page.
 */
public class BannerItem implements java.io.Serializable {
    private String appKey;
    private String landingUrl;
    private String bannerImage;
    private boolean outLink;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    /**
     * Returns the value stored by setLandingUrl.
     */
    public String getUrl() {
        return landingUrl;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setOutLink(boolean outLink) {
        this.outLink = outLink;
    }

    /**
     * Reports the flag stored by setOutLink.
     */
    public boolean isWebLink() {
        return outLink;
    }
}
