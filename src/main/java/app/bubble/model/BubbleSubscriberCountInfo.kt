/*
 * Carries an ack id, subscriber count and event timestamp together.
 */
package app.bubble.model

data class BubbleSubscriberCountInfo(
    val ackId: String,
    val subscriberCount: Int,
    val timestamp: Long,
)
