package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketMenuActivity;

/**
 * Ticket menu of the basic theme: the coupon list and the ticket history.
 */
public class EltetecDefaultTicketMenuActivity extends EltetecBaseTicketMenuActivity {
    @Override
    protected Intent createPrimaryIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketCouponActivity.class);
    }

    @Override
    protected Intent createSecondaryIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketHistoryActivity.class);
    }
}
