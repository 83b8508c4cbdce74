package app.bubble.model

/** One offer of a bubble purchase message: so many more messages for so much gold. */
data class PurchaseItem(
    val messageCount: Int,
    val gold: Int
)
