/*
 * Builds outgoing bubble-scenario packets and turns already-decoded maps from incoming
 * acknowledgements into model objects. Each send method fills a small map that always includes
 * scenario_id and ack_id. It hands that map to buildBubblePacket, which stamps it with the shared
 * PacketSequencer counters and the AI_BUBBLE event type, then encodes it through the
 * PacketSerializer encodePacket. The parse methods work the other way: they cast fields of a map
 * into model objects, expecting every number as a Double and narrowing it to Int or Long.
 */
package scenario6

import app.bubble.model.BubbleFanReaction
import app.bubble.model.BubbleFanReactionInfo
import app.bubble.model.BubbleMessageCountInfo
import app.bubble.model.BubbleMessageInfo
import app.bubble.model.BubblePurchaseMessageInfo
import app.bubble.model.BubbleSubscriberCountInfo
import app.bubble.model.PurchaseItem
import app.event.EventType
import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

object BubblePacketBuilder: PacketSerializer {

    /**
     * Wraps one payload in a Packet with an empty leading field, the current send and ack sequence
     * numbers, the AI_BUBBLE type and the sub-command. The packet takes sendSeq before it is
     * bumped, so with sendSeq at 5 this packet carries 5 and the next call sees 6. ackSeq is read
     * but never changed here.
     */
    private fun buildBubblePacket(subCmd: String, value: Map<String, Any>) : String {
        // ack_id, send_count, accept_count, payload
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            EventType.AI_BUBBLE.value,
            subCmd,
            value
        )
        PacketSequencer.sendSeq = PacketSequencer.sendSeq + 1

        return encodePacket(packet)
    }

    fun enterScenario(scenarioId: Int, ackId: String) = buildBubblePacket(
        subCmd = "enter",
        value = buildMap {
            put("scenario_id", scenarioId)
            put("ack_id", ackId)
        }
    )

    fun sendInput(scenarioId: Int, ackId: String, message: String) = buildBubblePacket(
        subCmd = "input",
        value = buildMap {
            put("scenario_id", scenarioId)
            put("ack_id", ackId)
            put("message", message)
        }
    )

    fun sendSubscriberCountAck(scenarioId: Int, ackId: String) = buildBubblePacket(
        subCmd = "update_subscriber_count_ack",
        value = buildMap {
            put("scenario_id", scenarioId)
            put("ack_id", ackId)
        }
    )

    fun sendStop(scenarioId: Int, ackId: String) = buildBubblePacket(
        subCmd = "stop",
        value = buildMap {
            put("scenario_id", scenarioId)
            put("ack_id", ackId)
        }
    )

    fun sendFanReactionAck(scenarioId: Int, ackId: String) = buildBubblePacket(
        subCmd = "fan_reaction_ack",
        value = buildMap {
            put("scenario_id", scenarioId)
            put("ack_id", ackId)
        }
    )

    fun sendOkMessage(scenarioId: Int, ackId: String, message: String) = buildBubblePacket(
        subCmd = "ok_msg",
        value = buildMap {
            put("scenario_id", scenarioId)
            put("ack_id", ackId)
            put("message", message)
        }
    )

    /**
     * Sends message_count and gold as Ints, while parsePurchaseItem reads the same field names
     * back as Double.
     */
    fun sendPurchaseMessage(scenarioId: Int, ackId: String, messageCount: Int, gold: Int)= buildBubblePacket(
    subCmd = "purchase_message",
    value = buildMap {
            put("scenario_id", scenarioId)
            put("ack_id", ackId)
            put("message_count", messageCount)
            put("gold", gold)
        }
    )

    /**
     * Each cast here throws if its key is absent or holds another type, so a malformed ack fails
     * the whole parse rather than producing a partial object. The timestamp is truncated by
     * toLong, so 1700000000.9 becomes 1700000000.
     */
    fun parseReactionAck(parsed: Map<String, Any>) = BubbleFanReactionInfo(
        ackId = parsed["ack_id"] as String,
        reactions = (parsed["reactions"] as List<Map<String, Any>>).map { parseFanMessage(it) },
        timestamp = (parsed["timestamp"] as Double).toLong()
    )

    private fun parseFanMessage(fanMessage: Map<String, Any>): BubbleFanReaction {
        return BubbleFanReaction(
            fanId = fanMessage["fan_id"] as String,
            message = fanMessage["message"] as String
        )
    }

    fun parseFirstMessageAck(parsed: Map<String, Any>): BubbleMessageInfo {
        return BubbleMessageInfo(
            ackId = parsed["ack_id"] as String,
            firstUserMessage = parsed["first_user_message"] as String,
            timestamp = (parsed["timestamp"] as Double).toLong()
        )
    }

    /**
     * The map is typed to allow null values, but each cast still throws on a null field. An empty
     * message_purchase_list gives an empty list.
     */
    fun parsePurchaseListAck(parsed: Map<String, Any?>): BubblePurchaseMessageInfo {
        val bubblePurchaseMessageInfo =  BubblePurchaseMessageInfo(
            ackId = parsed["ack_id"] as String,
            messagePurchaseList = (parsed["message_purchase_list"] as List<Map<String, Any?>>)
                .map { parsePurchaseItem(it) },
            timestamp = (parsed["timestamp"] as Double).toLong()
        )

        return bubblePurchaseMessageInfo
    }

    /**
     * toInt drops the fraction, so 10.0 becomes 10 and 2.7 becomes 2.
     */
    private fun parsePurchaseItem(item: Map<String, Any?>) = PurchaseItem(
        messageCount = (item["message_count"] as Double).toInt() ,
        gold = (item["gold"] as Double).toInt()
    )

    fun parseMessageCountAck(parsed: Map<String, Any>) = BubbleMessageCountInfo(
        ackId = parsed["ack_id"] as String,
        messageCount = (parsed["message_count"] as Double).toInt(),
        timestamp = (parsed["timestamp"] as Double).toLong()
    )

    /**
     * Uses the same casts and truncation as parseMessageCountAck and differs only in reading
     * subscriber_count.
     */
    fun parseSubscriberCountAck(parsed: Map<String, Any>) = BubbleSubscriberCountInfo(
        ackId = parsed["ack_id"] as String,
        subscriberCount = (parsed["subscriber_count"] as Double).toInt(),
        timestamp = (parsed["timestamp"] as Double).toLong()
    )

}
