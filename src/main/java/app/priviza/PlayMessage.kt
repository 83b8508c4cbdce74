package app.priviza

/**
 * Data-class equality covers all six fields, including messageId and timestamp.
 */
data class PlayMessage(
    val messageId: Int,
    val sender: String,
    val content: String,
    val type: MessageType,
    val timestamp: Long,
    val roomId: Int,
)
