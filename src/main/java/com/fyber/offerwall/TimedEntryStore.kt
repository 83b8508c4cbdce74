/*
 * Keeps insertion-ordered entries together with a clock helper for timing.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Utils

internal class TimedEntryStore(val clockHelper: Utils.ClockHelper) {
    val entries: LinkedHashMap<Any, Any> = linkedMapOf()
}
