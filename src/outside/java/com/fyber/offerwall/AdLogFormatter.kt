/*
 * Prefixes a log message with the held placement's ad type and name, as "type - name - message".
 */
package com.fyber.offerwall

class AdLogFormatter(private val adWrapper: AdapterHolder) : (String) -> String {
    override fun invoke(input: String) =
        "${adWrapper.placement.adType} - ${adWrapper.placement.name} - $input"
}
