/*
 * Shows HistoryItem entries in a RecyclerView. Each row inflates the ticket history layout and
 * caches its five text views once. bind then fills the title, date, formatted reward and status,
 * and shows an expiry line only when the item has an expiry date. The adapter keeps the list it
 * was given, and setItems clears and refills that same list before redrawing every row. The reward
 * text color depends on the item's reward state.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

public class TicketHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The list object passed to the constructor is kept as is, and setItems mutates it in place,
     * so it must be a modifiable list.
     */
    private final List<HistoryItem> items;
    private final Context context;

    public TicketHistoryAdapter(Context context,
                                List<HistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position as the view type, so each position forms its own type and holders
        // are not reused across positions; onCreateViewHolder ignores the value and inflates the
        // same layout every time.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_histroy_ticket, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        // A position past the end of the list binds nothing, so the holder keeps whatever text it
        // showed before.
        if (items.size() > position) {
            holder.bind(items.get(position));
        }
    }

    public void setItems(List<HistoryItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // Redraws every row, because the whole content may have changed.
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleView;
        private AppCompatTextView dateView;
        private AppCompatTextView expireView;
        private AppCompatTextView rewardView;
        private AppCompatTextView rewardStatusView;

        ViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        void bind(HistoryItem item) {
            titleView.setText(item.getTitle());
            dateView.setText(item.getDate());
            // 리워드 금액
            rewardView.setText(OfferUtils.formatNumber(item.getReward()));
            rewardStatusView.setText(item.getRewardStatus());
            // 리워드 상태에 따라 글자색 변경
            if (item.getRewardState() == 0) {
                rewardView.setTextColor(ContextCompat.getColor(context, R.color.eltetec_black));
            } else {
                rewardView.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_04));
            }
            // An item with no expiry date hides the expiry row and returns early; the later
            // VISIBLE call is needed because an earlier bind may have hidden that row.
            if (TextUtils.isEmpty(item.getExpireDate())) {
                expireView.setVisibility(View.GONE);
                return;
            }
            expireView.setVisibility(View.VISIBLE);
            // The expiry date is passed as the format argument of a string resource.
            String expire = context.getString(R.string.eltetec_offerwall_ticket_history_expire, item.getExpireDate());
            expireView.setText(expire);
        }

        /**
         * Called once from the constructor so that bind can use the cached views without repeated
         * lookups.
         */
        void findViews(View view) {
            titleView = view.findViewById(R.id.eltetec_history_title);
            dateView = view.findViewById(R.id.eltetec_history_date);
            expireView = view.findViewById(R.id.eltetec_history_expire);
            rewardView = view.findViewById(R.id.eltetec_history_reward);
            rewardStatusView = view.findViewById(R.id.eltetec_history_reward_status);
        }
    }
}
