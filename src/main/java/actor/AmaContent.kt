/*
 * Immutable record for one content item: id, image URL, duration, update time.
 */
package actor

data class AmaContent(
    val id: Int,
    val imageUrl: String,
    val duration: Int,
    val updatedAt: Long
)
