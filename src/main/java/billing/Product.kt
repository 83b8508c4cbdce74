package billing

data class Product(
    val id: Int,
    val name: String,
    val productId: String,
    val value: Int,
    val bonus: Int,
    val price: Double,
    val discount: Double,
    val image: String,
    val isBest: Boolean,
    val isHot: Boolean,
    val isFirst: Boolean,
    val isLimited: Boolean,
    val usePlace: List<Any>,
) {
    /**
     * Only exactly 0.0 means no discount; price 4.99, discount 3.99 gives effectivePrice 3.99.
     */
    private val hasDiscount = discount != 0.0

    // The discounted price replaces the regular price when one is set
    val effectivePrice = if (hasDiscount) discount else price
}
