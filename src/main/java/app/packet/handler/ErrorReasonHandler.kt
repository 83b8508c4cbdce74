/*
 * Records a login failure reason from the packet and turns it into one signal: a version error, a
 * maintenance request or a failed enter.
 */
package app.packet.handler

import analytics.AppLinksManager
import com.jalnelia.picka.model.system.Packet
import com.jalnelia.picka.preference.auth.Account
import app.event.BlockReason
import oneshot.OneShot
import state.ChatStateHolder

/**
 * Handles error reason packets.
 */
class ErrorReasonHandler : BasePacketHandler() {
    override fun handle(packet: Packet) {
        (packet.value["reason"] as? String)?.let {
            val chatState = ChatStateHolder
            chatState.loginFailReason = it
            if (chatState.loginFailReason == BlockReason.DELETED_USER.value) {
                // A missing or non-String user_id is stored as an empty string.
                Account.userId = packet.value["user_id"] as? String ?: ""
                Account.isLeaveRequested = true
            }
        }
        // This runs even when the packet has no String reason, so the switch then acts on whatever
        // loginFailReason already held.
        val chatState = ChatStateHolder
        when (chatState.loginFailReason) {
            BlockReason.ERROR_VERSION.value -> chatState.versionErrorSignal.onNext(OneShot(true))
            BlockReason.SERVER_MAINTENANCE.value -> AppLinksManager.requestMaintenance()
            else -> chatState.enterSignal.onNext(OneShot(false))
        }
    }
}
