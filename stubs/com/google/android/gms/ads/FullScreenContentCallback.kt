// Stand-in for Google Mobile Ads full-screen callbacks (the served play-services-ads holds no API classes).
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdDismissedFullScreenContent() {}
}
