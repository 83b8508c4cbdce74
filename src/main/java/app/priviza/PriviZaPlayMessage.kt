package app.priviza

/**
 * Data-class equality covers all six fields, including id and timestamp.
 */
data class PriviZaPlayMessage(
    val id: Int,
    val who: String,
    val content: String,
    val type: MessageType,
    val timestamp: Long,
    val roomId: Int,
)
