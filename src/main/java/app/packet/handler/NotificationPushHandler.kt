/*
 * Acknowledges a received push. When the sub-code is ok_push_received, it extracts a hash key from
 * the packet value and asks the push repository to delete that key. Other sub-codes are ignored.
 */
package app.packet.handler

import app.tortetro.PushRepository
import app.request.PushRequest
import com.jalnelia.picka.model.system.Packet

/**
 * ---------------------------------------------------------------------------
 * Notification push acknowledgement
 * ---------------------------------------------------------------------------
 */
class NotificationPushHandler(
    notificationRepository: PushRepository,
) : BasePacketHandler() {
    enum class PushEvent(
        val code: String,
    ) {
        OK_PUSH_RECEIVED("ok_push_received"),
    }

    private val repository = notificationRepository

    override fun handle(packet: Packet) {
        // The when has no else branch, so unknown sub-codes do nothing.
        when (packet.sub) {
            PushEvent.OK_PUSH_RECEIVED.code -> {
                repository.deleteHashKey(
                    PushRequest.extractHashKey(packet.value),
                )
            }
        }
    }
}
