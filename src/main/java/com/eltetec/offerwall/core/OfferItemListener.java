package com.eltetec.offerwall.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the row view of an offer list and receives taps on its offers.
 */
public interface OfferItemListener {
    View createItemView(ViewGroup parent);

    void onItemClick(OfferItem item);
}
