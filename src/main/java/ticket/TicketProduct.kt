/*
 * Links a store product's pricing, optional display and usage windows, and purchase token to the
 * TicketInfo it grants.
 */
package ticket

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
    val useEndTime: Long?,
    val purchaseToken: String?
)
