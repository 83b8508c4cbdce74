package app.shop

import reward.Reward

/**
 * productId is matched against store product IDs when purchases are classified.
 */
data class ShopPackage(
    var index: Int,
    var productId: String,
    var group: String,
    var currencyList : List<Reward>,
    var banner: String,
    var price: Double,
    var discount: Double,
    var firstGroup: Boolean,
    var limited: Boolean,
    var backgroundColor: String
)
