/*
 * Pairs a scenario id with an open scenario id and its info string.
 */
package scenario2

data class OpenScenario(
    val scenarioId: Int,
    val openScenarioId: Int,
    val openScenarioInfo: String
)
