/*
 * Bundles an ack id, scenario and room ids, maxTime, options and timestamp.
 */
package com.jalnelia.picka.data.protocol.model

data class SelectInfo(
    val ackId: String,
    val scenarioId: Int,
    val roomId: Int,
    val maxTime: Int,
    val optionList: List<Option>,
    val timestamp: Long,
)
