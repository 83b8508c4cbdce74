/*
 * Points a recommendation at one scenario id, with image and description lists.
 */
package com.jalnelia.picka.data.protocol.model

data class ScenarioRecommend(
    val recommendId: String,
    val targetScenarioId: Int,
    val imageList: List<String>,
    val descriptionList: List<String>,
)
