package protocol

import com.jalnelia.picka.model.system.Packet

/**
 * Turns a Packet into the JSON text that goes on the wire, and wire text back into a Packet.
 * The builders and parsers implement it; each name below is the same conversion under the
 * name its callers use.
 */
interface PacketSerializer {
    fun serialize(packet: Packet): String = packet.toJson()

    fun encode(packet: Packet): String = serialize(packet)

    fun toRequestString(packet: Packet): String = serialize(packet)

    fun describePacket(packet: Packet): String = serialize(packet)

    fun encodePacket(packet: Packet): String = serialize(packet)

    fun send(packet: Packet): String = serialize(packet)

    fun request(packet: Packet): String = serialize(packet)

    /** Returns null for a JSON null; malformed text throws. */
    fun deserialize(text: String): Packet? = Packet.fromJson(text)
}
