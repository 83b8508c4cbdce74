/*
 * Carries an ack id, first user message and event timestamp.
 */
package app.bubble.model

data class BubbleMessageInfo(
    val ackId: String,
    val firstUserMessage: String,
    val timestamp: Long,
)
