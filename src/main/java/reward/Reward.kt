/*
 * Describes one reward by type and amount, with optional ticket details.
 */
package reward

import ticket.TicketInfo

data class Reward(
    val type: String,
    val value: Int,
    val ticketInfo: TicketInfo? = null
)
