/*
 * Carries one inquiry's six text fields, all set together by the constructor and each replaceable
 * through its own setter. UserInfo2.withInquiry reads them back through the getters and copies
 * them into a request parameter map, adding the app key only when it is non-empty. The class
 * implements Serializable, and every field is a String.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class InquiryData implements Serializable {
    private String category;
    private String appKey;
    private String userName;
    private String phone;
    private String email;
    private String context;

    /**
     * Stores each argument as given with no null or empty checks, so null values reach withInquiry
     * unchanged and are put into its HashMap as null entries.
     */
    public InquiryData(
            String category, String appKey,
            String userName, String phone, String email,
            String context) {
        this.category = category;
        this.appKey = appKey;
        this.userName = userName;
        this.phone = phone;
        this.email = email;
        this.context = context;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCategory() {
        return category;
    }

    public String getContext() {
        return context;
    }

    public String getEmail() {
        return email;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
