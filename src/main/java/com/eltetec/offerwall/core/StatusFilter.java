package com.eltetec.offerwall.core;

import com.eltetec.offerwall.R;

/**
 * Kind of points shown in the ticket history; getValue is sent as point_type.
 */
public enum StatusFilter {
    all(0, R.string.eltetec_offerwall_ticket_history_status_all),
    save(1, R.string.eltetec_offerwall_ticket_history_status_save),
    use(2, R.string.eltetec_offerwall_ticket_history_status_use);

    private final int value;
    private final int label;

    StatusFilter(int value, int label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    /**
     * String resource of the label.
     */
    public int getLabel() {
        return label;
    }
}
