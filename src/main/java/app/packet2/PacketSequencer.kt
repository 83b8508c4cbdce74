/*
 * A single shared sequencer keeps send and receive counters. receivePacket turns an incoming
 * string into a Packet and accepts it only when its seq rises, and resetSeq sets the counters back
 * to their starting values while leaving ackSeq as it is.
 */
package app.packet2

import app.errors.StateMessageException
import protocol.PacketSerializer
import com.jalnelia.picka.model.system.Packet

object PacketSequencer: PacketSerializer {

    var sendSeq = 1
    var ackSeq = 0

    private var recvSeq = 0

    fun resetSeq() {
        sendSeq = 1
        recvSeq = 0
    }

    /**
     * Null or any other string gives false, and the match is case-sensitive, so "iOS" is false.
     */
    fun isIos(os: String?): Boolean {
        return os?.let {
            it == "ios"
        } ?: false
    }

    // Rejects packets whose sequence number is not greater than the last received one.
    @Throws(StateMessageException::class)
    @Synchronized fun receivePacket(packetInfo: String): Packet {
        // If deserialize returns null, this throws NullPointerException before any seq check.
        val packet = deserialize(packetInfo)!!
        // With recvSeq at 5, seq 6 is accepted and becomes the new floor, while a repeated 6
        // throws.
        if (packet.seq > recvSeq) {
            recvSeq = packet.seq
        } else {
            throw StateMessageException("wrong seq=${packet.seq} recvSeq=${recvSeq}")
        }
        return packet
    }
}
