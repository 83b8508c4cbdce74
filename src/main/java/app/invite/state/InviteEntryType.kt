package app.invite.state

/** The invite screen's tabs; [position] is the tab's index in the pager (dashboard first). */
enum class InviteEntryType(val position: Int) {
    DASHBOARD(0),
    REDEEM_CODE(1)
}
