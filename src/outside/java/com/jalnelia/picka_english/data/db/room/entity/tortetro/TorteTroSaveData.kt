/*
 * Holds one save slot's fields, and its annotation asks Moshi for a JSON adapter. Only id and
 * bookId are nullable.
 */
package com.jalnelia.picka_english.data.db.room.entity.tortetro

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorteTroSaveData(
    var id: Int?,
    val title: String,
    val description: String,
    val saveKey: String,
    val index: Int,
    val timestamp: Long,
    val isCurrentPlaying: Boolean,
    val isExperienced: Boolean,
    var bookId: Int?,
)
