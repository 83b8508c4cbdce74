/*
 * Prefixes each log message with the ad type and ad name, dash-separated.
 */
package com.fyber.offerwall

class AdContextLogFormatter(private val adContext: AdContext) : (String) -> String {

    override fun invoke(message: String): String =
        "${adContext.ad.adType} - ${adContext.ad.name} - $message"
}
