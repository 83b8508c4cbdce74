// Stand-in for the app's server: a forum room's posts and comments (play/req_post, play/req_comment) and the client's
// answers to them (play/post, play/comment).
package standin.server

import com.squareup.moshi.Moshi

/** Sends the pending post or comment and plays the story on once the client has answered it; [next] plays on from a position. */
class Forum(
    private val state: ServerState,
    private val send: (cmd: String, sub: String, value: Map<String, Any?>) -> Unit,
    private val next: (User, ScenarioDef, Progress, Int) -> Unit,
) {
    private val payloads = Payloads(state)
    private val bodyAdapter = Moshi.Builder().build().adapter(Map::class.java)

    /**
     * An actor's post or comment ("say", its value the nickname and say_info), or a select or an input for the user's
     * (its value the nickname and, for a select, the select_info), as PlayProcessor.processReqPost / processReqComment
     * read them.
     */
    fun request(u: User, s: ScenarioDef, p: Progress, step: Step.Forum, ack: String, time: Long) {
        val value = linkedMapOf<String, Any?>("nickname" to payloads.fillText(step.nickname, u, p))
        val type = when {
            step.options.isNotEmpty() -> "select".also {
                value["select_info"] = linkedMapOf(
                    "max_time" to 0,
                    "option_list" to step.options.map {
                        linkedMapOf("id" to it.id, "value" to linkedMapOf("text" to payloads.fillText(it.text, u, p)), "gold" to it.gold, "is_free" to (it.gold == 0))
                    },
                    "payment" to if (step.options.any { it.gold > 0 }) "gold" else "free",
                )
            }
            step.who == "user" -> "input"
            else -> "say".also {
                value["say_info"] = linkedMapOf("text" to payloads.fillText(step.text, u, p), "image" to step.image?.let { payloads.fillText(it, u, p) })
            }
        }
        send("play", if (step.post) "req_post" else "req_comment", linkedMapOf(
            "scenario_id" to s.id, "stage_id" to s.stageId, "ack_id" to ack, "room_id" to step.room, "who" to step.who,
            "type" to type, "value" to value, "timestamp" to time,
        ))
    }

    /** The client's play/post or play/comment: its ack of an actor's ("say"), the picked option ("select") or the typed text ("input"). */
    fun handle(u: User, v: Map<String, Any?>) {
        val id = (v["scenario_id"] as? Number)?.toInt() ?: return
        val p = u.progress[id]?.takeIf { it.pendingStep >= 0 } ?: return
        val s = state.story.scenario(id) ?: return
        val step = s.steps[p.pendingStep] as? Step.Forum ?: return
        when (v["type"]) {
            "say" -> if (step.who != "user" && v["ack_id"] == p.pendingAck) next(u, s, p, p.pendingStep + 1)
            "select" -> {
                val selected = v["selected_info"] as? Map<*, *> ?: return
                val option = step.options.find { it.id == (selected["option_id"] as? Number)?.toInt() } ?: return
                if (selected["ack_id"] == p.pendingAck) next(u, s, p, s.indexOfLabel(option.goto))
            }
            // the typed comment's body is its nickname and say_info, as the client writes it
            "input" -> if (step.who == "user" && step.options.isEmpty()) {
                val body = (v["message"] as? Map<*, *>)?.get("body")?.toString().orEmpty()
                val say = runCatching { bodyAdapter.fromJson(body)?.get("say_info") as? Map<*, *> }.getOrNull()
                p.lastInput = say?.get("text")?.toString().orEmpty().trim()
                next(u, s, p, p.pendingStep + 1)
            }
        }
    }
}
