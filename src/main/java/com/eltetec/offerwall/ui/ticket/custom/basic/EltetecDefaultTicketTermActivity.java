/*
 * Fills in the default terms screen with its layout, the ticket home as the next activity, and a
 * user code chosen from the stored public key.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.PrefsStore;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketTermActivity;

public class EltetecDefaultTicketTermActivity extends EltetecBaseTicketTermActivity {
    @Override
    protected Intent createNextIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.eltetec_activity_ticket_term;
    }

    /**
     * Returns the first fixed code only when the stored key equals it exactly; any other stored
     * key maps to the second fixed code.
     */
    @Override
    protected String getUserCode() {
        String userCode = PrefsStore.getInstance().getPubKey(this);
        if (userCode.equals("911626")) {
            return "911626";
        }
        return "910693";
    }
}
