package com.eltetec.offerwall.core;

import android.content.Context;

import com.eltetec.offerwall.R;

/**
 * An error for the screens: a code with its message, and for participation results the app key
 * and url it concerns. 1001 is a transport error and 1002 an unreadable response; other codes are
 * the server's status with its msg.
 */
public class ErrorInfo implements java.io.Serializable {
    public static final int CODE_NETWORK = 1001;
    public static final int CODE_PARSE = 1002;
    public static final int CODE_INSTALLED = 1003;
    public static final int CODE_RUN = 1004;

    private final int code;
    private final String message;
    private String appKey;
    private String url;

    public ErrorInfo(Context context, int code) {
        this(code, context.getString(code == CODE_NETWORK
                ? R.string.eltetec_offerwall_network_error : R.string.eltetec_offerwall_parse_error));
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * True for a participation result that ends the offer: already installed or already run.
     */
    public boolean isErrorCode(int code) {
        return isInstallCode(code) || isRunCode(code);
    }

    public boolean isInstallCode(int code) {
        return code == CODE_INSTALLED;
    }

    public boolean isRunCode(int code) {
        return code == CODE_RUN;
    }
}
