/*
 * Gives the base ticket history screen its layout, an intent to the basic coupon screen, and a
 * filter dialog titled with the search filter string and confirmed with the search ok string.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHistoryActivity;

/**
 * Ticket history of the basic theme, filtered by period and status.
 */
public class EltetecDefaultTicketHistoryActivity extends EltetecBaseTicketHistoryActivity {
    @Override
    protected Dialog createDefaultFilterDialog() {
        return buildFilterDialog(0, R.string.eltetec_offerwall_ticket_history_search_filter,
                R.string.eltetec_offerwall_ticket_history_search_ok);
    }

    @Override
    protected int getHistoryLayoutId() {
        return R.layout.eltetec_activity_ticket_history;
    }

    @Override
    protected Intent createCouponIntent(Context context) {
        // The same class that the basic ticket menu opens as its primary screen.
        return new Intent(context, EltetecDefaultTicketCouponActivity.class);
    }
}
