/*
 * Serializable bean for one payable item: an app key, a landing URL, display text and an enabled
 * flag, each with a plain getter and setter. The fields stay null and false until set.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class PayItem implements Serializable {
    private String appKey;
    private String landingUrl;
    private String textPhrases;
    private boolean enabled;

    public String getAppKey() {
        return appKey;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getTextPhrases() {
        return textPhrases;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setTextPhrases(String textPhrases) {
        this.textPhrases = textPhrases;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
