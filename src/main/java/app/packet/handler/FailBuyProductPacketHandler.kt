/*
 * Publishes a parsed purchase-failure reason on cancelSignal, then logs that reason with the
 * current gold and battery, each 0 when no current user is set.
 */
package app.packet.handler

import analytics.AnalyticsLogger
import app.response.parser.ShopApi
import com.jalnelia.picka.model.system.Packet
import oneshot.OneShot
import state.ChatStateHolder

/**
 * Failed product purchase packets.
 */
class FailBuyProductPacketHandler : BasePacketHandler() {
    override fun handle(packet: Packet) {
        val failBuy = ShopApi.parseReason(packet.value)
        val chatState = ChatStateHolder
        chatState.cancelSignal.onNext(OneShot(failBuy))
        val reason = failBuy.reason
        AnalyticsLogger.logFailBuyProduct(
            reason,
            chatState.currentUser?.gold ?: 0,
            chatState.currentUser?.battery ?: 0
        )
    }
}
