/*
 * Converts a status code into Joined or Purchased.
 */
package app.signup

enum class InviteStatus(private val code: String) {
    Joined("joined"),
    Purchased("purchased"),
    ;

    companion object {
        /**
         * The comparison is exact and case-sensitive, so "Purchased" or any other string yields
         * Joined.
         */
        fun fromCode(code: String): InviteStatus = if (code == "purchased") Purchased else Joined
    }
}
