/*
 * Lists the section layouts, each tied to the label used in parsed data.
 */
package model2

enum class SectionType(
    val label:String
){
    CAROUSEL("carousel"),
    GRID("grid");

    companion object {
        fun fromCode(code:String):SectionType {
            // Any label that matches no entry, such as "list", falls back to GRID.
            return entries.firstOrNull { it.label == code } ?: GRID
        }
    }
}
