package autopass

/**
 * The global autopass as the shop reply carries it (global_autopass): its period, its length in
 * minutes and the seconds left.
 */
data class AutopassInfo2(
    val startTime: Long,
    val endTime: Long,
    val minute: Long,
    val remainSec: Long
)
