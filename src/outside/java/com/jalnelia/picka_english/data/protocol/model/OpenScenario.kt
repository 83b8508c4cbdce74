/*
 * Plain value holder of two Int ids and a String, compared by value.
 */
package com.jalnelia.picka_english.data.protocol.model

data class OpenScenario(
    val scenarioId: Int,
    val openScenarioId: Int,
    val openScenarioInfo: String
)
