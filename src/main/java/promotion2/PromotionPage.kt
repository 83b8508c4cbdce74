/*
 * Pairs a promotion page's image address with an integer duration.
 */
package promotion2

data class PromotionPage(
    val imageUrl: String,
    val duration: Int,
)
