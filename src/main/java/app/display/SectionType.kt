/*
 * Lists display section kinds, each with a numeric code and a string key.
 */
package app.display

enum class SectionType(val code: Int, val key: String) {
    Footer(-100, "footer"),
    Main(0, "main"),
    Basic(1, "basic"),
    Highlight(2, "highlight"),
    Keyword(3, "keyword"),
    Character(4, "character"),
    Banner(5, "banner"),
    Rank(6, "ranking"),
    Ama(7, "ama");

    companion object {
        /**
         * Unknown or null keys fall back to Basic, so "ranking" gives Rank but "rank" gives Basic.
         */
        fun fromKey(key: String?): SectionType =
            values().firstOrNull { it.key == key } ?: Basic
    }
}
