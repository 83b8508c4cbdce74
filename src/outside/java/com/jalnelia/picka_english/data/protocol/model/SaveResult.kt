/*
 * Groups a scenario id, save key, timestamp, progress info and room id in one record.
 */
package com.jalnelia.picka_english.data.protocol.model

data class SaveResult(
    val scenarioId: Int,
    val saveKey: String,
    val timestamp: Long,
    val progressInfo: ProgressInfo,
    val roomId: Int
)
