package reason

/** Why the server refused a shorts request; the value is the reason string it sends, anything else is UNKNOWN. */
enum class StoryReportReason(val value: String) {
    ALREADY_REPORTED("already_reported"),
    UNKNOWN("unknown");

    companion object {
        fun all(): List<StoryReportReason> = entries
    }
}
