/*
 * Parses step type text into a StepType, ignoring case, so "select_or_input" gives
 * SELECT_OR_INPUT; null or unrecognized input becomes SAY.
 */
package app.play2

enum class StepType {
    INPUT, SAY, SELECT, SELECT_OR_INPUT, SHOW_CARDS, END;

    companion object {
        fun parse(s: String?) = when (s?.uppercase()) {
            "INPUT" -> INPUT
            "SAY" -> SAY
            "SELECT" -> SELECT
            "SELECT_OR_INPUT" -> SELECT_OR_INPUT
            "SHOW_CARDS" -> SHOW_CARDS
            "END" -> END
            else -> SAY
        }
    }
}
