/*
 * Used as a function, it prefixes each log message with the adapter's ad type and name, separated
 * by dashes.
 */
package com.fyber.offerwall

internal class LogMessageFormatter(val adapterHolder: AdContext) : (String) -> String {
    override fun invoke(message: String): String = "${adapterHolder.adapter.adType} - ${adapterHolder.adapter.name} - $message"
}
