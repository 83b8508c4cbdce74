/*
 * Pairs ticket info with a nullable user ticket id, as a Serializable value.
 */
package com.jalnelia.picka.data.protocol.model

import java.io.Serializable

data class GifticonTicketInfo(
    val userTicketId: Int?,
    val ticketInfo: TicketInfo
) : Serializable
