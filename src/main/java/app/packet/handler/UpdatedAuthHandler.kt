package app.packet.handler

import auth2.AuthPackets
import state.ChatStateHolder
import com.jalnelia.picka.model.system.Packet

class UpdatedAuthHandler : BasePacketHandler() {
    override fun handle(packet: Packet) {
        // The parsed vendor info is published on joinSignal unchanged.
        val vendorInfo = AuthPackets.parseVendor(packet.value)
        ChatStateHolder.joinSignal.onNext(vendorInfo)
    }
}
