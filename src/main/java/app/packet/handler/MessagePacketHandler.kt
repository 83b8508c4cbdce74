/*
 * Routes message packets by their sub code. Chat messages and popups are each parsed by their own
 * mapper and emitted on a separate SubjectHolder subject. Any other sub value does nothing.
 */
package app.packet.handler

import app.message.map.BodyTextMapper
import app.message.map.ContentInfoMapper
import app.subject.SubjectHolder
import com.jalnelia.picka.model.system.Packet

class MessagePacketHandler : BasePacketHandler() {
    enum class MessagePacketType(val code: String) {
        MSG("msg"),
        POPUP("popup"),
    }

    override fun handle(packet: Packet) {
        when (packet.sub) {
            MessagePacketType.MSG.code -> {
                SubjectHolder.messages.onNext(BodyTextMapper.parse(packet.value))
            }
            MessagePacketType.POPUP.code -> {
                SubjectHolder.popups.onNext(ContentInfoMapper.parse(packet.value))
            }
        }
    }
}
