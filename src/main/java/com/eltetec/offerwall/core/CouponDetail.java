/*
 * Holds one bought coupon as plain serializable fields, filled through setters. Several getters
 * read a differently named field: getCouponNum returns pinNo, getPoint returns minusPoint,
 * getImageUrl returns image, getDesc returns description, and getShopText and getShopUrl return
 * the two ktShop fields.
 */
package com.eltetec.offerwall.core;

/**
 * A bought coupon (pin) of the coupon box, from coupon_box / prod_buy.
 */
public class CouponDetail implements java.io.Serializable {
    /**
     * Same string as OfferwallExtras.EXTRA_MOBILE_COUPON, so code using either name refers to the
     * same extra.
     */
    public static final String KEY = OfferwallExtras.EXTRA_MOBILE_COUPON;

    private String pinNo;
    private String payDate;
    private String expireDate;
    private String brand;
    private String name;
    private String image;
    private int minusPoint;
    private String description;
    private String ktShopText;
    private String ktShopUrl;

    public void setPinNo(String pinNo) {
        this.pinNo = pinNo;
    }

    /**
     * Returns the pin number set by setPinNo.
     */
    public String getCouponNum() {
        return pinNo;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return image;
    }

    public void setMinusPoint(int minusPoint) {
        this.minusPoint = minusPoint;
    }

    /**
     * Returns the value set by setMinusPoint unchanged.
     */
    public int getPoint() {
        return minusPoint;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDesc() {
        return description;
    }

    public void setKtShopText(String ktShopText) {
        this.ktShopText = ktShopText;
    }

    public String getShopText() {
        return ktShopText;
    }

    public void setKtShopUrl(String ktShopUrl) {
        this.ktShopUrl = ktShopUrl;
    }

    public String getShopUrl() {
        return ktShopUrl;
    }
}
