/*
 * Reports whether Google Play services is usable on this device, asking GoogleApiAvailability once
 * and caching the answer for later reads.
 */
package com.fyber.offerwall

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

internal class PlayServicesChecker constructor(private val context: Context) {
    internal val isPlayServicesAvailable by lazy {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
