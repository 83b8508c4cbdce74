package com.eltetec.offerwall.core;

import android.util.Log;

/**
 * Debug log of the offerwall; writes only in a debug build (AppConfig.DEBUG).
 */
public class Logger {
    public static void log(String tag, String message) {
        if (AppConfig.DEBUG) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void debug(String tag, String message) {
        if (AppConfig.DEBUG) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
