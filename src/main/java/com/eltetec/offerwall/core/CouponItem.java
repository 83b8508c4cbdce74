/*
 * Holds one shop product as plain serializable fields with setters and getters, several of which
 * read a differently named field: getIndex returns cpNo, getType returns prodType, getImageUrl
 * returns image, and getRequiredPoint returns minusPoint. Besides the product data it carries two
 * int fields, iconRes and moreTextRes, which are stored and returned exactly as given.
 */
package com.eltetec.offerwall.core;

/**
 * A product (mobile coupon) of the ticket shop, from prod_list / prod_view.
 */
public class CouponItem implements java.io.Serializable {
    private int cpNo;
    private int prodType;
    private String brand;
    private String name;
    private String image;
    private int minusPoint;
    private String description;
    private String caption;
    private int iconRes;
    private int moreTextRes;

    public void setCpNo(int cpNo) {
        this.cpNo = cpNo;
    }

    /**
     * Returns cpNo, the value set by setCpNo.
     */
    public int getIndex() {
        return cpNo;
    }

    public void setProdType(int prodType) {
        this.prodType = prodType;
    }

    public int getType() {
        return prodType;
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
     * Returns the value set by setMinusPoint, with no conversion.
     */
    public int getRequiredPoint() {
        return minusPoint;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setMoreTextRes(int moreTextRes) {
        this.moreTextRes = moreTextRes;
    }

    public int getMoreTextRes() {
        return moreTextRes;
    }
}
