package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketTermActivity;

/**
 * Terms screen of the KT ticket; accepting leads to the KT ticket screen.
 */
public class EltetecKtTicketTermActivity extends EltetecDefaultTicketTermActivity {
    @Override
    protected Intent createNextIntent(Context context) {
        return new Intent(context, EltetecKtTicketActivity.class);
    }
}
