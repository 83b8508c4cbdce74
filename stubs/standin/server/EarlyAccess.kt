// Stand-in for the app's server: a story's early access (its price and release date in the story detail, its purchase
// with gold: scenario/early_access) and the user's release alert (scenario/early_access_notification), from
// EarlyAccessData and the user's own state.
package standin.server

class EarlyAccess(private val state: ServerState, private val send: (String, String, Map<String, Any?>) -> Unit) {

    /**
     * True when [sub] is an early-access request: the story's early access is bought, or the user's release alert is
     * turned on or off and answered.
     */
    fun handle(u: User, sub: String, v: Map<String, Any?>): Boolean {
        val id = (v["scenario_id"] as? Number)?.toInt() ?: -1
        when (sub) {
            "early_access" -> buy(u, id)
            "early_access_notification" -> {
                if (EarlyAccessData.of(id) == null) return true
                val on = v["on"] == true
                if (on) u.releaseAlerts += id else u.releaseAlerts -= id
                send("scenario", "ok_early_access_notification", linkedMapOf("scenario_id" to id, "on" to on))
            }
            else -> return false
        }
        return true
    }

    /**
     * Sells story [id]'s early access for its gold, while the story is in early access for [u]: the user then holds
     * it (it starts, and the login lists it); a refusal names its reason (the app's EarlyAccessBlockReason codes).
     */
    private fun buy(u: User, id: Int) {
        val def = EarlyAccessData.of(id)
        val reason = when {
            state.story.scenario(id) == null -> "no_scenario"
            def == null || def.releaseAt(u) <= state.nowMicros() -> "no_early_access"
            id in u.earlyAccessScenarios -> "already_early_access"
            u.gold < def.gold -> "not_enough_gold"
            else -> null
        }
        if (reason != null) {
            send("scenario", "fail_early_access", linkedMapOf("scenario_id" to id, "reason" to reason))
            return
        }
        u.gold -= def!!.gold
        u.earlyAccessScenarios += id
        send("scenario", "ok_early_access", linkedMapOf("scenario_id" to id, "gold_info" to linkedMapOf("gold" to u.gold, "total_gold" to u.gold)))
    }

    companion object {
        /** The early-access fields of a story detail (ScenarioPacketParser.parseScenarioDetail); none for a story without. */
        fun detailFields(state: ServerState, user: User, s: ScenarioDef): Map<String, Any?> {
            val def = EarlyAccessData.of(s.id) ?: return emptyMap()
            return linkedMapOf(
                "early_access_enabled" to true,
                "early_access_end_date" to def.releaseAt(user),
                "early_access_gold" to def.gold,
                "early_access_notification" to (s.id in user.releaseAlerts),
                "server_timestamp" to state.nowMicros(),
            )
        }
    }
}
