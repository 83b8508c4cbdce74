package app.shop

import reward.Reward

/**
 * Every field is a var, so holders can change a package in place.
 */
data class ShopPackage(
    var index: Int,
    var productId: String,
    var group: String,
    var currencyList: List<Reward>,
    var banner: String,
    var price: Double,
    var discount: Double,
    var firstGroup: Boolean,
    var isLimited: Boolean,
    var backgroundColor: String
)
