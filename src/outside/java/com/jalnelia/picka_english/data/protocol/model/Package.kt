package com.jalnelia.picka_english.data.protocol.model

/**
 * Every field is a var, so holders can change a package in place.
 */
data class Package(
    var index: Int,
    var productId: String,
    var group: String,
    var currencyList: List<Reward>,
    var banner: String,
    var price: Double,
    var discount: Double,
    var firstGroup: Boolean,
    var limited: Boolean,
    var backgroundColor: String
)
