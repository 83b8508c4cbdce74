/*
 * setIndicator rebuilds a row of count ImageView dots and stores both drawables.
 * setSelectedPosition then redraws every dot from those stored drawables.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One dot per banner page; the dot of the shown page uses the "on" drawable.
 */
public class EltetecKtTicketDot extends LinearLayout {
    private int offRes;
    private int onRes;

    public EltetecKtTicketDot(Context context) {
        super(context);
    }

    public EltetecKtTicketDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(int count, int offRes, int onRes, int selected) {
        this.offRes = offRes;
        this.onRes = onRes;
        // Old dots are removed first, so a repeated call with a smaller count leaves no extra
        // dots.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            // These padding values are raw pixels, not dp.
            dot.setPadding(4, 0, 4, 0);
            addView(dot);
        }
        setSelectedPosition(selected);
    }

    public void setSelectedPosition(int position) {
        int count = getChildCount();
        // position % count wraps, so with 3 dots, position 4 lights dot 1. With no dots the loop
        // never runs, so the modulo never divides by zero. A negative position lights no dot.
        for (int i = 0; i < count; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position % count ? onRes : offRes);
        }
    }
}
