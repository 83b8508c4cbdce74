/*
 * Detail screen with its own layout that writes the point line itself. Depending on the point
 * type, it shows the confirm text or, for CPI offers, the coin amount with the marked part
 * colored; otherwise it shows a participation-complete message.
 */
package com.eltetec.offerwall.ui.custom.toomics;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecToomicsDetailActivity extends EltetecDefaultDetailActivity {

    @Override
    protected void showPointText(AppCompatTextView textView) {
        // Stays empty when a colored span has already been set, so the check at the end writes the
        // plain message only for the other branches.
        String pointInfoText = "";
        int pointType = getPointType();
        switch (pointType) {
            case 1:
                SpannableString text = formatCoinText(detail.getConfirmText());
                textView.setText(text);
                break;
            case 2:
                if (TextUtils.equals(detail.getType(), "CPI")) {
                    SpannableString coinText = formatCoinText(detail.getCoin());
                    textView.setText(coinText);
                } else {
                    pointInfoText = getString(R.string.eltetec_offerwall_participation_complete);
                }
                break;
            case 0:
            default:
                pointInfoText = getString(R.string.eltetec_offerwall_participation_complete);
                break;
        }
        if (!TextUtils.isEmpty(pointInfoText)) {
            textView.setText(pointInfoText);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.eltetec_detail_activity_toomics;
    }

    // The coin amount is marked with '|' characters; the markers are removed and the marked part is colored.
    private SpannableString formatCoinText(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                int start = text.indexOf('|');
                // Example: "Get |500| coins" gives start 4 and lastIndexOf 8, so end is 7; after
                // both markers are removed, the span from 4 to 7 covers "500". With no marker, end
                // is -2 and the fallback is used.
                int end = text.lastIndexOf('|') - 1;
                if (end > 0) {
                    text = text.replaceAll("\\|", "");
                    SpannableString span = new SpannableString(text);
                    int color = ContextCompat.getColor(this, R.color.eltetec_offerwall_toomics_coin_text);
                    span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return span;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // The fallback is the detail's confirm text, whatever text was passed in.
        return SpannableString.valueOf(detail.getConfirmText());
    }
}
