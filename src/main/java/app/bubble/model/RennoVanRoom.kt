package app.bubble.model

/**
 * 房间实体
 */
data class RennoVanRoom(
    val id: Int,
    val scenarioId: Int,
    val stageId: String,
    val ackId: String,
    val subscriberCount: Int,
    val eggCount: Int,
    val state: RennoVanRoomState,
    val createdAt: Long,
)
