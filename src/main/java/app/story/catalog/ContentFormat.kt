/*
 * Maps a label to its format, falling back to Unknown for null or unmatched labels.
 */
package app.story.catalog

enum class ContentFormat(val label: String) {
    Feature("feature"),
    Medium("medium"),
    Short("short"),
    Unknown("unknown");

    companion object {
        fun fromLabel(value: String?) = entries.find { it.label == value } ?: Unknown
    }
}
