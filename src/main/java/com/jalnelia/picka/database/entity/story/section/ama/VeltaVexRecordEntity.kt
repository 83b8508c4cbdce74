/*
 * Holds a stored record that links an amaId and a contentId with a timestamp, and copies it field
 * by field into a VeltaVexRecord.
 */
package com.jalnelia.picka.database.entity.story.section.ama

import app.veltavex.VeltaVexRecord

data class VeltaVexRecordEntity(
    val id: Int,
    val amaId: Int,
    val contentId: Int,
    val timestamp: Long,
) {
    fun asExternalModel(): VeltaVexRecord = VeltaVexRecord(
        id = this.id,
        amaId = this.amaId,
        contentId = this.contentId,
        timestamp = this.timestamp
    )

    companion object
}
