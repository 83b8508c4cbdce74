/*
 * Shows coupons in a RecyclerView as one header row followed by one row per CouponDetail. Position
 * 0 is the header and position p shows items.get(p - 1), so every index shifts by one between
 * adapter and list. Ticket rows load their image through the ImageLoader taken in the constructor,
 * color point and coupon number from the session, and open the shop link through a debounced
 * click. updateItems swaps the list contents in place and redraws every row.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;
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

public class CouponTicketAdapter extends RecyclerView.Adapter {

    private final Context context;

    /**
     * Read on each bind for the point and coupon number color; a null session or one without view
     * options gets the default color.
     */
    private final UserInfo2 session;

    /**
     * Held by reference and changed in place by updateItems, so the list passed to the constructor
     * changes too.
     */
    private final List<CouponDetail> items;

    private final ImageLoader imageLoader;

    public CouponTicketAdapter(Context context, UserInfo2 session, List<CouponDetail> items) {
        this.context = context;
        this.session = session;
        this.items = items;
        imageLoader = RequestQueueProvider.getRequestQueue(context);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so only position 0 gets the header layout and
        // holders are reused only at the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketViewHolder) {
            TicketViewHolder ticketViewHolder = (TicketViewHolder) holder;
            // Ticket positions run 1 to size: with 3 items, position 3 reads index 2, and any
            // position past size is left unbound.
            if (items.size() >= position) {
                CouponDetail ticket = items.get(position - 1);
                ticketViewHolder.bindTicket(ticket);
            }
            return;
        }
        // Any holder that is not a ticket holder is the header, which only view type 0 creates.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.bind();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final View header = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.eltetec_list_item_coupon_box_ticket_header_kt,
                    parent,
                    false
            );
            return new HeaderViewHolder(header);
        }
        final View item = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.eltetec_list_item_coupon_box_ticket_kt,
                parent,
                false
        );
        return new TicketViewHolder(item);
    }

    /**
     * Clears the held list, then copies tickets in, and redraws all rows because every position
     * and view type may shift.
     */
    public void updateItems(List<CouponDetail> tickets) {
        this.items.clear();
        this.items.addAll(tickets);
        notifyDataSetChanged();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void bind() {}

    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {

        NetworkImageView image;
        AppCompatTextView name;
        AppCompatTextView point;
        AppCompatTextView payDate;
        AppCompatTextView expireDate;
        AppCompatTextView couponNum;
        FrameLayout shopLayout;
        AppCompatTextView shopText;

        TicketViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        void bindTicket(CouponDetail ticket) {
            image.setImageUrl(ticket.getImageUrl(), imageLoader);
            name.setText(ticket.getName());
            point.setText(context.getString(R.string.eltetec_offerwall_kt_ticket_point_unit, OfferUtils.formatNumber(ticket.getPoint())));
            payDate.setText(context.getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_pay, OfferUtils.formatDate(context, ticket.getPayDate())));
            expireDate.setText(context.getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_expire, OfferUtils.formatDate(context, ticket.getExpireDate())));
            couponNum.setText(ticket.getCouponNum());

            // The shop row shows only when both link and label are non-empty; otherwise it is
            // removed from layout.
            if (!TextUtils.isEmpty(ticket.getShopUrl()) && !TextUtils.isEmpty(ticket.getShopText())) {
                shopLayout.setVisibility(View.VISIBLE);
                shopText.setText(ticket.getShopText());
            } else {
                shopLayout.setVisibility(View.GONE);
            }

            // Point and coupon number use the session color, or Constants.DEFAULT_COLOR when
            // the session has no view options.
            final int color = OfferUtils.getColorOrDefault(session);
            point.setTextColor(color);
            couponNum.setTextColor(color);

            // Set on every bind so a holder reused after updateItems opens the current ticket's
            // link, not the one it showed before.
            setShopClickListener(ticket);
        }

        void setShopClickListener(CouponDetail detail) {
            shopLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    OfferUtils.openUrl(context, detail.getShopUrl());
                }
            });
        }

        /**
         * Called once from the constructor; each id must exist in the ticket layout or its field
         * is null when bindTicket runs.
         */
        void bindViews(View view) {
            image = view.findViewById(R.id.eltetec_image);
            name = view.findViewById(R.id.eltetec_name);
            point = view.findViewById(R.id.eltetec_point);
            payDate = view.findViewById(R.id.eltetec_pay_date);
            expireDate = view.findViewById(R.id.eltetec_expire_date);
            couponNum = view.findViewById(R.id.eltetec_coupon_num);
            shopLayout = view.findViewById(R.id.eltetec_shop);
            shopText = view.findViewById(R.id.eltetec_shop_text);
        }
    }
}
