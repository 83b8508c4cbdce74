/*
 * Stores the login reply's reason as AppState.label and routes on it to a version error, a
 * maintenance notice or a login failure event.
 */
package app.net.handler

import app.protocol.request.AppState
import app.session.NoticeLoader
import app.session.PacketRouter
import app.status.RunStatus
import app.status.ServerStatus
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.protocol.model.Packet

class LoginHandler : PacketHandlerBase() {
    /**
     * 로그인 응답 처리
     */
    fun handle(packet: Packet) {
        val status = packet.value["reason"] as? String
        // A missing reason leaves label unchanged, so the when below routes on the earlier value.
        status?.let {
            AppState.label = it
            if (AppState.label == ServerStatus.DELETED_USER.value) {
                // An absent user_id gives an empty string.
                Account.userId = (packet.value["user_id"] as? String).orEmpty()
                Account.isLeaveRequested = true
            }
        }
        // Set before routing, whatever the label.
        PacketRouter.connectionState = RunStatus.LOGIN
        when (AppState.label) {
            ServerStatus.ERROR_VERSON.value -> AppState.versionErrorSubject.post(true)
            ServerStatus.SERVER_MAINTENANCE.value -> NoticeLoader.loadNotice()
            else -> AppState.loginFailSubject.post(false)
        }
    }
}
