/*
 * Carries a purchase outcome: a result flag and type string, plus optional category details,
 * product id, shop lists and purchase token.
 */
package billing

import autopass.AutopassInfo
import autopass.AutopassInfo2
import battery.BatteryInfo
import term.currency.TermCurrency
import gold.GoldInfo
import app.shop.PackageInfo

/**
 * Every field except result and type is nullable, so readers must handle null.
 */
data class BuyProduct(
    val result: Boolean,
    val type: String,
    val batteryInfo: BatteryInfo?,
    val goldInfo: GoldInfo?,
    val packageInfo: PackageInfo?,
    val termCurrency: TermCurrency?,
    val autopassInfo: AutopassInfo?,
    val globalAutopassInfo: AutopassInfo2?,
    val productId: String?,
    val productInfo: ProductInfo?,
    val purchaseToken: String?
)
