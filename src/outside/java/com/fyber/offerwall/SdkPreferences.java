/*
 * Lazily created singleton over the private FyberPreferences store. It reads the default currency
 * ID saved under a key built from the app ID in the SDK credentials.
 */
package com.fyber.offerwall;

import android.content.Context;
import android.content.SharedPreferences;

import com.fyber.SdkCore;

public final class SdkPreferences {
    public final SharedPreferences prefs;
    public final Credentials config;

    public static SdkPreferences instance;

    public static SdkPreferences getInstance(Context context) {
        // Only the first caller's context builds the instance; contexts passed later are ignored.
        if (instance == null) {
            synchronized (SdkPreferences.class) {
                if (instance == null) {
                    instance = new SdkPreferences(context);
                }
            }
        }
        return instance;
    }

    public SdkPreferences(Context context) {
        prefs = context.getSharedPreferences("FyberPreferences", Context.MODE_PRIVATE);
        // Credentials are captured once at construction, so the app ID used in keys stays fixed
        // for this instance.
        config = SdkCore.getInstance().getCredentials();
    }

    public final String getDefaultCurrencyId() {
        // With app ID 123 this reads DEFAULT_CURRENCY_ID_KEY_123, and it returns an empty string
        // when nothing was saved.
        return prefs.getString("DEFAULT_CURRENCY_ID_KEY_" + config.appId, "");
    }
}
