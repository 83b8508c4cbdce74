/*
 * Pairs a fan id with that fan's reaction message text.
 */
package app.bubble.model

data class BubbleFanReaction(
    val fanId: String,
    val message: String,
)
