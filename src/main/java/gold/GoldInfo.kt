/*
 * Holds a gold count and a total gold count as one immutable value.
 */
package gold

data class GoldInfo(
    val gold: Int,
    val totalGold: Int
)
