/*
 * Ad-unit configuration that copies the display timeout and the fill cooldown from the JSON into
 * its own store.
 */
package com.fyber.offerwall;

import org.json.JSONObject;

public final class AdTimingConfig extends AdUnit {

    public static final int DEFAULT_TIMEOUT = 0;

    public AdTimingConfig(JSONObject adUnit) {
        super(adUnit);
        // A null JSON skips the copy, and opt returns null for a missing key, so that null is what
        // gets stored.
        if (adUnit != null) {
            put$fairbid_sdk_release("display_timeout", adUnit.opt("display_timeout"));
            put$fairbid_sdk_release("fill_cooldown_time", adUnit.opt("fill_cooldown_time"));
        }
    }

}
