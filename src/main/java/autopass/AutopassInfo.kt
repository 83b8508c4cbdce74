/*
 * Immutable value holding a scenario id with start, end and minute values.
 */
package autopass

data class AutopassInfo (
    val startTime: Long,
    val endTime: Long,
    val minute: Long, //분
    val scenarioId: Int
)
