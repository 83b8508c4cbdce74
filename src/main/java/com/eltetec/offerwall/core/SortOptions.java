/*
 * Serializable holder for a sort type, filter mode and enabled flag. The two constants are the
 * sort type values that BaseOfferListPresenter.applySort compares, choosing priority order for 1
 * and point order for 2.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class SortOptions implements Serializable {
    private int filterMode;
    private int sortType;
    private boolean enabled;
    public static final int SORT_ASCENDING = 1;
    public static final int SORT_DESCENDING = 2;

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public int getFilterMode() {
        return filterMode;
    }

    public int getSortType() {
        return sortType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Renders the enabled flag as "Y" or "N".
     */
    public String getEnabledLabel() {
        return enabled ? "Y" : "N";
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
