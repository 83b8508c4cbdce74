package reason

/** Why the server refused a shorts request; the value is the reason string it sends, anything else is UNKNOWN. */
enum class StoryUndoReportReason(val value: String) {
    NOT_REPORTED("not_reported"),
    UNKNOWN("unknown");

    companion object {
        fun all(): List<StoryUndoReportReason> = entries
    }
}
