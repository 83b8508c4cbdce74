/*
 * Holds the host app's version alongside a fixed FairBid SDK version string, and returns both.
 */
package com.fyber.offerwall

class SdkVersionInfo(
    private val appVersion: String
) {
    private val fairBidSdkVersion: String = "3.41.2"

    fun getAppVersion(): String {
        return appVersion
    }

    fun getFairBidSdkVersion(): String {
        return fairBidSdkVersion
    }
}
