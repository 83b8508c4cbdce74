package com.eltetec.offerwall.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Supplies the header and row views of an offer list and receives its taps.
 */
public interface ItemViewFactory {
    View createHeaderView(ViewGroup parent);

    View createItemView(ViewGroup parent);

    void onSortClicked(AppCompatTextView sortButton);

    void onItemClicked(OfferItem item);

    default void onBindHeader(HeaderOfferListAdapter.HeaderViewHolder holder) {
    }

    default void onBindItem(HeaderOfferListAdapter.ItemViewHolder holder) {
    }

    default void onSelectEvent(CheckInEvent event) {
    }

    default void onPayItemClicked(PayItem payItem) {
    }
}
