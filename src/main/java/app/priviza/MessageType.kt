/*
 * Maps wire strings to message types ignoring case, and null or unknown values fall back to Text.
 */
package app.priviza

enum class MessageType(val value: String) {
    Text("text"),
    Date("date");

    companion object {
        fun fromValue(value: String?): MessageType =
            MessageType.entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
                ?: MessageType.Text
    }
}
