/*
 * Immutable purchasable ticket listing that wraps a TicketInfo with its price plus optional
 * display and usage bounds.
 */
package com.jalnelia.picka_english.data.protocol.model

/**
 * The discount, display window and usage limits are nullable, so callers must handle their
 * absence.
 */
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
