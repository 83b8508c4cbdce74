/*
 * Turns speaker text into a SpeakerType, ignoring case, and treats null or unknown values as USER.
 */
package app.play2

enum class SpeakerType {
    SYSTEM, ACTOR, USER;

    companion object {
        fun parse(s: String?) = when (s?.uppercase()) {
            "SYSTEM" -> SYSTEM
            "ACTOR" -> ACTOR
            "USER" -> USER
            else -> USER
        }
    }
}
