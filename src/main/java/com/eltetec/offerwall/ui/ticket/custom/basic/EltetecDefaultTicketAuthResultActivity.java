/*
 * Fills the base exchange result screen's hooks, with the layout and the ticket intent each
 * reached through an overridable method. initViews looks up the footer and result containers after
 * the base views. After the base onCreate, bindResult makes the result container visible.
 * finishResult hands off to returnToTicketList.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthResultActivity;

/**
 * Exchange result of the basic theme; it returns to the default ticket screen.
 */
public class EltetecDefaultTicketAuthResultActivity extends EltetecBaseTicketAuthResultActivity {
    protected View footerLayout;
    private View resultLayout;

    @Override
    protected int getResultLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return R.layout.eltetec_activity_ticket_auth_result;
    }

    @Override
    protected Intent createTicketIntent(Context context) {
        return getTicketActivityIntent(context);
    }

    protected Intent getTicketActivityIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketActivity.class);
    }

    @Override
    public void initViews() {
        super.initViews();
        footerLayout = findViewById(R.id.eltetec_footer_container);
        // findViewById gives null when the layout lacks this id, and showResultViews allows for
        // that.
        resultLayout = findViewById(R.id.eltetec_layout_container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If resultLayout is still null here, bindResult shows nothing.
        bindResult();
    }

    public void bindResult() {
        showResultViews();
    }

    protected void showResultViews() {
        if (resultLayout != null) {
            resultLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void finishResult() {
        returnToTicketList();
    }
}
