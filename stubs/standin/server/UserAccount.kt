// Stand-in for the app's server: the user's account requests (username, deleting and restoring the account) and the popups of the login reply.
package standin.server

/**
 * `user/delete_account` marks the account deleted (a later login of it is refused with `delete_user`) and is
 * answered `user/ok_delete_user`.
 *
 * `user/update_username {username}`: a name of 1 to 16 characters (spaces trimmed) becomes the user's username and
 * is answered `user/ok_update_username {username}`; any other is refused with `user/fail_update_username {reason}`.
 *
 * The login reply's popups: `conn_reward_data`, the connection reward of a login on a day after the user's last
 * rewarded day (the day of signing up counts as rewarded), paid into the user's battery; and `events`, the server's
 * events that are running (`ServerState.events`).
 */
class UserAccount(private val state: ServerState, private val send: (String, String, Map<String, Any?>) -> Unit) {

    fun handle(u: User, sub: String, v: Map<String, Any?>) {
        when (sub) {
            "update_username" -> {
                val name = v["username"]?.toString().orEmpty().trim()
                if (name.isEmpty() || name.length > MAX_NAME) {
                    send("user", "fail_update_username", mapOf("reason" to if (name.isEmpty()) "short" else "long"))
                    return
                }
                u.username = name
                send("user", "ok_update_username", mapOf("username" to name))
            }
            "delete_account" -> {
                u.deletedAt = state.nowMicros()
                send("user", "ok_delete_user", emptyMap())
            }
            else -> java.util.logging.Logger.getLogger("standin.server").fine("user/$sub accepted")
        }
    }

    /**
     * `user/cancel_delete {user_id}`, sent before login: a deleted account is restored once a day has passed since its
     * deletion (`ok_cancel_delete`); earlier, or for an unknown account, `fail_cancel_delete` with the deletion time.
     */
    fun cancelDelete(v: Map<String, Any?>) {
        val u = state.user(v["user_id"]?.toString().orEmpty())
        if (u == null || state.nowMicros() - u.deletedAt < ShopData.MICROS_PER_DAY) {
            send("user", "fail_cancel_delete", linkedMapOf("leave_date" to u?.deletedAt))
            return
        }
        u.deletedAt = 0
        send("user", "ok_cancel_delete", emptyMap())
    }

    /** An event the login reply lists while [now] is between its start and end (0: no end), in microseconds. */
    class Event(
        val id: Int, val index: Int, val type: String, val target: String, val image: String, val value: String,
        val start: Long, val end: Long,
    )

    companion object {
        private const val MAX_NAME = 16
        const val CONN_REWARD_BATTERY = 100

        /** The popup fields of the login reply for [user] at [now]; pays the connection reward it lists. */
        fun loginFields(state: ServerState, user: User, now: Long): Map<String, Any?> {
            val today = now / ShopData.MICROS_PER_DAY
            val last = user.lastRewardDay ?: (user.signupTime / ShopData.MICROS_PER_DAY)
            user.lastRewardDay = maxOf(last, today)
            val rewards = if (today > last) {
                user.battery += CONN_REWARD_BATTERY
                listOf(linkedMapOf("type" to "battery", "value" to CONN_REWARD_BATTERY))
            } else emptyList()
            val running = state.events.filter { now >= it.start && (it.end == 0L || now <= it.end) }.map {
                linkedMapOf(
                    "event_id" to it.id, "index" to it.index, "type" to it.type, "target" to it.target,
                    "image" to it.image, "value" to it.value, "start_datetime" to it.start, "end_datetime" to it.end,
                    "active" to true,
                )
            }
            return linkedMapOf("conn_reward_data" to rewards, "events" to running)
        }
    }
}
