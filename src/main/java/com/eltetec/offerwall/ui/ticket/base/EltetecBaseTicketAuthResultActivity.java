/*
 * Abstract base for the screen shown after an exchange: the confirm card, the back button and
 * system back all lead to returnToTicketList, which reopens the subclass's ticket screen and
 * closes this one. onCreate binds the confirm card before wiring listeners and coloring it, since
 * both read that field.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketAuthResultActivity extends EltetecCommonTicketActivity {
    protected CardView confirmCard;

    @Override
    protected boolean needsUserCheck() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return getResultLayoutId();
    }

    protected abstract int getResultLayoutId();

    protected abstract Intent createTicketIntent(Context context);

    public void returnToTicketList() {
        Intent intent = createTicketIntent(this);
        // CLEAR_TOP with SINGLE_TOP brings an existing ticket screen in the task to the front and
        // drops the screens above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startWithUser(intent);
        finish();
    }

    public void updateCardColor() {
        int color = OfferUtils.getColorOrDefault(userInfo);
        confirmCard.setCardBackgroundColor(color);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        if (confirmCard != null) {
            confirmCard.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    returnToTicketList();
                }
            });
        }
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                returnToTicketList();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just pops this screen; it always goes through the
        // same return path.
        returnToTicketList();
    }

    @Override
    public void initViews() {
        super.initViews();
        confirmCard = findViewById(R.id.eltetec_confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupListeners();
        updateCardColor();
    }
}
