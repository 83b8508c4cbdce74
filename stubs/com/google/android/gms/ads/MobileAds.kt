// Stand-in for Google Mobile Ads (the served play-services-ads holds no API classes): initialising does nothing.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
