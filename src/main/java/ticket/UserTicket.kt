/*
 * A ticket a user holds, with an expiry that can change or be null.
 */
package ticket

data class UserTicket(
        val id: Int?,
        private val startTime: Long,
        var expiredTime: Long?,
        val ticketProductId: String,
        val ticketInfo: TicketInfo
)
