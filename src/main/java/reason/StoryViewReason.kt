package reason

/** Why the server refused a shorts request; the value is the reason string it sends, anything else is UNKNOWN. */
enum class StoryViewReason(val value: String) {
    NOT_REPORTED("not_reported"),
    UNKNOWN("unknown");

    companion object {
        fun all(): List<StoryViewReason> = entries
    }
}
