/*
 * Pairs a scenario and save key with a timestamp, ProgressInfo and room id.
 */
package app.save

import playstate.ProgressInfo

data class SaveResult(
    val scenarioId: Int,
    val saveKey: String,
    val timestamp: Long,
    val progressInfo: ProgressInfo,
    val roomId: Int
)
