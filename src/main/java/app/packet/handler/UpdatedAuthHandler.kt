package app.packet.handler

import auth2.AuthPackets
import state.ChatStateHolder
import com.jalnelia.picka.model.system.Packet

class UpdatedAuthHandler : BasePacketHandler() {
    override fun handle(packet: Packet) {
        // The parsed vendor info is published on loginVendorInfo unchanged.
        val vendorInfo = AuthPackets.parseVendor(packet.value)
        ChatStateHolder.loginVendorInfo.onNext(vendorInfo)
    }
}
