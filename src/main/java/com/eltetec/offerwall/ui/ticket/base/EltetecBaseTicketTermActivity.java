/*
 * Shows a terms-consent screen that must be accepted before the flow moves on. initViews binds the
 * text, two checkboxes, two document buttons and the OK and cancel cards. It then creates a view
 * model, asks it for settings and observes three LiveData streams: a true settings-ready value
 * triggers refreshContent to color and fill the screen, any error emission closes the screen, and
 * the loading flag shows or hides a loading dialog. OK proceeds only when both boxes are checked;
 * it stores the accepted-terms flag and starts the subclass's next intent. Subclasses supply the
 * layout, the user code used for the document pages and the next intent.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.DialogFactory;
import com.eltetec.offerwall.core.ErrorInfo;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.OfferwallViewModel;
import com.eltetec.offerwall.core.PrefsStore;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketTermActivity extends EltetecCommonTicketActivity {

    private Dialog loadingDialog;
    protected AppCompatTextView contentText;
    private AppCompatCheckBox checkAgree;
    private AppCompatCheckBox checkPrivacy;
    private AppCompatImageButton agreeButton;
    private AppCompatImageButton privacyButton;
    private CardView okCard;
    private CardView cancelCard;
    /**
     * Created anew in initViews for each activity instance, and its observers are bound to this
     * activity's lifecycle.
     */
    private OfferwallViewModel viewModel;

    @Override
    protected int getLayoutId() {
        // The layout comes from the subclass, so it must contain every id looked up in initViews.
        return getContentLayoutId();
    }

    @Override
    protected boolean needsUserCheck() {
        // True makes the base onCreate apply the saved night mode, and onDestroy later resets it
        // to the default.
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        contentText = findViewById(R.id.eltetec_term_content);
        checkAgree = findViewById(R.id.eltetec_check1);
        checkPrivacy = findViewById(R.id.eltetec_check2);
        agreeButton = findViewById(R.id.eltetec_term1);
        privacyButton = findViewById(R.id.eltetec_term2);
        cancelCard = findViewById(R.id.eltetec_term_cancel);
        okCard = findViewById(R.id.eltetec_term_ok);
        loadingDialog = DialogFactory.createLoadingDialog(this);
        viewModel = new OfferwallViewModel(this);
        // The request is made before the observers attach. LiveData hands its latest value to an
        // observer once the observer is added and the activity is active, so a result that arrives
        // early is still seen.
        viewModel.requestSettings(this, userInfo);
        observeViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the night mode that the base class applied because needsUserCheck returns true.
        OfferUtils.applyDefaultNightMode(userInfo);
    }

    private void observeViewModel() {
        viewModel.getSettingsReady().observe(this, result -> onAgreeChanged(result));
        viewModel.getErrors().observe(this, result -> handleResult(result));
        viewModel.getLoading().observe(this, isLoading -> setLoading(isLoading));
    }

    /**
     * Paints the OK card and both checkboxes in the user's color and resets the title. It then
     * fills the body with the sub-title string, whose argument is chosen by selectKoreanParticle
     * from the screen title and the two point_unit_endword strings.
     */
    public void refreshContent() {
        int color = OfferUtils.getColorOrDefault(userInfo);
        okCard.setCardBackgroundColor(color);
        OfferUtils.tintCheckBox(this, checkAgree, color);
        OfferUtils.tintCheckBox(this, checkPrivacy, color);
        updateTitle();
        contentText.setText(
                getString(
                        R.string.eltetec_offerwall_ticket_term_sub_title,
                        OfferUtils.selectKoreanParticle(
                                getScreenTitle(),
                                getString(R.string.point_unit_endword1),
                                getString(R.string.point_unit_endword2))));
    }

    private void setLoading(Boolean aBoolean) {
        if (aBoolean) {
            OfferUtils.showDialog(loadingDialog);
        } else {
            OfferUtils.dismissDialog(loadingDialog);
        }
    }

    /**
     * A false settings result is ignored; only true refreshes the content.
     */
    private void onAgreeChanged(Boolean result) {
        if (result) {
            refreshContent();
        }
    }

    /**
     * Every error emission finishes the screen, a null one included. The toast is shown only when
     * a non-empty message is present.
     */
    private void handleResult(ErrorInfo errorInfo) {
        if (errorInfo != null) {
            if (!TextUtils.isEmpty(errorInfo.getMessage())) {
                ToastUtils.makeShortToast(this, errorInfo.getMessage()).show();
            }
        }
        finish();
    }

    protected abstract int getContentLayoutId();

    @Override
    public void setupListeners() {
        super.setupListeners();
        agreeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The page path is built from the subclass's user code, whereas the menu screen
                // picks between two fixed codes.
                String userCode = getUserCode();
                String url = String.format("https://offerwall.example/etc/%s/agree.html", userCode);
                OfferUtils.openWebView(EltetecBaseTicketTermActivity.this, url);
            }
        });

        privacyButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                String userCode = getUserCode();
                String url = String.format("https://offerwall.example/etc/%s/privacy.html", userCode);
                OfferUtils.openWebView(EltetecBaseTicketTermActivity.this, url);
            }
        });

        cancelCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                finish();
            }
        });

        okCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                boolean agreeChecked = checkAgree.isChecked();
                boolean privacyChecked = checkPrivacy.isChecked();
                if (agreeChecked && privacyChecked) {
                    // The flag is stored before the next screen starts. finish then removes this
                    // screen, so pressing back does not return to it.
                    PrefsStore.getInstance().setTicketTerm(EltetecBaseTicketTermActivity.this, true);
                    startWithUser(createNextIntent(EltetecBaseTicketTermActivity.this));
                    finish();
                } else {
                    // If either box is unchecked, only a warning toast is shown and nothing is
                    // stored.
                    ToastUtils.makeShortToast(EltetecBaseTicketTermActivity.this, R.string.eltetec_offerwall_ticket_term_waring).show();
                }
            }
        });
    }

    protected abstract String getUserCode();

    /**
     * If this returns null, startWithUser starts nothing, but the flag has already been saved and
     * the screen still finishes.
     */
    protected abstract Intent createNextIntent(Context context);
}
