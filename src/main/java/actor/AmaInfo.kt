/*
 * Immutable record for an actor's profile, type, content items and active flag.
 */
package actor

data class AmaInfo(
    val id: Int,
    val actor: String,
    val profileImageUrl: String,
    val type: AmaType,
    val contents: List<AmaContent>,
    val isActive: Boolean
)
