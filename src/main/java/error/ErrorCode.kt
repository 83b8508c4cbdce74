/*
 * Maps server error code strings to enum constants.
 */
package error

enum class ErrorCode(val code: String) {
    NO_GOLD("no_gold"),
    ALREADY_BUY_TALK_TICKET("already_buy_talk_ticket"),
    NO_FREE_TIME("no_free_time"),
    ALREADY_USED_FREE_TICKET("already_used_free_ticket"),
    LOCKED_AI_ACTOR("locked_ai_actor"),
    UNKNOWN("unknown");

    companion object {
        fun fromCode(code: String): ErrorCode {
            // Linear search over all constants for an exact, case-sensitive match; any string
            // without a match becomes UNKNOWN.
            return entries.find { it.code == code } ?: UNKNOWN
        }
    }
}
