/*
 * Bundles fan reactions with an ack id and a timestamp.
 */
package app.bubble.model

data class BubbleFanReactionInfo(
    val ackId: String,
    val reactions: List<BubbleFanReaction>,
    val timestamp: Long,
)
