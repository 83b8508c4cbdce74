/*
 * Holds one content item as SimteParser builds it from a map.
 */
package model2

data class SimteContent(
    val id: Int,
    val name: String,
    val description: String,
    val linkUrl: String,
    val thumbnailSquare: String,
    val thumbnailLandscape: String,
    val keyword: String,
)
