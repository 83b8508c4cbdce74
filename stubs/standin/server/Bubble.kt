// Stand-in for the app's server: the bubble side-chat of a story step (play/msg body_type 1100, bubble/*).
package standin.server

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** The fans who answer in a bubble side-chat, and what they answer (`{line}` is the user's line, `{title}` the stream's). */
object BubbleData {
    const val BODY_TYPE = 1100
    val fans = listOf(
        "moonlit_kay" to "\"{line}\" - love it!",
        "owl_at_2am" to "First time here, {title} already feels like home.",
        "pixelfern" to "Say more about that!",
    )
    /** What more lines cost once they run out: count and gold. */
    val purchases = listOf(3 to 5)
    const val FIRST_LINE = "Hi everyone, welcome to {title}!"
}

/**
 * One user's bubble side-chat, from the step's bubble to the stop: each line the user sends (ok_msg, input) gets the
 * fans' reactions and uses one of the bubble's lines; when none is left the server offers more for gold.
 * [resume] plays the story on after the bubble stops.
 */
class Bubble(
    private val state: ServerState,
    private val send: (cmd: String, sub: String, value: Map<String, Any?>) -> Unit,
    private val resume: (User, Int) -> Unit,
) {
    private class Session(val scenarioId: Int, val step: Step.Bubble, val startAck: String, var ack: String, var messages: Int, var subscribers: Int)

    private val payloads = Payloads(state)
    private val sessions = hashMapOf<String, Session>()
    private var counter = 0
    private val json = Moshi.Builder().build()
        .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /** The step's bubble: bubble/req_start (BubbleInfo as bubble_info) and the play message that shows it. */
    fun start(u: User, s: ScenarioDef, step: Step.Bubble, ack: String, time: Long) {
        sessions[u.userId] = Session(s.id, step, ack, ack, step.messages, step.subscribers)
        val info = linkedMapOf(
            "scenario_id" to s.id,
            "stage_id" to s.stageId,
            "ack_id" to ack,
            "who" to step.who,
            "room_id" to step.room,
            "title" to step.title,
            "sub_title" to step.subTitle,
            "message_count" to step.messages,
            "subscriber_count" to step.subscribers,
            "timestamp" to time,
            "first_message" to step.firstMessage,
            "last_message" to step.lastMessage,
            "has_end" to false,
        )
        send("bubble", "req_start", mapOf("bubble_info" to info))
        val message = LinkedHashMap(payloads.message(s, step.who, MessageCodes.NARR, step.room, json.toJson(info), ack, time))
        message["body_type"] = BubbleData.BODY_TYPE
        send("play", "msg", mapOf("message" to message))
    }

    private fun nextAck(u: User): String {
        counter += 1
        return "${u.userId}-bubble-${state.nowMicros()}-$counter"
    }

    fun handle(u: User, sub: String, v: Map<String, Any?>) {
        val b = sessions[u.userId] ?: return
        if (v["ack_id"]?.toString() != b.ack) return
        val time = state.nowMicros()
        when (sub) {
            "enter" -> {
                if (b.ack != b.startAck) return
                b.ack = nextAck(u)
                send("bubble", "req_ok_msg", mapOf("bubble_msg_info" to linkedMapOf(
                    "ack_id" to b.ack,
                    "first_user_message" to BubbleData.FIRST_LINE.replace("{title}", b.step.title),
                    "timestamp" to time,
                )))
            }
            "ok_msg", "input" -> react(u, b, v["message"]?.toString().orEmpty().trim(), time)
            "purchase_message" -> {
                val count = (v["message_count"] as? Number)?.toInt() ?: 0
                val gold = (v["gold"] as? Number)?.toInt() ?: 0
                if (BubbleData.purchases.none { it == count to gold } || u.gold < gold) {
                    send("bubble", "purchase_message_fail", mapOf("reason" to if (u.gold < gold) "not_enough_gold" else "wrong_product"))
                    return
                }
                u.gold -= gold
                b.messages += count
                send("bubble", "purchase_message_ok", linkedMapOf("message_count" to b.messages, "gold_info" to payloads.goldInfo(u)))
                b.ack = nextAck(u)
                send("bubble", "req_input", mapOf("ack_id" to b.ack))
            }
            "stop" -> {
                sessions.remove(u.userId)
                send("bubble", "stopped", mapOf("ack_id" to b.ack))
                resume(u, b.scenarioId)
            }
        }
    }

    /** The fans answer the user's line; then the user's next line, or the offer of more lines once they ran out. */
    private fun react(u: User, b: Session, line: String, time: Long) {
        val reactions = BubbleData.fans.map { (fan, text) ->
            linkedMapOf("fan_id" to fan, "message" to text.replace("{line}", line).replace("{title}", b.step.title))
        }
        b.messages = maxOf(0, b.messages - 1)
        b.subscribers += reactions.size
        send("bubble", "fan_reaction", mapOf("bubble_fan_reaction_info" to linkedMapOf(
            "ack_id" to nextAck(u), "reactions" to reactions, "timestamp" to time,
        )))
        send("bubble", "update_subscriber_count", mapOf("bubble_subscriber_count_info" to linkedMapOf(
            "ack_id" to nextAck(u), "subscriber_count" to b.subscribers, "timestamp" to time,
        )))
        send("bubble", "update_message_count", mapOf("bubble_message_count_info" to linkedMapOf(
            "ack_id" to nextAck(u), "message_count" to b.messages, "timestamp" to time,
        )))
        b.ack = nextAck(u)
        if (b.messages > 0) {
            send("bubble", "req_input", mapOf("ack_id" to b.ack))
        } else {
            send("bubble", "req_purchase_message", mapOf("bubble_purchase_message_info" to linkedMapOf(
                "ack_id" to b.ack,
                "message_purchase_list" to BubbleData.purchases.map { (count, gold) -> linkedMapOf("message_count" to count, "gold" to gold) },
                "timestamp" to time,
            )))
        }
    }
}
