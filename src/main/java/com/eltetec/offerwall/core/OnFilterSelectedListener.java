package com.eltetec.offerwall.core;

/**
 * Gets the index of the filter chosen in the sort filter dialog.
 */
public interface OnFilterSelectedListener {
    void onFilterSelected(int selected);
}
