/*
 * Immutable value holding a scenario id, reason, serial flag, info text and a next scenario id.
 */
package com.jalnelia.picka_english.data.protocol.model

data class PlayDone(
    val scenario_id: Int,
    val reason: String,
    val serial: Boolean,
    val info: String,
    val nextScenarioId: Int,
)
