package app.bubble.model

/**
 * Bubble 消息相关事件信息
 */
data class BubbleMessageCountInfo(
    val ackId: String,
    val messageCount: Int,
    val timestamp: Long,
)
