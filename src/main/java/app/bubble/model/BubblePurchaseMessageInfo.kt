package app.bubble.model

/**
 * One purchase offer per item of message_purchase_list.
 */
data class BubblePurchaseMessageInfo(
    val ackId: String,
    val messagePurchaseList: List<PurchaseItem>,
    val timestamp: Long,
)
