// Stand-in for the app's server: a story's calls, callbacks and code steps (play/req_call, req_callback, req_code and
// the client's answers), and the call sounds their addresses name.
package standin.server

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Sends the pending call, callback or code step and answers what the client does with it; [resume] plays the story on
 * past the step.
 */
class Calls(
    private val state: ServerState,
    private val send: (cmd: String, sub: String, value: Map<String, Any?>) -> Unit,
    private val resume: (User, Int) -> Unit,
) {
    private val payloads = Payloads(state)

    /** The step's request: req_call / req_user_call (CallPacketFactory.parseCallInfo), req_callback, req_code (CodePacketFactory). */
    fun request(u: User, s: ScenarioDef, p: Progress, step: Step, ack: String, time: Long) {
        when (step) {
            is Step.Call -> send("play", if (step.callee == null) "req_call" else "req_user_call", mapOf("call_info" to callInfo(u, s, p, step, ack, step.script, step.options)))
            is Step.Callback -> send("play", "req_callback", mapOf("callback_info" to linkedMapOf(
                "scenario_id" to s.id, "ack_id" to ack, "room_id" to step.room, "who" to step.who, "callback_type" to step.type, "timestamp" to time,
            )))
            is Step.Code -> send("play", "req_code", mapOf("code_info" to linkedMapOf(
                "scenario_id" to s.id, "ack_id" to ack, "room_id" to step.room, "before_image" to files(step.before),
                "popup_image" to files(step.popup), "after_image" to files(step.after), "code" to step.code, "gold" to step.gold,
            )))
            else -> Unit
        }
    }

    private fun files(text: String) = text.replace("{files}", state.fileBase)

    private fun callInfo(u: User, s: ScenarioDef, p: Progress, step: Step.Call, ack: String, script: List<ScriptLine>, options: List<CallOption>) = linkedMapOf(
        "scenario_id" to s.id,
        "ack_id" to ack,
        "room_id" to step.room,
        "who" to step.who,
        "call_type" to step.type,
        "user_scripts" to emptyList<Any>(),
        "timeout" to 60,
        "display_mode" to "portrait",
        "file" to files(step.file),
        "gold" to step.gold,
        "dialog_scripts" to script.map { linkedMapOf("time" to it.time, "who" to it.who, "msg" to payloads.fillText(it.msg, u, p)) },
        "select_option_list" to options.map { linkedMapOf("id" to it.id, "value" to it.text) },
        "waiting_time" to if (step.callee == null) null else 2,
        "waiting_sound_file" to step.waitingSound?.let(::files),
        "callee" to step.callee,
    )

    /** The client's answer to a pending call, callback or code step; false for any other play request. */
    fun handle(u: User, sub: String, v: Map<String, Any?>): Boolean {
        val id = (v["scenario_id"] as? Number)?.toInt() ?: return false
        val p = u.progress[id]?.takeIf { it.pendingStep >= 0 } ?: return false
        val s = state.story.scenario(id) ?: return false
        val step = s.steps[p.pendingStep]
        val call = step as? Step.Call ?: (step as? Step.Callback)?.call
        if (call == null && step !is Step.Code) return false
        val time = state.nowMicros()
        when (sub) {
            "call_use_gold", "code_use_gold" -> {
                val price = (step as? Step.Code)?.gold ?: call?.gold ?: return false
                val paid = u.gold >= price
                if (paid) u.gold -= price
                val kind = sub.removeSuffix("_use_gold")
                send("play", if (paid) "ok_${kind}_use_gold" else "fail_${kind}_use_gold", mapOf("gold_info" to payloads.goldInfo(u)))
            }
            // a declined or cancelled call: the client notes it in the chat and confirms with ok_uncompleted_call
            "pass_call", "cancel_call" -> send("play", "req_uncompleted_call", mapOf("uncompleted_call_info" to linkedMapOf(
                "scenario_id" to id, "ack_id" to p.pendingAck, "room_id" to (call?.room ?: 1), "who" to call?.who.orEmpty(),
                "uncompleted_call_type" to if (sub == "pass_call") "miss" else "cancel", "timestamp" to time,
            )))
            "selected_call_option" -> {
                val chosen = ((v["selected_info"] as? Map<*, *>)?.get("option_id") as? Number)?.toInt()
                val option = call?.options?.find { it.id == chosen } ?: return false
                val reply = listOf(ScriptLine(0, call.who, option.reply))
                send("play", "req_call", mapOf("call_info" to callInfo(u, s, p, call, p.pendingAck, reply, emptyList())))
            }
            "ok_callback" -> if (step is Step.Callback) request(u, s, p, step.call, p.pendingAck, time)
            // the client writes the call's row when call_completed arrives; the story goes on a moment after it
            "complete_call" -> {
                send("play", "call_completed", mapOf("scenario_id" to id))
                val ack = p.pendingAck
                TIMER.schedule({ synchronized(state.lock) { if (p.pendingAck == ack) resume(u, id) } }, 1, TimeUnit.SECONDS)
            }
            "ok_uncompleted_call", "pass_callback", "ok_code" -> resume(u, id)
            "ok_call" -> Unit
            else -> return false
        }
        return true
    }

    companion object {
        private val TIMER: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, "standin-server-calls").apply { isDaemon = true }
        }
    }
}
