/*
 * Pairs a tab's name with its index position.
 */
package tabs

data class SimteTab(
    val name: String,
    val index: Int,
)
