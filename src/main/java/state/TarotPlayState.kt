package state

/**
 * What the tarot reading screen waits for at the current script step.
 */
enum class TarotPlayState {
    NONE,
    MASTER_SAY,
    USER_SAY,
    INPUT,
    SELECT,
    INPUT_OR_SELECT,
    SHOW_CARD,
    AI_RESPONSE,
    AI_INPUT,
    END
}
