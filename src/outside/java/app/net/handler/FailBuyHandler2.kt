/*
 * Posts the parsed reason for a failed purchase, then logs it together with the current gold and
 * battery.
 */
package app.net.handler

import app.protocol.request.AppState
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.sys.AnalyticsLogger

/**
 * 구매 실패 사유를 전달하고, 현재 골드/배터리와 함께 실패 로그를 남긴다
 */
class FailBuyHandler2 : PacketHandlerBase() {
    fun handle(packet: Packet) {
        val failReason = Protocol.getFailBuyReason(packet.value)
        AppState.failBuyReasonSubject.post(failReason)

        // When no userInfo is loaded, gold and battery are both logged as 0.
        AnalyticsLogger.logFailBuyTicket(failReason, AppState.userInfo?.gold ?: 0, AppState.userInfo?.battery ?: 0)
    }
}
