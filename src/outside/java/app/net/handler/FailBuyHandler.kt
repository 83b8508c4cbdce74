/*
 * Publishes the reason a purchase failed to AppState subscribers and logs it with the user's
 * current gold and battery. Both values are taken as 0 when no user info is loaded.
 */
package app.net.handler

import app.protocol.request.AppState
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.sys.AnalyticsLogger

class FailBuyHandler : PacketHandlerBase() {
    fun handle(packet: Packet) {
        val reason = Protocol.getFailBuyReason(packet.value)
        val state = AppState
        state.failBuyReasonSubject().onNext(reason)
        val gold = state.userInfo?.gold ?: 0
        val battery = state.userInfo?.battery ?: 0
        AnalyticsLogger.logFailBuyProduct(reason, gold, battery)
    }
}
