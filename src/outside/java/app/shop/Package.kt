package app.shop

/**
 * productId is matched against store product IDs when purchases are classified.
 */
data class Package(
    var index: Int,
    var productId: String,
    var group: String,
    var currencyList : MutableList<Currency>,
    var banner: String,
    var price: Double,
    var discount: Double,
    var firstGroup: Boolean,
    var limited: Boolean,
    var backgroundColor: String
)
