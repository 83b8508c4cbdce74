package com.eltetec.offerwall.core;

import android.os.Build;

import java.util.HashMap;

/**
 * Device parameters sent with every request, before the session's own parameters.
 */
public class CommonParams implements java.io.Serializable {
    private final String model = Build.MODEL;
    private final String manufacturer = Build.MANUFACTURER;

    public HashMap<String, String> toMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", model);
        params.put("manufacturer", manufacturer);
        return params;
    }
}
