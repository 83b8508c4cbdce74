/*
 * Parses process mode text, ignoring case; null or unrecognized input falls back to SHOW.
 */
package app.play2

enum class ProcessMode {
    SHOW, PROCESS;

    companion object {
        fun parse(s: String?): ProcessMode? = when (s?.uppercase()) {
            "SHOW" -> SHOW
            "PROCESS" -> PROCESS
            else -> SHOW
        }
    }
}
