package com.eltetec.offerwall.core;

import java.io.Serializable;

/**
 * Plain serializable holder. Unset fields stay null, and enabled stays false until it is set.
 */
public class PayItem implements Serializable {
    private String name;
    private String value;
    private String url;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
