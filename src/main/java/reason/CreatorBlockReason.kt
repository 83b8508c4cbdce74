package reason

/** Why the server refused a shorts request; the value is the reason string it sends, anything else is UNKNOWN. */
enum class CreatorBlockReason(val value: String) {
    ALREADY_BLOCKED("already_blocked"),
    UNKNOWN("unknown");

    companion object {
        fun all(): List<CreatorBlockReason> = entries
    }
}
