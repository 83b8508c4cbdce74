/*
 * Offerwall error for authentication failures, built from a network response, a message, a message
 * with a cause, or an Intent.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;

/**
 * 인증 실패 에러
 */
public class AuthRequiredException extends OfferwallException {

    private Intent intent;

    public AuthRequiredException() {
    }

    public AuthRequiredException(NetworkResponse response) {
        super(response);
    }

    public AuthRequiredException(Intent intent) {
        this.intent = intent;
    }

    public AuthRequiredException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public AuthRequiredException(String exceptionMessage, Exception reason) {
        super(exceptionMessage, reason);
    }

    public Intent getIntent() {
        return this.intent;
    }

    @Override
    public String getMessage() {
        // When an Intent was supplied the message is fixed text, because that constructor passes
        // nothing to the superclass.
        return this.intent != null ? "User needs to (re)enter credentials." : super.getMessage();
    }
}
