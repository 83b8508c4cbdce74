package com.eltetec.offerwall.core;

/**
 * Result of the history search filter dialog: the chosen period and status indices.
 */
public interface FilterListener {
    void onFilterApplied(int selectedPeriod, int selectedCondition);

    void onCancel();
}
