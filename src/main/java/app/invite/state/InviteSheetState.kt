package app.invite.state

/** What the invite dashboard's bottom sheet offers the user. */
enum class InviteSheetState {
    LOGIN_REQUIRED,
    CODE_GEN_UNAVAILABLE,
    CODE_GEN_AVAILABLE,
    CODE_SHARE_AVAILABLE
}
