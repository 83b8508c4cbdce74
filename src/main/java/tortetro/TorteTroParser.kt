package tortetro

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

/**
 * The ending book (TorteTro) slots: the request for the user's slot counts and the parsers of the
 * "tortetro_slot" map that the slot reply and a tortetro_gold purchase carry.
 */
object TorteTroParser : PacketSerializer {

    fun requestTorteTro(): String {
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "user",
            "req_user_tortetro_slot"
        )
        PacketSequencer.sendSeq += 1
        return serialize(packet)
    }

    /**
     * A key that is absent or holds null gives null.
     */
    fun parseTorteTro(value: Map<String, Any?>): TorteTroSlot? =
        if (value["tortetro_slot"] != null) parseSlot(value) else null

    /**
     * All three counts are required; a missing slot map or count throws.
     */
    fun parseSlot(value: Map<String, Any?>): TorteTroSlot {
        val slotMap = value["tortetro_slot"] as Map<*, *>
        return TorteTroSlot(
            (slotMap["free_slot"] as Double).toInt(),
            (slotMap["paid_slot"] as Double).toInt(),
            (slotMap["max_slot"] as Double).toInt()
        )
    }
}
