package com.eltetec.offerwall.core;

/**
 * Buttons of the privacy consent dialog.
 */
public interface PrivacyDialogListener {
    void onDecline();

    void onAgree();

    /**
     * The privacy policy link was tapped.
     */
    void onPrivacyClick();
}
