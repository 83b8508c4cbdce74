package com.eltetec.offerwall.core;

/**
 * Result of a participation request: the app key it concerns, the url to open and a message to
 * show.
 */
public class OfferEvent implements java.io.Serializable {
    private final String appKey;
    private final String url;
    private final String message;

    public OfferEvent(String appKey, String url, String message) {
        this.appKey = appKey;
        this.url = url;
        this.message = message;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }
}
