package app.bubble.model

/**
 * 消息实体
 */
data class RennoVanMessage(
    val id: Int,
    val scenarioId: Int,
    val roomId: Int,
    val who: String,
    val message: String,
    val timestamp: Long,
)
