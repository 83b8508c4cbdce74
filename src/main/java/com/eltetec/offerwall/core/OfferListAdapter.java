/*
 * Supplies RecyclerView rows for a list of offers, each with an icon, a title, a description and a
 * colored reward label. onCreateViewHolder lets the listener provide the row view and otherwise
 * inflates the default layout. OfferViewHolder looks up its child views once, and bind fills them
 * from one item, using the user info for the reward color and text. Row taps go to the listener's
 * onItemClick with the bound item.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final UserInfo2 params;
    private final List<OfferItem> items;
    private final OfferItemListener clickListener;

    private final ImageLoader imageLoader;

    public OfferListAdapter(Context context, UserInfo2 params, List<OfferItem> items, OfferItemListener eventListener) {
        this.context = context;
        this.params = params;
        this.items = items;
        this.clickListener = eventListener;
        // One image loader shared by all rows and passed to each icon view.
        this.imageLoader = RequestQueueProvider.getRequestQueue(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates OfferViewHolder.
        this.bindViewHolder((OfferViewHolder) holder, position);
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // A custom row view needs the same view ids as the default layout, because findViews looks
        // up each id and bind uses the views without null checks.
        if (clickListener != null && clickListener.createItemView(parent) != null) {
            view = clickListener.createItemView(parent);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.eltetec_list_item_bridge, parent, false);
        }
        return new OfferViewHolder(view);
    }

    public void bindViewHolder(@NonNull OfferViewHolder holder, int position) {
        // A position past the end of the list is skipped silently instead of throwing.
        if (items.size() > position) {
            holder.bind(items.get(position), position);
        }
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        NetworkImageView iconView;
        AppCompatTextView titleView;
        AppCompatTextView contentView;
        AppCompatTextView rewardView;

        OfferViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        void findViews(View itemView) {
            container = itemView.findViewById(R.id.eltetec_layout_container);
            iconView = itemView.findViewById(R.id.eltetec_image_icon);
            titleView = itemView.findViewById(R.id.eltetec_title);
            contentView = itemView.findViewById(R.id.eltetec_content);
            rewardView = itemView.findViewById(R.id.eltetec_reward);
        }

        void bind(OfferItem item, int position) {
            iconView.setImageUrl(item.getIconUrl(), imageLoader);

            titleView.setText(item.getTitle());

            if (OfferUtils.isCpiOffer(params)) {
                contentView.setText(item.getDescription());
            } else {
                if (item.hasAltDescription()) {
                    contentView.setText(item.getDescription());
                } else {
                    contentView.setText(item.getDescription());
                }
            }

            // Color and reward text depend only on the adapter's user info and the item's points,
            // so every row follows the same styling rules.
            int color = OfferUtils.getColorOrDefault(params);
            rewardView.setTextColor(color);
            rewardView.setText(OfferUtils.getPlusText(context, item.getPoint(), params));

            // Each bind sets a new listener that replaces the old one, so a recycled row reports
            // the item it now shows.
            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(item);
                    }
                }
            });
        }
    }
}
