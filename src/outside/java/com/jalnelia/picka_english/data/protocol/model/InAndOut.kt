/*
 * Immutable record that ties a scenario, room, ack id, actor and timestamp together.
 */
package com.jalnelia.picka_english.data.protocol.model

data class InAndOut(
    val scenarioId: Int,
    val ackId: String,
    val roomId: Int,
    val who: String,
    val timestamp: Long
)
