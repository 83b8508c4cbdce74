package billing

/**
 * Shop lists hold List<Any>, so readers must cast each element themselves.
 */
data class ProductInfo(
    val batteryShop: List<Any>,
    val goldShop: List<Any>,
    val globalAutopassShop: List<Any>,
)
