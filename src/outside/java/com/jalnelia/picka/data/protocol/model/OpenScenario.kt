/*
 * Groups a scenario id, an open-scenario id and its info text.
 */
package com.jalnelia.picka.data.protocol.model

data class OpenScenario(
    val scenarioId: Int,
    val openScenarioId: Int,
    val openScenarioInfo: String,
)
