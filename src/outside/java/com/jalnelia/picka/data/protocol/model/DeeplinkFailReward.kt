/*
 * Keeps the raw reason string and maps it once, at construction, to a DeeplinkFailReason.
 */
package com.jalnelia.picka.data.protocol.model

data class DeeplinkFailReward(
    val _reason: String,
) {
    val reason: DeeplinkFailReason

    enum class DeeplinkFailReason {
        ALREADY_GET, NO_EVENT, NOT_START, FINISHED, NONE
    }

    init {
        // Matching is exact and case-sensitive, so "Finished" or any unlisted string yields NONE.
        reason = when(_reason) {
            "finished" -> DeeplinkFailReason.FINISHED
            "already_get" -> DeeplinkFailReason.ALREADY_GET
            "no_event" -> DeeplinkFailReason.NO_EVENT
            "not_start" -> DeeplinkFailReason.NOT_START
            else -> DeeplinkFailReason.NONE
        }
    }
}
