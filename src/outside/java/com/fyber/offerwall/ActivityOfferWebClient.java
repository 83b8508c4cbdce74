/*
 * WebView client for the offer wall activity that logs page-load errors and passes a resolved
 * message to the inherited error handler. The message depends on the error code: host-lookup and
 * I/O failures map to the no-internet message, and every other code maps to the generic loading
 * error.
 */
package com.fyber.offerwall;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fyber.SdkCore;

import java.util.Locale;

public final class ActivityOfferWebClient extends OfferWebClient {

    public final boolean closeOnError;

    public ActivityOfferWebClient(Activity offerWallActivity, boolean closeOnError) {
        super(offerWallActivity);
        this.closeOnError = closeOnError;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Utilities.Log.error("ActivityOfferWebClient",
                String.format(Locale.ENGLISH,
                        "OfferWall WebView triggered an error. Error code: %d, error description: %s. Failing URL: %s",
                        errorCode, description, failingUrl));
        // For example, ERROR_HOST_LOOKUP gives the no-internet message, while ERROR_TIMEOUT gives
        // the generic one.
        handleError(MessageResolver.get(
                errorCode != WebViewClient.ERROR_HOST_LOOKUP &&
                        errorCode != WebViewClient.ERROR_IO ?
                        SdkCore.Messages.Message.ERROR_LOADING_OFFERWALL :
                        SdkCore.Messages.Message.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION));
    }
}
