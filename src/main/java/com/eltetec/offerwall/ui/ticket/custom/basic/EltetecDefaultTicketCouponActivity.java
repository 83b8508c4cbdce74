/*
 * Configures the default-skin coupon list: the base coupon activity asks it where a coupon tap
 * goes (the detail activity), where the history action goes, which layout to use and how to build
 * each item view, here the shared coupon item in a two-column grid.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponActivity;

public class EltetecDefaultTicketCouponActivity extends EltetecBaseTicketCouponActivity {
    @Override
    protected Intent createDetailIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketCouponDetailActivity.class);
    }

    /**
     * The history action leads to the ticket menu activity, not to the history activity.
     */
    @Override
    protected Intent createHistoryIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketMenuActivity.class);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return inflateCouponItem(parent);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected int getCouponLayoutId() {
        return R.layout.eltetec_activity_ticket_coupon;
    }
}
