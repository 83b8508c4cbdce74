/*
 * Handles a ticket purchase: posts the parsed product, logs its id, then appends the user's new
 * ticket to the ticket list.
 */
package app.net.handler

import app.protocol.request.AppState
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.sys.AnalyticsLogger

class TicketHandler : PacketHandlerBase() {
    fun handle(packet: Packet) {
        val ticketProductInfo = Protocol.getTicketProductInfo(packet.value)
        AppState.ticketProductSubject.post(ticketProductInfo)
        AnalyticsLogger.logShopBuyTicket(ticketProductInfo.productId)
        val userTicket = Protocol.getUserTicket(packet.value)
        // Builds and posts a new list instead of changing the current one in place.
        val newList = AppState.userTicketList.value + userTicket
        AppState.userTicketList.post(newList)
    }
}
