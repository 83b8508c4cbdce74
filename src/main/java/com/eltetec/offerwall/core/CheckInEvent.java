/*
 * Serializable holder for one check-in event: banner and icon text, an event code, and a status
 * that stays 0 until set. CheckInViewModel fills it from the server reply and reads its event code
 * back when it posts a check-in.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class CheckInEvent implements Serializable {

    private String bannerText;

    private String iconText;

    private int status = 0;

    private String eventCode;

    public String getIconText() {
        return iconText;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public int getStatus() {
        return status;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getBannerText() {
        return bannerText;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
