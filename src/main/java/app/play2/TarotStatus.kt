/*
 * Defines tarot status codes, each paired with a lowercase string form, and maps such strings back
 * to a status.
 */
package app.play2

enum class TarotStatus(val value: String) {
    NOT_EXIST_TAROT("not_exist_tarot"),
    NOT_AVAILABLE_TIME("not_available_time"),
    ALREADY_DONE_TAROT("already_done_tarot"),
    NOT_STARTED_TAROT("not_started_tarot"),
    ALREADY_PAID_TAROT("already_paid_tarot"),
    NOT_ENOUGH_GOLD("not_enough_gold");

    companion object {
        /**
         * Lowercases the input before comparing it with each stored string, so "NOT_ENOUGH_GOLD"
         * gives NOT_ENOUGH_GOLD; any string that matches none of them falls back to
         * NOT_EXIST_TAROT.
         */
        fun parse(value: String): TarotStatus = when (value.lowercase()) {
            NOT_EXIST_TAROT.value -> NOT_EXIST_TAROT
            NOT_AVAILABLE_TIME.value -> NOT_AVAILABLE_TIME
            ALREADY_DONE_TAROT.value -> ALREADY_DONE_TAROT
            NOT_STARTED_TAROT.value -> NOT_STARTED_TAROT
            ALREADY_PAID_TAROT.value -> ALREADY_PAID_TAROT
            NOT_ENOUGH_GOLD.value -> NOT_ENOUGH_GOLD
            else -> NOT_EXIST_TAROT
        }
    }
}
