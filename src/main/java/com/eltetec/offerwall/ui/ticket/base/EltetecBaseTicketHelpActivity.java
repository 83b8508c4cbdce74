/*
 * Static help screen for the ticket feature. After super.initViews, initViews finds four cards and
 * three texts, and applyHelpTexts fills them. It sets the title, tints all four cards with the
 * color from userInfo, and writes the point unit with its chosen ending into the three texts.
 * Nothing is loaded and no listeners are added beyond the inherited ones.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketHelpActivity extends EltetecCommonTicketActivity {

    /**
     * helpCard4 only receives the tint; it has no matching text view.
     */
    private CardView helpCard1, helpCard2, helpCard3, helpCard4;
    private AppCompatTextView helpText1, helpText2, helpText3;

    @Override
    protected int getLayoutId() {
        return R.layout.eltetec_activity_ticket_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupListeners();
    }

    @Override
    public void initViews() {
        super.initViews();
        helpCard1 = findViewById(R.id.eltetec_help1);
        helpCard2 = findViewById(R.id.eltetec_help2);
        helpCard3 = findViewById(R.id.eltetec_help3);
        helpCard4 = findViewById(R.id.eltetec_help4);

        helpText1 = findViewById(R.id.eltetec_help1_text);
        helpText2 = findViewById(R.id.eltetec_help2_text);
        helpText3 = findViewById(R.id.eltetec_help3_text);

        // Runs inside initViews right after the views are found, because it writes to all of them.
        applyHelpTexts();
    }

    @Override
    protected boolean needsUserCheck() {
        return false;
    }

    @Override
    public void setupListeners() {
        super.setupListeners();

    }

    private void applyHelpTexts() {
        titleView.setText(R.string.eltetec_offerwall_ticket_menu_category1);
        int color = OfferUtils.getColorOrDefault(userInfo);
        helpCard1.setCardBackgroundColor(color);
        helpCard2.setCardBackgroundColor(color);
        helpCard3.setCardBackgroundColor(color);
        helpCard4.setCardBackgroundColor(color);

        // The unit-plus-ending string is built once and used as the format argument of all three
        // help texts.
        String pointUnit =
                OfferUtils.selectKoreanParticle(
                        OfferUtils.getPointUnit(userInfo),
                        getString(R.string.point_unit_endword1),
                        getString(R.string.point_unit_endword2));

        helpText1.setText(
                getString(
                        R.string.eltetec_offerwall_ticket_help_content1,
                        pointUnit));

        helpText2.setText(
                getString(
                        R.string.eltetec_offerwall_ticket_help_content2,
                        pointUnit));

        helpText3.setText(
                getString(
                        R.string.eltetec_offerwall_ticket_help_content3,
                        pointUnit));
    }
}
