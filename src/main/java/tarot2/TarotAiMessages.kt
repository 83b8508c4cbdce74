/*
 * Builds outgoing "tarot" packets that ask for an AI reply or record a user event, and reads the
 * reply text out of an incoming map. Each builder puts its arguments into a payload map and stamps
 * the packet with PacketSequencer's current send and ack numbers. It then increments the shared
 * send counter before returning the serialized packet.
 */
package tarot2

import com.jalnelia.picka.model.tarot.TarotMessageHistory
import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

object TarotAiMessages : PacketSerializer {
    fun requestAiResponse(
        tarotId: Int,
        scriptId: Int,
        command: String,
        prompt: String,
        context: String,
        maxTurns: Int,
        variables: Map<String, Any>,
        messageHistory: List<TarotMessageHistory>
    ): String {
        val payload = mapOf(
            "tarot_id" to tarotId,
            "script_id" to scriptId,
            "cmd" to command,
            "prompt" to prompt,
            "context" to context,
            "max_turns" to maxTurns,
            "variables" to variables,
            "message_history" to messageHistory
        )
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "tarot",
            "ai_response",
            payload
        )
        // The increment comes after the packet is built, so the packet keeps the old value: with
        // sendSeq at 5 this packet carries 5 and the next one gets 6.
        PacketSequencer.sendSeq++
        return serialize(packet)
    }

    fun parseAiResponse(value: Map<*, *>): String {
        // A missing or non-string "response" gives an empty string instead of throwing.
        return (value["response"] as? String) ?: ""
    }

    fun recordUserTarotEvent(
        tarotId: Int,
        scriptId: Int,
        event: String
    ): String {
        val payload = mapOf(
            "tarot_id" to tarotId,
            "script_id" to scriptId,
            "event" to event
        )
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "tarot",
            "record_user_tarot_event",
            payload
        )
        // Same ordering as above: this packet takes the current number and leaves the next one for
        // the following packet.
        PacketSequencer.sendSeq++
        return serialize(packet)
    }
}
