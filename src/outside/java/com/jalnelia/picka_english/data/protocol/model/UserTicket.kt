/*
 * Pairs a ticket product with its start time and its optional, changeable expiry time.
 */
package com.jalnelia.picka_english.data.protocol.model

data class UserTicket(
    val startTime: Long,
    var expiredTime: Long?,
    val ticketProductId: String,
    val ticketInfo: TicketInfo
)
