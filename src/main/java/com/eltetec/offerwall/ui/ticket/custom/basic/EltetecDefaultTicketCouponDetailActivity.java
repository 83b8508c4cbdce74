/*
 * Ties the base coupon detail screen to the basic theme: its layout, plus explicit intents to the
 * basic auth result and history screens.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponDetailActivity;

/**
 * Coupon detail of the basic theme; confirming goes to the exchange result.
 */
public class EltetecDefaultTicketCouponDetailActivity extends EltetecBaseTicketCouponDetailActivity {
    @Override
    protected int getCouponDetailLayoutId() {
        return R.layout.eltetec_activity_ticket_coupon_detail;
    }

    @Override
    protected Intent createConfirmIntent(Context context) {
        // The target screen's ticket intent leads back to EltetecDefaultTicketActivity.
        return new Intent(context, EltetecDefaultTicketAuthResultActivity.class);
    }

    @Override
    protected Intent createHistoryIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketHistoryActivity.class);
    }
}
