/*
 * Resolves a story category from its label, with null or unknown labels yielding Unknown.
 */
package app.story.catalog

enum class StoryCategory(val label: String) {
    Main("main_story"),
    Side("side_story"),
    Special("special"),
    Unknown("unknown");

    companion object {
        fun fromLabel(value: String?) = entries.find { it.label == value } ?: Unknown
    }
}
