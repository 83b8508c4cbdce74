/*
 * Records one purchase entry. isExpired is computed once, at construction, by comparing type with
 * the code of PurchaseType.EXPIRED.
 */
package purchase

data class UserPurchase(
    val insertedAt: Long,
    val source: String,
    val sourceId: String?,
    val type: String,
    val value: Int,
    val valueStr: String,
    val valueExpirationDay: Long,
    val valueType: String
) {
    val isExpired = type == PurchaseType.EXPIRED.code
}
