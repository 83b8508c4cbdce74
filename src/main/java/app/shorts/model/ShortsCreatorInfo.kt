/*
 * Immutable record of a creator's identity, like and view totals, and ban state.
 */
package app.shorts.model

data class ShortsCreatorInfo(
    val creatorId: String,
    val nickname: String,
    val likeTotal: Int,
    val viewTotal: Int,
    val banned: Boolean,
    val banReason: String?,
)
