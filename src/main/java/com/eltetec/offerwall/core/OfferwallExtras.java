/*
 * Constant keys under which named values are stored, such as the app key, a list, a tab position,
 * contact fields, a web view URL, and ticket, bridge and coupon data. Each key is a distinct
 * string with the ELTETEC_OFFERWALL_ prefix.
 */
package com.eltetec.offerwall.core;

public class OfferwallExtras {

    /**
     * A value stored under one of these keys can only be read back with the same string, so writer
     * and reader must use the same constant.
     */
    public static final String EXTRA_APP_KEY = "ELTETEC_OFFERWALL_APP_KEY";
    public static final String EXTRA_LIST = "ELTETEC_OFFERWALL_LIST";
    public static final String EXTRA_TAB_POSITION = "ELTETEC_OFFERWALL_TAB_POSITION";
    public static final String EXTRA_CONTACT_TITLE = "ELTETEC_OFFERWALL_CONTACT_TITLE";
    public static final String EXTRA_CONTACT_TYPE = "ELTETEC_OFFERWALL_CONTACT_TYPE";
    public static final String EXTRA_CONTACT_REQ_SET = "ELTETEC_OFFERWALL_CONTACT_REQ_SET";
    public static final String EXTRA_WEBVIEW_URL = "ELTETEC_OFFERWALL_WEBVIEW_URL";
    public static final String EXTRA_TICKET_COUPON_INDEX = "ELTETEC_OFFERWALL_TICKET_COUPON_INDEX";
    public static final String EXTRA_TICKET_POINT = "ELTETEC_OFFERWALL_TICKET_POINT";
    public static final String EXTRA_KT_TICKET_COUPON_BOX = "ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX";
    public static final String EXTRA_BRIDGE_PRICE = "ELTETEC_OFFERWALL_BRIDGE_PRICE";
    public static final String EXTRA_MOBILE_COUPON = "ELTETEC_OFFERWALL_MOBILE_COUPON";

}
