/*
 * Parses play mode text, ignoring case; null or unrecognized input yields NORMAL rather than null.
 */
package app.play2

enum class PlayMode {
    AI, NORMAL;

    companion object {
        fun parse(s: String?): PlayMode? = when (s?.uppercase()) {
            "AI" -> AI
            "NORMAL" -> NORMAL
            else -> NORMAL
        }
    }
}
