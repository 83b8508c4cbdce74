package app.veltavex

/**
 * One visit of an AMA story: which story (amaId), which content was opened and when.
 */
data class VeltaVexRecord(
    val id: Int,
    val amaId: Int,
    val contentId: Int,
    val timestamp: Long,
)
