/*
 * Section states. BundleTicket's inner status names the open section, and ClosedStatus means none.
 */
package belberix

sealed class TicketStatus {
    data class Bundle(var isOpen: Boolean = false) : TicketStatus()
    data class Ticket(var isOpen: Boolean = false) : TicketStatus()
    object ClosedStatus : TicketStatus()
    data class BundleTicket(val status: TicketStatus) : TicketStatus()
}
