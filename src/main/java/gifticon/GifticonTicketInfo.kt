/*
 * Pairs a ticket with an optional user ticket id, serializable for use inside Gifticon.
 */
package gifticon

import java.io.Serializable
import ticket.TicketInfo

data class GifticonTicketInfo @JvmOverloads constructor(
    val userTicketId: Int?,
    val ticketInfo: TicketInfo
) : Serializable {
    companion object {
        private const val serialVersionUID = -7538534043332898672L
    }
}
