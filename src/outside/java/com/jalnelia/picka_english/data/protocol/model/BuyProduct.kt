/*
 * Immutable purchase result: a success flag and type string, plus nullable battery, gold, package,
 * currency and product details.
 */
package com.jalnelia.picka_english.data.protocol.model

data class BuyProduct(
    val result: Boolean,
    val type: String,
    val batteryInfo: BatteryInfo?,
    val goldInfo: GoldInfo?,
    val packageInfo: PackageInfo?,
    val termCurrency: TermCurrency?,
    val autopassInfo: AutopassInfo? = null,
    val productId: String? = null,
    val productInfo: ProductInfo? = null
)
