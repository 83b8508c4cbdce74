/*
 * Shows coupons in a RecyclerView. The listener inflates every row, and the adapter fills an
 * optional name and point text by id. It then lets the listener adjust the row and sends debounced
 * taps back with that row's coupon. The two show flags are fixed at construction, while setCoupons
 * can swap the whole list and redraw at any time.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

/**
 * The coupons of the ticket screens, each row built by the listener; tapping a row hands its
 * coupon to the listener.
 */
public class TicketCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final UserInfo2 userInfo;
    private List<CouponItem> items;
    private final boolean showPoint;
    private final boolean showName;
    private final CouponItemListener listener;

    public TicketCouponAdapter(Context context, UserInfo2 userInfo, List<CouponItem> items,
                               boolean showPoint, boolean showName, CouponItemListener listener) {
        this.context = context;
        this.userInfo = userInfo;
        this.items = items;
        this.showPoint = showPoint;
        this.showName = showName;
        this.listener = listener;
    }

    public void setCoupons(List<CouponItem> items) {
        this.items = items;
        // Redraws every row, because there is no per-item diff.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(listener.createItemView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponItem item = items.get(position);
        TextView name = holder.itemView.findViewById(R.id.eltetec_name);
        TextView point = holder.itemView.findViewById(R.id.eltetec_point);
        // A row layout may omit either view, and a missing one is skipped.
        if (name != null) {
            name.setVisibility(showName ? View.VISIBLE : View.GONE);
            name.setText(item.getName());
        }
        if (point != null) {
            point.setVisibility(showPoint ? View.VISIBLE : View.GONE);
            // The required points are formatted with the session's unit by OfferUtils.
            point.setText(OfferUtils.formatPointWithUnit(item.getRequiredPoint(), userInfo));
        }
        // Runs after the default fields are filled, so the listener can override them.
        listener.onItemBound(item);
        // A new listener is set on each bind and captures this item, so a recycled row reports its
        // current coupon.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onCouponClick(item);
            }
        });
    }
}
