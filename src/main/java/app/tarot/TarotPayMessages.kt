package app.tarot

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

/**
 * Request to pay gold for a paid choice of a tarot reading; the server answers ok_tarot_pay / fail_tarot_pay.
 */
object TarotPayMessages : PacketSerializer {
    fun requestTarotPay(tarotId: Int, scriptId: Int, gold: Int): String {
        val payload = mapOf(
            "tarot_id" to tarotId,
            "script_id" to scriptId,
            "gold" to gold
        )
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "tarot",
            "tarot_pay",
            payload
        )
        PacketSequencer.sendSeq++
        return serialize(packet)
    }
}
