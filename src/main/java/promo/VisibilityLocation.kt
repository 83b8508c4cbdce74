/*
 * Maps API location codes to locations.
 */
package promo

enum class VisibilityLocation(val apiCode: String) {
    FreeProduct("free_product"),
    Offerwall("offerwall"),
    MoreBigButton("more_big_button"),
    MoreSmallButton("more_small_button"),
    Unknown("unknown");


    companion object {
        /**
         * Exact, case-sensitive match on apiCode; any unmatched code yields Unknown instead of
         * failing.
         */
        fun fromCode(code: String): VisibilityLocation {
            return entries.find { it.apiCode == code } ?: Unknown

        }
    }
}
