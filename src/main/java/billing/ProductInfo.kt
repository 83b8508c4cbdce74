package billing

/**
 * The shop lists as parsed by ShopApi.parseProductInfo.
 */
data class ProductInfo(
    val batteryShop: List<Product>,
    val goldShop: List<Product>,
    val globalAutopassShop: List<Product>,
)
