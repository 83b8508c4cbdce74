/*
 * Builds "shop" group request packets for gacha and parses the gacha list from a response map.
 * Both builders read the shared PacketSequencer's sendSeq and ackSeq into a new Packet and then
 * advance sendSeq. The order of calls therefore decides which sequence number each request
 * carries.
 */
package app.response.parser

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import gacha.Gacha
import protocol.PacketSerializer

object GachaParser : PacketSerializer {

    /**
     * This override only delegates to the PacketSerializer default.
     */
    override fun serialize(packet: Packet): String {
        return super.serialize(packet)
    }

    /**
     * type and price must be Doubles, while the date fields accept any Number.
     */
    fun parseGachaList(
        value: Map<String, Any>
    ): List<Gacha> {
        // There is no containsKey check here, so gacha_list must be present or the cast throws.
        // image falls back to an empty string. init_day, init_hour, start_time and end_time fall
        // back to 0 when absent or not a number.
        return (value["gacha_list"] as List<Map<String, Any>>).map { g ->
            Gacha(
                id = g["id"]!! as String,
                name = g["name"]!! as String,
                image = g["image"] as? String ?: "",
                type = (g["type"]!! as Double).toInt(),
                price = (g["price"]!! as Double).toInt(),
                ready = g["ready"]!! as Boolean,
                interval = g["interval"]!! as String,
                initType = g["init_type"]!! as String,
                initDay = (g["init_day"] as? Number)?.toLong() ?: 0L,
                initHour = (g["init_hour"] as? Number)?.toLong() ?: 0L,
                startTime = (g["start_time"] as? Number)?.toLong() ?: 0L,
                endTime = (g["end_time"] as? Number)?.toLong() ?: 0L
            )
        }
    }

    fun buildOpenGachaRequest(
        gachaId: String,
        bonus: Boolean
    ): String {
        // PacketSequencer is a shared object, so every builder that reads and bumps sendSeq draws
        // from one counter.
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shop",
            "open_gacha",
            mapOf(
                "gacha_id" to gachaId,
                "bonus" to bonus
            )
        )
        // The increment runs after the packet is built, so the packet keeps the old value: with
        // sendSeq at 5 the packet carries 5 and the sequencer is left at 6.
        sequencer.sendSeq += 1
        // This request is serialized by PacketSequencer.serialize, not by this object's own
        // serialize.
        return sequencer.serialize(packet)
    }

    fun buildGachaListRequest(): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shop",
            "req_gacha_list",
        )
        sequencer.sendSeq += 1
        // This call uses GachaParser's own serialize, which falls through to the PacketSerializer
        // default.
        return serialize(packet)
    }

}
