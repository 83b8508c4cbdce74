/*
 * Carries a scenario id together with its status string as one value.
 */
package app.event

data class UpdateData(
    val scenarioId: Int,
    val status: String
)
