/*
 * Holds one owned ticket; id may be null and expiredTime is mutable and nullable.
 */
package com.jalnelia.picka.data.protocol.model

import androidx.annotation.Keep

@Keep
data class UserTicket (
    val id: Int?,
    val startTime: Long,
    var expiredTime: Long?,
    val ticketProductId: String,
    val ticketInfo: TicketInfo
)
