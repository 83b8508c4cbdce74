/*
 * Describes one record with a required id and title, a flag that defaults to true and four
 * optional scenario fields, all nullable.
 */
package com.jalnelia.picka_english.data.db.room.entity.tortetro

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorteTro(
    val id: Int,
    val title: String,
    val isEmpty: Boolean? = true,

    val scenarioId: Int? = null,
    val scenarioTitle: String? = null,
    val image: String? = null,
    val roleName: String? = null,
)
