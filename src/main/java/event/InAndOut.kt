/*
 * Carries one room entry or exit event, keyed by scenario and room.
 */
package event

data class InAndOut(
    val scenarioId: Int,
    val ackId: String,
    val roomId: Int,
    val who: String,
    val timestamp: Long,
)
