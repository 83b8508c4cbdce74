/*
 * A serializable holder for a list of history rows and the start and end dates of the range they
 * cover, kept as the strings given.
 */
package com.eltetec.offerwall.core;

import java.util.List;

/**
 * One page of the point history with its date range.
 */
public class HistoryPage implements java.io.Serializable {
    private String startDate;
    private String endDate;
    /**
     * The setter stores the list reference itself, so later changes to that list show through
     * getItems.
     */
    private List<HistoryItem> items;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setItems(List<HistoryItem> items) {
        this.items = items;
    }

    public List<HistoryItem> getItems() {
        return items;
    }
}
