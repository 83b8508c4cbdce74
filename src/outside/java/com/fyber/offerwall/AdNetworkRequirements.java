/*
 * Static requirements for integrating the Vungle network: the supported ad formats, the
 * permissions and activity it needs, and the SDK version read at runtime.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Utils;

import java.util.EnumSet;
import java.util.List;

/**
 * Used to define required permissions, version and activities required for the Vungle network
 */
public final class AdNetworkRequirements {

    /**
     * Interstitial, rewarded and banner are the only ad types listed here.
     */
    public static final EnumSet SUPPORTED_AD_TYPES = EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER);

    public static final List REQUIRED_PERMISSIONS = kotlin.collections.x_2.r(new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET"});

    public static final List VUNGLE_ACTIVITIES = kotlin.collections.x_2.e("com.vungle.warren.ui.VungleActivity");

    /**
     * The third argument, "0", is the default version string when the BuildConfig field can't be
     * read.
     */
    public static final String VUNGLE_VERSION = Utils.getValueWithoutInlining("com.vungle.warren.BuildConfig", "VERSION_NAME", "0");

}
