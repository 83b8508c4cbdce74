// Stand-in for Google Mobile Ads load errors (the served play-services-ads holds no API classes).
package com.google.android.gms.ads

class LoadAdError(
    code: Int,
    message: String,
    domain: String,
    cause: AdError? = null,
) : AdError(code, message, domain, cause)
