/*
 * Immutable product record wrapping a TicketInfo; most fields except id, productId, price and
 * ticketInfo are nullable.
 */
package com.jalnelia.picka.data.protocol.model

data class TicketProduct(
    val id: Int,
    val productId: String,
    val price: Int,
    val discountPrice: Int?,
    val image: String?,
    val tag: String?,
    val color: String?,
    val displayStartTime: Long?,
    val displayEndTime: Long?,
    val ticketInfo: TicketInfo,
    val useDuration: Int?,
    val useEndTime: Long?
)
