package reason

/** Why the server refused a shorts request; the value is the reason string it sends, anything else is UNKNOWN. */
enum class StoryUndoLikeReason(val value: String) {
    NOT_LIKED("not_liked"),
    UNKNOWN("unknown");

    companion object {
        fun all(): List<StoryUndoLikeReason> = entries
    }
}
