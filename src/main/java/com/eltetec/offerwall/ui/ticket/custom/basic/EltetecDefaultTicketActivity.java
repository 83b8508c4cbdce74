/*
 * Supplies the default-skin ticket home by telling the base ticket activity which activities to
 * open for points, history, own coupons, help and coupon detail, and how to lay out and show
 * coupons. The base class calls these hooks. This subclass holds no state of its own, shows
 * coupons in a two-column grid, and returns a default coupon as the selection.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CouponItem;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketActivity;

import java.util.List;

public class EltetecDefaultTicketActivity extends EltetecBaseTicketActivity {
    @Override
    protected Intent createPointIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketMenuActivity.class);
    }

    @Override
    protected Intent createHistoryIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketHistoryActivity.class);
    }

    @Override
    protected Intent createMyPointIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketCouponActivity.class);
    }

    @Override
    protected Intent createHelpIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketHelpActivity.class);
    }

    @Override
    protected Intent createCouponIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketCouponDetailActivity.class);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, so coupons fill row by row: the fifth coupon starts the third row.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected View createCouponView(ViewGroup parent) {
        return inflateCouponItem(parent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.eltetec_activity_ticket;
    }

    /**
     * Left empty, so the default screen adds nothing to the header; EltetecKtTicketActivity
     * overrides it to bind its banners.
     */
    @Override
    protected void updateHeader() {
    }

    @Override
    protected CouponItem getSelectedCoupon() {
        return createDefaultCoupon();
    }

    @Override
    protected void onCouponsLoaded(List<CouponItem> items) {
        showCoupons(items);
    }
}
