package com.fyber.offerwall

/**
 * Prefixes a log message with the ad type and name of [adapterHolder]'s placement.
 */
internal class AdLogPrefixer(private val adapterHolder: AdapterHolder) : (String) -> String {
    override fun invoke(message: String): String {
        // With adType BANNER and name "home", "loaded" becomes "BANNER - home - loaded".
        return "${adapterHolder.placement.adType} - ${adapterHolder.placement.name} - $message"
    }
}
