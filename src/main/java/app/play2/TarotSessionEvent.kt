package app.play2

/**
 * Session events of a tarot reading that are recorded on the server (record_user_tarot_event); [value] is what is sent.
 */
enum class TarotSessionEvent(val value: String) {
    START("start"),
    END("end")
}
