/*
 * States for the ticket area: no tickets, or tickets present with an open flag.
 */
package app.ticket

sealed class TicketState {
    object NoTicket : TicketState()
    data class OpenTicket(val isOpen: Boolean) : TicketState()
}
