package reason

/** Why the server refused a shorts request; the value is the reason string it sends, anything else is UNKNOWN. */
enum class CreatorUndoBlockReason(val value: String) {
    NOT_BLOCKED("not_blocked"),
    UNKNOWN("unknown");

    companion object {
        fun all(): List<CreatorUndoBlockReason> = entries
    }
}
