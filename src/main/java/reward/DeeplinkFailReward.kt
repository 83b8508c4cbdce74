/*
 * Wraps a raw failure code and maps it to a fixed reason.
 */
package reward

data class DeeplinkFailReward(
    private val reasonCode: String
) {
    /**
     * Codes not listed here map to NONE. Because this is outside the constructor, data-class
     * equality compares only reasonCode.
     */
    private val reason: FailReason = when (reasonCode) {
        "finished" -> FailReason.FINISHED
        "already_get" -> FailReason.ALREADY_GET
        "no_event" -> FailReason.NO_EVENT
        "not_start" -> FailReason.NOT_START
        else -> FailReason.NONE
    }

    enum class FailReason {
        ALREADY_GET, NO_EVENT, NOT_START, FINISHED, NONE
    }
}
