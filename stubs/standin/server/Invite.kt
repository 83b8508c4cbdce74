// Stand-in for the app's server: invite codes (user/req_user_invite_info, create_invite_code, register_invite_code).
package standin.server

/**
 * An account's invite code, once it creates one, is its user id in capitals. An account is a new user for
 * [REGULAR_AFTER_MICROS] after signing up: in that window it may register another user's code once; after it, it may
 * create and share its own.
 */
class Invite(private val state: ServerState, private val send: (String, String, Map<String, Any?>) -> Unit) {

    /** Answers an invite request; false for another user/… request. */
    fun handle(u: User, sub: String, v: Map<String, Any?>): Boolean {
        when (sub) {
            "req_user_invite_info" -> send("user", "ok_user_invite_info", info(u))
            "create_invite_code" -> when {
                u.vendor == "guest" -> send("user", "fail_create_invite_code", mapOf("reason" to "not_available_guest_user"))
                !isRegular(u, state.nowMicros()) -> send("user", "fail_create_invite_code", mapOf("reason" to "not_available_new_user"))
                else -> {
                    u.inviteCode = u.userId.uppercase()
                    send("user", "ok_create_invite_code", info(u))
                }
            }
            "register_invite_code" -> register(u, v["invite_code"]?.toString().orEmpty().trim())
            else -> return false
        }
        return true
    }

    private fun register(u: User, code: String) {
        val inviter = state.users().find { code.isNotEmpty() && codeOf(it) == code.uppercase() }
        val reason = when {
            u.vendor == "guest" -> "not_available_guest_user"
            isRegular(u, state.nowMicros()) -> "not_available_regular_user"
            u.inviterId.isNotEmpty() -> "already_registered"
            inviter == null || inviter === u -> "invalid_invite_code"
            invitees(inviter).size >= INVITE_LIMIT -> "exceed_invite_limit"
            else -> null
        }
        if (reason != null) {
            send("user", "fail_register_invite_code", mapOf("reason" to reason))
            return
        }
        u.inviterId = inviter!!.userId
        u.invitedAt = state.nowMicros()
        send("user", "ok_register_invite_code", info(u))
    }

    private fun invitees(u: User): List<User> = state.users().filter { it.inviterId == u.userId }

    private fun entry(u: User): Map<String, Any?> = linkedMapOf(
        "user_id" to u.userId,
        "status" to if (u.shop.purchases.any { it.type == "used" }) "purchased" else "joined",
        "nickname" to u.username,
        "invite_timestamp" to u.invitedAt,
    )

    /** user_invite_info (UserApi.parseInviteInfo): the own code, who invited this user, and whom it invited. */
    fun info(u: User): Map<String, Any?> = mapOf(
        "user_invite_info" to linkedMapOf(
            "invite_code" to codeOf(u),
            "inviter_info" to state.user(u.inviterId)?.let { inviter -> entry(inviter) + ("invite_timestamp" to u.invitedAt) },
            "invitation_list" to invitees(u).map(::entry),
        )
    )

    companion object {
        const val REGULAR_AFTER_MICROS = 7L * 24 * 60 * 60 * 1_000_000
        const val INVITE_LIMIT = 10

        fun codeOf(u: User): String = u.inviteCode

        fun regularFrom(u: User): Long = u.signupTime + REGULAR_AFTER_MICROS

        fun isRegular(u: User, now: Long): Boolean = now >= regularFrom(u)
    }
}
