package com.eltetec.offerwall.core;

/**
 * Choices of the expired-code dialog: enter another phone number or resend the code.
 */
public interface RetryDialogListener {
    void onRetryPhone();

    void onRetryAuto();
}
