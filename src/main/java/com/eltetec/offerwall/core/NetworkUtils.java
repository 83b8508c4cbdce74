package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Device classes that decide the offerwall's display options. The screen-size classes are read from the
 * configuration; the model classes (fold, foldable, rolling, bar, premium) match no device here.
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
        return false;
    }

    public static boolean isFoldableDevice(Context context) {
        return false;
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
}
