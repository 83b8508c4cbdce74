/*
 * Turns an error code into a TalkError ignoring case, so "AI_ERROR_OCCURRED" also matches, while
 * any unmatched code becomes UNKNOWN.
 */
package app.priviza

internal enum class TalkError(val value: String) {
    NO_AVAILABLE_TALK_TICKET("no_available_talk_ticket"),
    AI_ERROR_OCCURRED("ai_error_occurred"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(code: String): TalkError =
            TalkError.entries.firstOrNull { it.value.equals(code, ignoreCase = true) }
                ?: UNKNOWN
    }
}
