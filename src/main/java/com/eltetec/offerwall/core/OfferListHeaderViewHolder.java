/*
 * A RecyclerView header row for offer lists. The constructor fixes the row height, and bind
 * attaches click listeners that forward taps to the provider. Listeners exist only after bind has
 * been called.
 */
package com.eltetec.offerwall.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

/**
 * The list header of offerwalls with banners: its height comes from the list, its sort button and
 * event banner report to the header provider.
 */
public class OfferListHeaderViewHolder extends RecyclerView.ViewHolder {
    private final BannerList banners;
    private final ItemViewFactory provider;

    public OfferListHeaderViewHolder(@NonNull View itemView, BannerList banners, int headerHeight, ItemViewFactory provider) {
        super(itemView);
        this.banners = banners;
        this.provider = provider;
        // The height is set only when it is positive and layout params are present. Zero or a
        // negative value keeps the layout's own height.
        if (headerHeight > 0 && itemView.getLayoutParams() != null) {
            itemView.getLayoutParams().height = headerHeight;
        }
    }

    public void bind() {
        AppCompatTextView sortText = itemView.findViewById(R.id.eltetec_sort_text);
        // When the layout lacks the sort view, or there is no provider, no listener is attached.
        if (sortText != null && provider != null) {
            sortText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    provider.onSortClicked(sortText);
                }
            });
        }
        View banner = itemView.findViewById(R.id.eltetec_header_banner);
        if (banner != null && banners != null && provider != null) {
            banner.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The check-in event is always reported first. The first banner item is then
                    // reported too, but only when the item list is not empty.
                    provider.onSelectEvent(banners.getCheckInEvent());
                    if (!banners.getItems().isEmpty()) {
                        provider.onPayItemClicked(banners.getItems().get(0));
                    }
                }
            });
        }
    }
}
