/*
 * Abstract base for the two-step phone check that exchanges a coupon. The confirm card first takes
 * a phone number and asks the ProductViewModel to send a code, then takes the code and, once the
 * privacy dialog is accepted, asks the model to verify it. Two flags steer the single input field:
 * codeSent chooses the step, and codeExpired, set by a three-minute countdown, chooses between the
 * privacy dialog and a retry dialog. The coupon index comes from the intent or from saved state
 * and goes with both requests; success opens the subclass's result screen and closes this one.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.DialogFactory;
import com.eltetec.offerwall.core.ErrorInfo;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.PrefsStore;
import com.eltetec.offerwall.core.PrivacyDialogListener;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.RetryDialogListener;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketAuthActivity extends EltetecCommonTicketActivity {
    private AppCompatTextView titleText;
    private AppCompatTextView confirmText;
    private AppCompatEditText inputField;
    /**
     * Taken from the launching intent (0 if absent) or restored after recreation, and sent with
     * both SMS requests.
     */
    private int couponIndex;
    /**
     * When false, the field holds a phone number; when true, it holds the code. Only
     * resetPhoneInput clears it again.
     */
    private boolean codeSent = false;
    private boolean codeExpired = false;
    private String phoneNumber;
    private String authCode;
    private CountDownTimer expiryTimer;
    private Dialog loadingDialog;
    private ProductViewModel viewModel;
    private CardView confirmCard;
    private CardView cancelCard;

    @Override
    protected boolean needsUserCheck() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the countdown so it does not keep running after the screen is gone.
        cancelTimer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent, so a recreated screen keeps the coupon it was opened
        // for.
        if (savedInstanceState != null) {
            couponIndex = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX");
        } else if (getIntent() != null) {
            couponIndex = getIntent().getIntExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", 0);
        }
        initViews();
        setupListeners();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponIndex);
    }

    /**
     * Runs for each value from getSmsAuthResult, whatever its content: it moves to the code step
     * and starts a fresh three-minute window.
     */
    private void onCodeSent(Boolean result) {
        codeSent = true;
        ToastUtils.makeShortToast(this, R.string.eltetec_offerwall_ticket_auth_sent).show();
        startExpiryTimer();
        showAuthCodeInput();
    }

    /**
     * Runs for each value from getSmsSendResult. The timer is cancelled before leaving, so its
     * onFinish is not run after the screen closes.
     */
    private void onAuthFinished(Boolean result) {
        cancelTimer();
        Intent intent = createResultIntent(this);
        startWithUser(intent);
        finish();
    }

    private void resetConfirmButton() {
        // titleView is the inherited title and is cleared here; the confirm card takes the user's
        // color or the default.
        titleView.setText(null);
        int color = OfferUtils.getColorOrDefault(userInfo);
        confirmCard.setCardBackgroundColor(color);
    }

    private void showAuthCodeInput() {
        titleText.setText(R.string.eltetec_offerwall_ticket_auth_number);
        inputField.setText(null);
        inputField.setHint(R.string.eltetec_offerwall_ticket_auth_number_edit_hint);
        confirmText.setText(R.string.eltetec_offerwall_ticket_auth_exchange);
    }

    @Override
    public void initViews() {
        super.initViews();
        confirmCard = findViewById(R.id.eltetec_confirm);
        cancelCard = findViewById(R.id.eltetec_cancel);
        inputField = findViewById(R.id.eltetec_edit);
        titleText = findViewById(R.id.eltetec_auth_title);
        confirmText = findViewById(R.id.eltetec_confirm_text);
        loadingDialog = DialogFactory.createLoadingDialog(this);
        viewModel = new ProductViewModel(this);
        resetConfirmButton();
        observeViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eltetec_activity_ticket_auth;
    }

    protected abstract Intent createResultIntent(Context context);

    private void observeViewModel() {
        // getSmsAuthResult drives the code step and getSmsSendResult drives the finish. Errors
        // show a warning dialog but, unlike on the ticket list, keep the screen open.
        viewModel.getSmsAuthResult().observe(this, this::onCodeSent);
        viewModel.getSmsSendResult().observe(this, this::onAuthFinished);
        viewModel.getError().observe(this, this::showError);
        viewModel.getLoading().observe(this, this::toggleLoading);
    }

    private void requestAuthCode(String number) {
        if (viewModel != null) {
            viewModel.sendSms(this, userInfo, couponIndex, number);
        }
    }

    private void requestAuthVerify(String number, String code) {
        if (viewModel != null) {
            viewModel.authSms(this, userInfo, couponIndex, number, code);
        }
    }

    private void toggleLoading(Boolean isLoading) {
        if (isLoading) {
            OfferUtils.showDialog(loadingDialog);
        } else {
            OfferUtils.dismissDialog(loadingDialog);
        }
    }

    private void showError(ErrorInfo errorInfo) {
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
            DialogFactory.createWarningDialog(this, userInfo, errorInfo.getMessage()).show();
        }
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        cancelCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                cancelTimer();
                finish();
            }
        });
        confirmCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // First step: an accepted number is stored in phoneNumber and sent, and the screen
                // moves on only once the model reports back through onCodeSent.
                if (!codeSent) {
                    if (validatePhoneNumber()) {
                        requestAuthCode(phoneNumber);
                    }
                } else {
                    if (validateAuthCode()) {
                        // A code entered within the three minutes needs consent before it is
                        // verified; declining does nothing here and leaves the code step as it is.
                        if (!codeExpired) {
                            DialogFactory.createPrivacyDialog(EltetecBaseTicketAuthActivity.this, userInfo, new PrivacyDialogListener() {
                                @Override
                                public void onDecline() {

                                }

                                @Override
                                public void onAgree() {
                                    requestAuthVerify(phoneNumber, authCode);
                                }

                                @Override
                                public void onPrivacyClick() {
                                    String privacyUrl;
                                    // The privacy page path is chosen by comparing the stored pub
                                    // key with the first app code; any other key gets the second
                                    // code's page.
                                    var appCode = PrefsStore.getInstance().getPubKey(EltetecBaseTicketAuthActivity.this);
                                    if (appCode.equals("APP_CODE_A")) {
                                        privacyUrl = String.format("https://offerwall.sdk.example/etc/%s/privacy.html", "APP_CODE_A");
                                    } else {
                                        privacyUrl = String.format("https://offerwall.sdk.example/etc/%s/privacy.html", "APP_CODE_B");
                                    }
                                    OfferUtils.openWebView(EltetecBaseTicketAuthActivity.this, privacyUrl);
                                }
                            }).show();
                        } else {
                            // After expiry, the user can go back to entering a number, or resend a
                            // code to the number still held in phoneNumber, which restarts the
                            // timer through onCodeSent.
                            DialogFactory.createRetryDialog(EltetecBaseTicketAuthActivity.this, userInfo, R.string.eltetec_offerwall_ticket_auth_re_phone, R.string.eltetec_offerwall_ticket_auth_re_auto, getString(R.string.eltetec_offerwall_ticket_auth_re_try), new RetryDialogListener() {
                                @Override
                                public void onRetryPhone() {
                                    resetPhoneInput();
                                }

                                @Override
                                public void onRetryAuto() {
                                    requestAuthCode(phoneNumber);
                                }
                            }).show();
                        }
                    }
                }
            }
        });
    }

    private void cancelTimer() {
        if (expiryTimer != null) {
            expiryTimer.cancel();
        }
    }

    // The sent code is treated as expired after three minutes.
    private void startExpiryTimer() {
        // Each start clears the expired flag, and only onFinish sets it again, 180000 ms (3 min)
        // later. The timer ticks every second but does no work per tick.
        codeExpired = false;
        expiryTimer = new CountDownTimer(180000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                codeExpired = true;
            }
        };
        expiryTimer.start();
    }

    private boolean validatePhoneNumber() {
        // Cleared first, so a rejected input never leaves an older number behind. Example: empty
        // text shows the third warning, "1234567" (7 characters) shows the second, and "12345678"
        // passes.
        phoneNumber = "";

        if (inputField.getText() == null) {
            return false;
        }

        String value = inputField.getText().toString();

        if (TextUtils.isEmpty(value)) {
            Dialog dialog = DialogFactory.createWarningDialog(this, userInfo, R.string.eltetec_offerwall_ticket_auth_phone_waring3);
            dialog.show();
        } else if (value.length() < 8) {
            Dialog dialog = DialogFactory.createWarningDialog(this, userInfo, R.string.eltetec_offerwall_ticket_auth_phone_waring2);
            dialog.show();
        } else {
            phoneNumber = value;
            return true;
        }
        return false;
    }

    private boolean validateAuthCode() {
        // Cleared first like phoneNumber; any non-empty text is accepted, with no length or digit
        // check here.
        authCode = "";

        if (inputField.getText() == null) {
            return false;
        }

        String value = inputField.getText().toString();

        if (TextUtils.isEmpty(value)) {
            Dialog dialog = DialogFactory.createWarningDialog(this, userInfo, R.string.eltetec_offerwall_ticket_auth_number_waring3);
            dialog.show();
        } else {
            authCode = value;
            return true;
        }
        return false;
    }

    private void resetPhoneInput() {
        titleText.setText(R.string.eltetec_offerwall_ticket_auth_phone);
        // The old number is written back into the field before phoneNumber is cleared, so the user
        // can edit it; this order matters.
        inputField.setText(phoneNumber);
        inputField.setHint(R.string.eltetec_offerwall_ticket_auth_phone_edit_hint);
        confirmText.setText(R.string.eltetec_offerwall_ticket_auth_number_next);
        // Both flags and both values are reset, so the next confirm tap is handled as the phone
        // step again.
        codeExpired = false;
        codeSent = false;
        authCode = "";
        phoneNumber = "";
    }
}
