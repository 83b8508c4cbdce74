/*
 * Holds one ticket main page as a serializable bean: coupon and banner lists, the big banner's
 * image and url, and a point total. Each value is stored by a setter and read back unchanged by a
 * getter, though some getters use different names from their setters.
 */
package com.eltetec.offerwall.core;

import java.util.List;

/**
 * The ticket main page: coupons, banners, the big banner and the total point.
 */
public class OfferPage implements java.io.Serializable {
    private List<CouponItem> coupons;
    private List<BannerItem> banners;
    private String bigBannerImage;
    private String bigBannerUrl;
    private int totalPoint;

    public void setCoupons(List<CouponItem> coupons) {
        this.coupons = coupons;
    }

    public List<CouponItem> getCoupons() {
        return coupons;
    }

    public void setBanners(List<BannerItem> banners) {
        this.banners = banners;
    }

    public List<BannerItem> getBanners() {
        return banners;
    }

    public void setBigBannerImage(String bigBannerImage) {
        this.bigBannerImage = bigBannerImage;
    }

    /**
     * Returns the image stored by setBigBannerImage.
     */
    public String getBannerImage() {
        return bigBannerImage;
    }

    public void setBigBannerUrl(String bigBannerUrl) {
        this.bigBannerUrl = bigBannerUrl;
    }

    /**
     * Returns the url stored by setBigBannerUrl.
     */
    public String getBannerLink() {
        return bigBannerUrl;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    /**
     * Returns the value stored by setTotalPoint, or 0 if it was never set.
     */
    public int getPoint() {
        return totalPoint;
    }
}
