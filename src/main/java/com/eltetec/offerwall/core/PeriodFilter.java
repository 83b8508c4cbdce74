package com.eltetec.offerwall.core;

import com.eltetec.offerwall.R;

/**
 * Period of the ticket history; the ordinal is sent as period_type.
 */
public enum PeriodFilter {
    week(R.string.eltetec_offerwall_ticket_history_period_week),
    month(R.string.eltetec_offerwall_ticket_history_period_month),
    threeMonths(R.string.eltetec_offerwall_ticket_history_period_3month);

    private final int label;

    PeriodFilter(int label) {
        this.label = label;
    }

    /**
     * String resource of the label.
     */
    public int getLabel() {
        return label;
    }
}
