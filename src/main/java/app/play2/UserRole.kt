/*
 * Parses role text into MASTER or USER, ignoring case, and returns null for null or unrecognized
 * input.
 */
package app.play2

enum class UserRole {
    MASTER, USER;

    companion object {
        fun parse(s: String?): UserRole? = when (s?.uppercase()) {
            "MASTER" -> MASTER
            "USER" -> USER
            else -> null
        }
    }
}
