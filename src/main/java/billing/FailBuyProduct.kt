/*
 * Holds a failed purchase's reason and an optional purchase token.
 */
package billing

data class FailBuyProduct(
    val reason: String,
    val purchaseToken: String?
)
