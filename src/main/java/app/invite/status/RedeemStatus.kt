package app.invite.status

/** What the redeem-code tab's bottom sheet offers the user. */
enum class RedeemStatus {
    REDEEM_UNAVAILABLE,
    LOGIN_REQUIRED,
    REDEEM_AVAILABLE,
    ALREADY_REGISTERED
}
