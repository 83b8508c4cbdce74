/*
 * Immutable pair of a scenario id and its status string.
 */
package com.jalnelia.picka.data.protocol.model

data class UpdateData(
    val scenarioId: Int,
    val status: String
)
