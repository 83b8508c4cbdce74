// Stand-in for Google Mobile Ads errors (the served play-services-ads holds no API classes).
package com.google.android.gms.ads

open class AdError(
    val code: Int,
    val message: String,
    val domain: String,
    val cause: AdError? = null,
)
