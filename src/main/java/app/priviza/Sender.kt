/*
 * Parses sender strings by exact match, and null or unknown values default to AI_ACTOR, not USER.
 */
package app.priviza

internal enum class Sender(val value: String) {
    USER("user"),
    AI_ACTOR("ai_actor"),
    SYSTEM("system");

    companion object {
        fun fromValue(value: String?): Sender =
            entries.firstOrNull { it.value == value } ?: AI_ACTOR
    }
}
