package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Device classes that decide the offerwall's display options, read from the screen and the model.
 */
public class NetworkUtils {

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreenDevice(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Wider than twice its height. */
    public static boolean isWideScreenDevice(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels > 0 && metrics.widthPixels > metrics.heightPixels * 2;
    }

    public static boolean isFoldDevice(Context context) {
        return modelStartsWith("SM-F9");
    }

    public static boolean isFoldableDevice(Context context) {
        return modelStartsWith("SM-F7");
    }

    public static boolean isRollingDevice(Context context) {
        return false;
    }

    public static boolean isBarDevice(Context context) {
        return false;
    }

    public static boolean isPremiumDevice(Context context) {
        return false;
    }

    private static boolean modelStartsWith(String prefix) {
        return Build.MODEL != null && Build.MODEL.startsWith(prefix);
    }
}
