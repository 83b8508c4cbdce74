package reason

/** Why the server refused a shorts request; the value is the reason string it sends, anything else is UNKNOWN. */
enum class StoryLikeReason(val value: String) {
    ALREADY_LIKED("already_liked"),
    UNKNOWN("unknown");

    companion object {
        fun all(): List<StoryLikeReason> = entries
    }
}
