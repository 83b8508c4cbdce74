package app.packet.handler

import auth2.AuthPackets
import com.jalnelia.picka.model.system.Packet
import state.ChatStateHolder

/**
 * Publishes the parsed packet value to the state holder.
 */
class FailUpdatedAuthHandler : BasePacketHandler() {
    override fun handle(packet: Packet) {
        // Every packet routed here is emitted on updateAuthFailReason; sub is not checked.
        ChatStateHolder.updateAuthFailReason.onNext(AuthPackets.parseReason(packet.value))
    }
}
