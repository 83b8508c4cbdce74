/*
 * Maps invite error codes to enum entries by a case-insensitive match on each entry's code.
 */
package app.signup

enum class InviteError(val code: String) {
    InvalidInviteCode("invalid_invite_code"),
    NotAvailableRegularUser("not_available_regular_user"),
    NotAvailableGuestUser("not_available_guest_user"),
    AlreadyRegistered("already_registered"),
    ExceedInviteLimit("exceed_invite_limit"),
    ;

    companion object {
        /**
         * Any unmatched code falls back to AlreadyRegistered, so callers never get null;
         * "Exceed_Invite_Limit" still resolves to ExceedInviteLimit.
         */
        fun fromCode(code: String) =
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: AlreadyRegistered
    }
}
