package reason

/** Why the server refused a shorts request; the value is the reason string it sends, anything else is UNKNOWN. */
enum class StoryUndoReason(val value: String) {
    NOT_LIKED("not_liked"),
    UNKNOWN("unknown");

    companion object {
        fun all(): List<StoryUndoReason> = entries
    }
}
