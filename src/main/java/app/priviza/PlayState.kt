/*
 * Maps play-state strings to states by exact match, and null or unrecognized values give
 * PendingUserInput.
 */
package app.priviza

enum class PlayState(val value: String) {
    PendingUserInput("pending_user_input"),
    PendingAiResponse("pending_ai_response"),
    FailedToSendMessage("failed_to_send_message");

    companion object {
        fun fromValue(value: String?): PlayState =
            entries.firstOrNull { it.value == value } ?: PendingUserInput
    }
}
