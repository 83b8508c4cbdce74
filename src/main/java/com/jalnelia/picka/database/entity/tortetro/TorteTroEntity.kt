/*
 * Holds a TorteTro slot as stored JSON, where only id and title are required. When the other keys
 * are missing, isEmpty defaults to true and the rest default to null. asExternalModel copies all
 * seven fields unchanged into the TorteTro model.
 */
package com.jalnelia.picka.database.entity.tortetro

import com.jalnelia.picka.model.tortetro.TorteTro
import com.squareup.moshi.JsonClass

/**
 * Moshi uses the generated TorteTroEntityJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class TorteTroEntity(
    val id: Int,
    val title: String,
    val isEmpty: Boolean? = true,
    val scenarioId: Int? = null,
    val scenarioTitle: String? = null,
    val image: String? = null,
    val roleName: String? = null
) {
    fun asExternalModel() = TorteTro(
        id = id,
        title = title,
        isEmpty = isEmpty,
        scenarioId = scenarioId,
        scenarioTitle = scenarioTitle,
        image = image,
        roleName = roleName
    )

    companion object
}
