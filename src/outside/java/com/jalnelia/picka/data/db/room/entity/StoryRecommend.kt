/*
 * Describes one recommendation popup linking a current scenario to a target scenario, with a
 * nullable, mutable check timestamp.
 */
package com.jalnelia.picka.data.db.room.entity

import androidx.room.PrimaryKey

data class StoryRecommend(
    @PrimaryKey val id: Int,
    val recommendId: String,
    val index: Int,
    val popupImage: String,
    val nowScenarioId: Int,
    val targetScenarioId: Int,
    val description: String,
    var checkTimestamp : Long?
)
