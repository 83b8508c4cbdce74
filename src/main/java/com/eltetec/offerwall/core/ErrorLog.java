package com.eltetec.offerwall.core;

import android.util.Log;

import java.util.Locale;

/**
 * Error log of the network layer; the message is a String.format pattern.
 */
public class ErrorLog {
    public static final String TAG = "EltetecNetwork";

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }

    public static void error(Throwable tr, String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args), tr);
    }
}
