/*
 * Describes ticket variants as a sealed hierarchy whose cases all expose an enabled flag and a
 * price, so callers can read those two without matching the case.
 */
package app.ticket2

sealed class TicketInfo {
    abstract val isEnabled: Boolean
    abstract val price: Int

    /**
     * When omitted, price defaults to 0 and expiredAt defaults to null.
     */
    data class Ticket(
        override val isEnabled: Boolean,
        override val price: Int = 0,
        val title: String,
        val expiredAt: Long? = null
    ) : TicketInfo()

    data class EarlyAccess(
        override val isEnabled: Boolean,
        override val price: Int,
        val endDate: Long,
        val hasPurchased: Boolean
    ) : TicketInfo()

    data class GoldTicket(
        override val isEnabled: Boolean,
        override val price: Int,
        val freeBattery: Boolean
    ) : TicketInfo()
}
