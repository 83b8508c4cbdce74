/*
 * Serializable holder for a list of PayItem entries and one CheckInEvent; the no-argument
 * constructor makes both non-null.
 */
package com.eltetec.offerwall.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerList implements Serializable {
    public final static String TAG = "com.eltetec.offerwall.a.e0";

    private List<PayItem> items;
    private CheckInEvent checkInEvent;

    public BannerList() {
        items = new ArrayList<>();
        checkInEvent = new CheckInEvent();
    }

    public List<PayItem> getItems() {
        return items;
    }

    public CheckInEvent getCheckInEvent() {
        return checkInEvent;
    }

    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // Dereferences both the list and the event, so passing null to either setter makes this
        // throw NullPointerException.
        return "KbPayInfo : size=" + getItems().size()
                + ", eventCode=" + getCheckInEvent().getEventCode()
                + ", title=" + getCheckInEvent().getStatus()
                + ", button=" + getCheckInEvent().getIconText()
                + ", status=" + getCheckInEvent().getBannerText()
                ;
    }

    /**
     * Stores the given list itself, so later changes by the caller show through getItems.
     */
    public void setItems(List<PayItem> items) {
        this.items = items;
    }

    public void setCheckInEvent(CheckInEvent checkInEvent) {
        this.checkInEvent = checkInEvent;
    }
}
