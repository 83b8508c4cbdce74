/*
 * Builds the packet that records the user's score for an AI tarot reading, stamped with the send
 * and ack sequence numbers shared with the other packet builders.
 */
package tarot2

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

object TarotResultMessages : PacketSerializer {

    /**
     * The user's rating of an AI reading: tarot/record_user_tarot_result
     * {tarot_id, script_id, score}.
     */
    fun requestResult(tarotId: Int, scriptId: Int, score: Int): String {
        val payload = mapOf(
            "tarot_id" to tarotId,
            "script_id" to scriptId,
            "score" to score
        )
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "tarot",
            "record_user_tarot_result",
            payload
        )
        // The send sequence advances only after the packet has captured its current value, so the
        // next packet gets the next number.
        PacketSequencer.sendSeq++
        return serialize(packet)
    }
}
