package com.eltetec.offerwall.core;

/**
 * Shared constants of the offerwall: the fallback theme colour (the eltetec_offerwall_default
 * colour) and the SDK version sent with each request.
 */
public class Constants {
    public static final int DEFAULT_COLOR = 0xFF4C8BF5;
    public static final int DEFAULT_THEME_COLOR = DEFAULT_COLOR;
    public static final String SDK_VERSION = String.valueOf(AppConfig.VERSION_CODE);
}
