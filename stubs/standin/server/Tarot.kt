// Stand-in for the app's server: tarot readings (the market's masters, starting and paying for a reading, the
// master's reading of the drawn cards). The reading's text stands in for an AI service: it is composed from the
// master's own data and what the request names (the user's name and the drawn cards).
package standin.server

import java.util.logging.Logger

/** A user's reading with one master: "ready", "started", "paid" or "done", and the cards read so far. */
class TarotReading(val tarotId: Int) {
    var status: String = "ready"
    var checkpoint: String = ""
    var updatedAt: Long = 0
    val cards = mutableListOf<String>()
    val events = mutableListOf<String>()
    val scores = mutableListOf<Int>()
}

/** Answers the `tarot` requests of one connection. */
class Tarot(private val state: ServerState, private val send: (String, String, Map<String, Any?>) -> Unit) {

    fun handle(u: User, sub: String, v: Map<String, Any?>) {
        when (sub) {
            "req_tarot_list" -> tarotList(u)
            "start_tarot" -> start(u, v)
            "tarot_pay" -> pay(u, v)
            "ai_response" -> aiResponse(u, v)
            "record_user_tarot_event" -> recordEvent(u, v)
            "record_user_tarot_result" -> reading(u, v)?.scores?.add((v["score"] as? Number)?.toInt() ?: 0)
            else -> LOG.fine("tarot/$sub accepted")
        }
    }

    private fun tarotId(v: Map<String, Any?>): Int = (v["tarot_id"] as? Number)?.toInt() ?: -1

    private fun reading(u: User, v: Map<String, Any?>): TarotReading? =
        TarotData.master(tarotId(v))?.let { m -> u.tarotReadings.getOrPut(m.id) { TarotReading(m.id) } }

    private fun tarotList(u: User) {
        send(
            "tarot", "ok_tarot_list", linkedMapOf(
                "server_timestamp" to state.nowMicros(),
                "tarot_list" to TarotData.masters.map { linkedMapOf("tarot_info" to tarotInfo(it)) },
            )
        )
        send(
            "tarot", "ok_user_tarot_list", linkedMapOf(
                "user_tarot_list" to TarotData.masters.map { userTarotInfo(u.tarotReadings.getOrPut(it.id) { TarotReading(it.id) }) },
            )
        )
    }

    private fun start(u: User, v: Map<String, Any?>) {
        val master = TarotData.master(tarotId(v))
        val r = reading(u, v)
        if (master == null || r == null || !master.active) {
            send("tarot", "fail_start_tarot", mapOf("reason" to "not_exist_tarot"))
            return
        }
        r.status = "started"
        r.checkpoint = v["checkpoint"]?.toString().orEmpty()
        r.cards.clear()
        r.updatedAt = state.nowMicros()
        send("tarot", "ok_start_tarot", mapOf("user_tarot_info" to userTarotInfo(r)))
    }

    /** Pays the master's price for the reading; the price is the master's, whatever the request names. */
    private fun pay(u: User, v: Map<String, Any?>) {
        val master = TarotData.master(tarotId(v))
        val r = reading(u, v)
        val reason = when {
            master == null || r == null -> "not_exist_tarot"
            r.status == "ready" || r.status == "done" -> "not_started_tarot"
            r.status == "paid" -> "already_paid_tarot"
            u.gold < master.price -> "not_enough_gold"
            else -> null
        }
        if (reason != null) {
            send("tarot", "fail_tarot_pay", mapOf("reason" to reason))
            return
        }
        u.gold -= master!!.price
        r!!.status = "paid"
        r.updatedAt = state.nowMicros()
        send(
            "tarot", "ok_tarot_pay", linkedMapOf(
                "user_tarot_info" to userTarotInfo(r),
                "gold_info" to linkedMapOf("gold" to u.gold, "total_gold" to u.gold),
            )
        )
    }

    /**
     * The master's reading: the drawn cards (the request's card variables) read against the master's meanings for the
     * reader's question; on a later turn, the answer of one drawn card to the reader's last words.
     */
    @Suppress("UNCHECKED_CAST")
    private fun aiResponse(u: User, v: Map<String, Any?>) {
        val master = TarotData.master(tarotId(v))
        val r = reading(u, v)
        if (master == null || r == null || r.status != "paid") {
            send("tarot", "fail_tarot_ai_response", mapOf("reason" to if (master == null) "not_exist_tarot" else "not_started_tarot"))
            return
        }
        val variables = v["variables"] as? Map<String, Any?> ?: emptyMap()
        val name = variables["username"]?.toString().orEmpty().ifBlank { u.username }
        // a reader who has no name yet is not called by one
        fun called(rest: String) = if (name.isEmpty()) rest.replaceFirstChar(Char::uppercase) else "$name, $rest"
        val cards = master.positions.indices.mapNotNull { variables["card${it + 1}"]?.toString()?.takeIf(String::isNotBlank) }
        val history = v["message_history"] as? List<Map<String, Any?>> ?: emptyList()
        val said = history.lastOrNull { it["role"] == "user" }?.get("content")?.toString().orEmpty()
        // the request names the turns left: fewer than the step's own are the reader's follow-ups
        val turns = master.steps.find { it.id == (v["script_id"] as? Number)?.toInt() }?.maxTurns ?: 1
        val text = if (cards.isEmpty()) {
            called("the cards are still face down. ${if (said.isNotEmpty()) "You asked \"$said\"; " else ""}") +
                "draw them and I will read your ${master.keywords.joinToString(" and ")}."
        } else if (((v["max_turns"] as? Number)?.toInt() ?: turns) < turns) {
            val i = Math.floorMod(said.hashCode(), cards.size)
            called("you ask \"$said\". ${master.positions[i]}, ${cards[i]}, answers: ") +
                "${master.meanings[Math.floorMod((said + cards[i]).hashCode(), master.meanings.size)]}."
        } else {
            r.cards.clear()
            r.cards.addAll(cards)
            val lines = cards.mapIndexed { i, card ->
                "${master.positions[i]}: $card, ${master.meanings[Math.floorMod(card.hashCode(), master.meanings.size)]}."
            }
            val advice = master.advice[Math.floorMod(cards.joinToString().hashCode(), master.advice.size)]
            val question = variables[TarotMasterDef.QUESTION]?.toString().orEmpty()
            called("${master.master} reads your ${cards.size} cards for \"$question\". ") +
                lines.joinToString(" ") + " My advice: $advice."
        }
        r.updatedAt = state.nowMicros()
        send("tarot", "ok_tarot_ai_response", mapOf("response" to text))
    }

    private fun recordEvent(u: User, v: Map<String, Any?>) {
        val r = reading(u, v) ?: return
        val event = v["event"]?.toString().orEmpty()
        r.events.add(event)
        if (event == "end" && r.status == "paid") r.status = "done"
        send("tarot", "ok_record_user_tarot_event", linkedMapOf("tarot_id" to r.tarotId, "event" to event))
    }

    private fun tarotInfo(m: TarotMasterDef): Map<String, Any?> = linkedMapOf(
        "type" to m.type,
        "id" to m.id,
        "index" to m.index,
        "active" to m.active,
        "name" to m.name,
        "description" to m.description,
        "scripts" to m.steps.map(::step),
        "master" to m.master,
        "master_keyword_list" to m.keywords,
        "master_message" to m.message,
        "master_main_image" to state.fileBase + "tarot${m.id}_main-720x960.png",
        "master_popup_image" to state.fileBase + "tarot${m.id}_popup-480x480.png",
        "master_profile_image" to state.fileBase + "tarot${m.id}_profile-160x160.png",
    )

    private fun step(s: TarotStepDef): Map<String, Any?> = linkedMapOf(
        "id" to s.id,
        "who" to s.who,
        "cmd" to s.cmd,
        "sub_cmd" to s.subCmd,
        "type" to s.type,
        "value" to linkedMapOf<String, Any?>().apply {
            s.text?.let { put("text", it) }
            s.prompt?.let { put("prompt", it) }
            s.context?.let { put("context", it) }
            s.maxTurns?.let { put("max_turns", it) }
            s.variables?.let { put("variable", it) }
            s.goto?.let { put("goto", it) }
            s.conditions?.let { c ->
                put("condition", c.map { linkedMapOf("case" to it.case, "gold" to it.gold, "goto" to it.goto) })
            }
        },
    )

    private fun userTarotInfo(r: TarotReading): Map<String, Any?> = linkedMapOf(
        "tarot_id" to r.tarotId,
        "status" to r.status,
        "checkpoint" to r.checkpoint,
        "last_updated_at" to r.updatedAt,
    )

    private companion object {
        val LOG: Logger = Logger.getLogger("standin.server")
    }
}
