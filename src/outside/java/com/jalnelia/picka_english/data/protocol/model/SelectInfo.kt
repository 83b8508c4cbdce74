/*
 * Immutable data holder for a timed choice among a list of options within one room.
 */
package com.jalnelia.picka_english.data.protocol.model

data class SelectInfo(
    val ackId: String,
    val scenarioId: Int,
    val roomId: Int,
    val maxTime: Int,
    val optionList: List<Option>,
    val timestamp: Long
)
