/*
 * Maps invite-availability codes to enum entries, case-insensitively, defaulting to
 * NotAvailableGuestUser for any code no entry matches.
 */
package app.signup

enum class InviteAvailability(val code: String) {
    NotAvailableNewUser("not_available_new_user"),
    NotAvailableGuestUser("not_available_guest_user"),
    ;

    companion object {
        /**
         * For example "NOT_AVAILABLE_NEW_USER" gives NotAvailableNewUser, and an unknown code
         * gives NotAvailableGuestUser rather than null or an exception.
         */
        fun fromCode(code: String): InviteAvailability = entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
            ?: NotAvailableGuestUser
    }
}
