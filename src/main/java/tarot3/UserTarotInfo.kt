/*
 * A user's state for one tarot, with an optional checkpoint and a Long last-update value.
 */
package tarot3

data class UserTarotInfo(
    val tarotId: Int,
    val status: String,
    val checkpoint: String?,
    val lastUpdatedAt: Long
)
