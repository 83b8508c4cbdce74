/*
 * Passes every packet, whatever its sub, through Protocol.getGoldInfo into the inherited
 * applyGold.
 */
package app.net.handler

import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet

class GoldHandler : PacketHandlerBase() {
    fun handle(packet: Packet) {
        applyGold(Protocol.getGoldInfo(packet.value))
    }
}
