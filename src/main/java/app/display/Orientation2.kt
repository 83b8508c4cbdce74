/*
 * Maps the labels "landscape" and "portrait" to orientations.
 */
package app.display

enum class Orientation2(val label: String) {
    Horizontal("landscape"),
    Vertical("portrait");

    companion object {
        /**
         * Returns null when the label is null or matches no entry.
         */
        fun fromLabel(label: String?): Orientation2? =
            values().firstOrNull { it.label == label }
    }
}
