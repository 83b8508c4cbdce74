// Stand-in for the app's server: a story's early access (its price and release date in the story detail) and the
// user's release alert (scenario/early_access_notification), from EarlyAccessData and the user's own state.
package standin.server

class EarlyAccess(private val state: ServerState) {

    /** True when [sub] is an early-access request; the user's release alert is then turned on or off. */
    fun handle(u: User, sub: String, v: Map<String, Any?>): Boolean {
        if (sub != "early_access_notification") return false
        val id = (v["scenario_id"] as? Number)?.toInt() ?: return true
        if (EarlyAccessData.of(id) == null) return true
        if (v["on"] == true) u.releaseAlerts += id else u.releaseAlerts -= id
        return true
    }

    companion object {
        /** The early-access fields of a story detail (ScenarioPacketParser.parseScenarioDetail); none for a story without. */
        fun detailFields(state: ServerState, user: User, s: ScenarioDef): Map<String, Any?> {
            val def = EarlyAccessData.of(s.id) ?: return emptyMap()
            return linkedMapOf(
                "early_access_enabled" to true,
                "early_access_end_date" to user.signupTime + def.releaseAfterDays * ShopData.MICROS_PER_DAY,
                "early_access_gold" to def.gold,
                "early_access_notification" to (s.id in user.releaseAlerts),
                "server_timestamp" to state.nowMicros(),
            )
        }
    }
}
