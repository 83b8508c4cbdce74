/*
 * Has no Unknown entry, so fromLabel returns null when the label is null or unmatched.
 */
package app.story.catalog

enum class WorkOrigin(val label: String) {
    Original("original"),
    Collaboration("collaboration"),
    PickaOven("picka_oven"),
    BasedOnOriginalWork("based_on_original_work");

    companion object {
        fun fromLabel(value: String?) = entries.find { it.label == value }
    }
}
