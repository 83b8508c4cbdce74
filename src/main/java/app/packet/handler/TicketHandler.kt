/*
 * Handles a ticket purchase reply by emitting the parsed product as a OneShot click signal,
 * logging its product id, then adding the user ticket parsed from the same packet value.
 */
package app.packet.handler

import analytics.AnalyticsLogger
import app.response.parser.TicketService
import com.jalnelia.picka.model.system.Packet
import oneshot.OneShot
import state.ChatStateHolder

class TicketHandler : BasePacketHandler() {
    /** 티켓 구매 응답을 파싱해 UI 이벤트와 분석 로그를 전송한다. */
    override fun handle(packet: Packet) {
        val ticketInfo = TicketService.parseTicketProduct(packet.value)
        ChatStateHolder.clickSignal.onNext(OneShot(ticketInfo))
        AnalyticsLogger.logShopBuyTicket(ticketInfo.productId)

        val userTicket = TicketService.parseUserTicket(packet.value)
        addTicket(userTicket)
    }
}
