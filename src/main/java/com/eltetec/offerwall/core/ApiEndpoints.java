/*
 * Holds the server base URL and the relative endpoint paths that request-making view models
 * combine into full addresses. Subclasses inherit the protected fields and build each URL as
 * baseUrl plus one path, as BridgeViewModel does. The class has no methods of its own and extends
 * ViewModel so that its subclasses are ViewModels.
 */
package com.eltetec.offerwall.core;

import androidx.lifecycle.ViewModel;

public class ApiEndpoints extends ViewModel {
    private final String protocol = "https://";
    private final String host = "sdkapi.offerwall.example/new/";

    /**
     * Built per instance from the scheme and host. The host ends with a slash, so each path below
     * starts without one; for example, baseUrl + checkInPath gives the host directory followed by
     * check_in.pin.
     */
    protected final String baseUrl = protocol + host;

    /**
     * Paths are relative to baseUrl. Some sit in api/ subdirectories, so the depth of the
     * resulting URL differs per endpoint.
     */
    protected final String offerSdkPath = "offerSDK.pin";
    protected final String bannerPath = "buzzvil/Banner.pin";
    protected final String viewSdkPath = "viewSDK.pin";
    protected final String attpPath = "attp.pin";
    protected final String compPath = "comp.pin";
    protected final String sucPath = "suc.pin";
    protected final String setPath = "set.pin";
    protected final String offerPointListPath = "offer_point_lists.pin";
    protected final String offerCsAppPath = "offer_cs_app.pin";
    protected final String offerCsRegPath = "offer_cs_reg.pin";
    protected final String sdkKeyPath = "sdk_key.pin";
    protected final String pointMainInfoPath = "api/tcoin/point_main_info.pin";
    protected final String pointUseListPath = "api/tcoin/point_use_list.pin";
    protected final String pointUseBuyPath = "api/tcoin/point_use_buy.pin";
    protected final String adPointPath = "adpoint.pin";
    protected final String offerTotalPointProdListPath = "api/product/offer_total_point_prod_list.pin";
    protected final String offerHistoryPath = "offer_history.pin";
    protected final String prodListPath = "api/product/prod_list.pin";
    protected final String prodViewPath = "api/product/prod_view.pin";
    protected final String prodBuyPath = "api/product/prod_buy.pin";
    protected final String smsSendPath = "api/product/sms_send.pin";
    protected final String smsAuthPath = "api/product/sms_auth.pin";
    protected final String couponBoxPath = "api/product/coupon_box.pin";
    protected final String ktExchangePath = "api/product/kt_exchange.pin";
    protected final String lguplusOfferCpsFrontPath = "api/lguplus/offerSDK_CPS_Front.pin";
    protected final String lguplusOfferSdkPath = "api/lguplus/offerSDK.pin";
    protected final String lguplusViewCpaFrontPath = "api/lguplus/viewSDK_CPA_Front.pin";
    protected final String checkInPath = "check_in.pin";
}
