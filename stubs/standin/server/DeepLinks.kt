// Stand-in for the app's server: deep-link rewards (deeplink/reward).
package standin.server

/** Gives a deep-link event's reward once per user while the event runs (RewardHandler, DeeplinkApi). */
class DeepLinks(private val state: ServerState, private val send: (String, String, Map<String, Any?>) -> Unit) {
    fun handle(u: User, sub: String, v: Map<String, Any?>): Boolean {
        if (sub != "reward") return false
        val eventId = v["event_id"]?.toString().orEmpty()
        val event = DeepLinkData.events.find { it.eventId == eventId }
        val now = state.nowMicros()
        val reason = when {
            event == null -> "no_event"
            now < event.startMicros -> "not_start"
            event.endMicros in 1 until now -> "finished"
            eventId in u.claimedEvents -> "already_get"
            else -> null
        }
        if (reason != null || event == null) {
            send("deeplink", "fail_reward", mapOf("reason" to reason))
            return true
        }
        u.claimedEvents.add(eventId)
        u.gold += event.gold
        send(
            "deeplink", "ok_reward", linkedMapOf(
                "event_id" to event.eventId,
                "name" to event.name,
                "image" to event.image,
                "description" to event.description,
                "reward_list" to listOf(linkedMapOf("type" to "gold", "value" to event.gold, "value_json" to emptyMap<String, Any?>())),
            )
        )
        send("update_gold_info", "", mapOf("gold_info" to linkedMapOf("gold" to u.gold, "total_gold" to u.gold)))
        return true
    }
}
