/*
 * Shows the text parsed from a "msg" system packet as a toast. Packets with any other sub are
 * ignored.
 */
package app.net.handler

import id.AppUtils
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet

class SystemMessageHandler : PacketHandlerBase() {
    enum class SystemMessageType(val value: String) {
        MSG("msg"),
    }

    fun handle(packet: Packet) {
        if (packet.sub == SystemMessageType.MSG.value) {
            AppUtils.showToast(Protocol.getSystemMessage(packet.value), true)
        }
    }
}
