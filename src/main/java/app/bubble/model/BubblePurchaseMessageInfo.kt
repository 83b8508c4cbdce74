package app.bubble.model

/**
 * List items are typed Any, so readers must check each element's type.
 */
data class BubblePurchaseMessageInfo(
    val ackId: String,
    val messagePurchaseList: List<Any>,
    val timestamp: Long,
)
