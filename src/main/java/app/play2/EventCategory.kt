/*
 * Looks up an EventCategory by name, ignoring case, and returns null when nothing matches.
 */
package app.play2

enum class EventCategory {
    CHEMISTRY, CHOICE, LOVE, LUCK;

    companion object {
        fun parse(type: String) = EventCategory.entries.find { it.name.equals(type, true) }
    }
}
